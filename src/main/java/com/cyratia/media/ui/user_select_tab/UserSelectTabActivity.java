/*
 * Lets the user pick tags from the full tag list and save the choice to the server. Loading runs
 * in two steps: all tags are fetched and shown as a multiple-choice list, and only then are the
 * user's saved tags fetched and checked by id, because the checks map onto list positions. List
 * position i always stands for allTags[i], which saving relies on to turn checked rows back into
 * ids. A successful save returns ResultCode and closes the page.
 */
package com.cyratia.media.ui.user_select_tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.UserSelctTabResponse;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择喜欢的标签：列出全部标签，勾上用户已选的；保存到服务器后以 ResultCode 返回，推荐页随之刷新
 */
public class UserSelectTabActivity extends BaseActivity {
    /**
     * ResultCode is the code a successful save passes to setResult before the page closes.
     */
    public static final int RequestCode = 1101;
    public static final int ResultCode = 1102;
    private ListView listView;
    /**
     * Replaced by the server list; until then it is empty, so a save before loading sends no ids.
     */
    private List<UserSelctTabResponse> allTags = new ArrayList<>();
    private String token;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_user_select_tab;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getString(R.string.user_select_tab_title), true, true);
        TextView save = findViewById(R.id.toolbar_right_tv);
        save.setText(R.string.user_select_tab_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTags();
            }
        });
        listView = findViewById(R.id.user_select_tab_list);
        // No logged-in user gives an empty token, which is still sent with every request.
        token = SharedPreferencesUtil.getInstance().getUserInfo() == null ? "" : SharedPreferencesUtil.getInstance().getUserInfo().getToken();
        showLoadingDialog(true);
        ApiImp.getInstance().getAllTags(bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
                showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<List<UserSelctTabResponse>> data) {
                // The adapter is built from this same list in the same order, which keeps row
                // positions and allTags indices aligned.
                allTags = data.getData();
                List<String> names = new ArrayList<>();
                for (UserSelctTabResponse tag : allTags) names.add(tag.getName());
                listView.setAdapter(new ArrayAdapter<>(UserSelectTabActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
                // The loading dialog stays open through this second request and closes in its
                // callbacks.
                checkUserTags();
            }
        });
    }

    /** 勾上用户已选的标签 */
    private void checkUserTags() {
        ApiImp.getInstance().getNewUserSelectTags(token, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
                // On failure the dialog closes with no message and every row stays unchecked.
                showLoadingDialog(false);
            }

            @Override
            public void onNext(BaseApiResultData<List<UserSelctTabResponse>> data) {
                showLoadingDialog(false);
                for (UserSelctTabResponse selected : data.getData()) {
                    for (int i = 0; i < allTags.size(); i++) {
                        // Each saved tag checks every row with the same id, so the work grows as
                        // saved tags times all tags.
                        if (allTags.get(i).getId() == selected.getId()) listView.setItemChecked(i, true);
                    }
                }
            }
        });
    }

    private void saveTags() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < allTags.size(); i++) {
            // Checked rows become their ids as strings, e.g. rows holding ids 3 and 7 give "3,7";
            // none checked gives an empty string.
            if (listView.isItemChecked(i)) ids.add(allTags.get(i).getId() + "");
        }
        showLoadingDialog(true);
        ApiImp.getInstance().saveUserSelectTags(token, TextUtils.join(",", ids), bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
                showLoadingDialog(false);
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<List<UserSelctTabResponse>> data) {
                showLoadingDialog(false);
                // Only a successful save sets ResultCode; a failure keeps the page open with a
                // toast.
                setResult(ResultCode);
                finish();
            }
        });
    }
}
