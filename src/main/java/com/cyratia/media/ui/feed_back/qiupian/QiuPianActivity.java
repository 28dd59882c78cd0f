/*
 * Loads the user's film requests from the server once when the page is created and lists each
 * request together with its reply, or a waiting note when there is none yet. The request is bound
 * to the activity's destroy event. On success the rows are built as plain strings for a simple
 * ArrayAdapter; on failure the server's error message is shown as a toast.
 */
package com.cyratia.media.ui.feed_back.qiupian;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.QiuPianInfo;
import com.cyratia.media.utils.tools.ToastUtil;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的求片（反馈类型 1）与回复
 */
public class QiuPianActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_personal_list;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "影视求片");
        ApiImp.getInstance().getQiuPianList(bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<List<QiuPianInfo>>>() {
            @Override
            public void onNext(BaseApiResultData<List<QiuPianInfo>> result) {
                List<String> rows = new ArrayList<>();
                for (QiuPianInfo info : result.getData()) {
                    // Each row has two lines: the request text, then "回复：" plus the reply, or
                    // "等待回复" when the reply is null or empty.
                    rows.add("求片：" + info.getContent() + "\n" + (TextUtils.isEmpty(info.getReply()) ? "等待回复" : "回复：" + info.getReply()));
                }
                ((ListView) findByID(R.id.lv_personal_list)).setAdapter(new ArrayAdapter<>(QiuPianActivity.this, android.R.layout.simple_list_item_1, rows));
                TextView empty = findByID(R.id.tv_personal_list_empty);
                empty.setText("还没有求片，去意见反馈里求片吧");
                // The empty hint appears only when the server returned no requests; the error path
                // leaves it untouched.
                empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
