/*
 * Daily sign-in screen. loadRecord fetches the sign-in list and whether today is already signed,
 * then sets the button and the record text. sign posts a sign-in, shows the reply as a toast, and
 * reloads the record once the call completes, so the button reflects the new state.
 */
package com.cyratia.media.ui.signin;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.utils.tools.ToastUtil;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

/**
 * 每日签到与签到记录：今天已签到时按钮不可点
 */
public class SigninActivity extends BaseActivity {

    private Button signin;
    private TextView record;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_signin;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "每日签到");
        signin = findByID(R.id.bt_signin);
        record = findByID(R.id.tv_signin_record);
        signin.setOnClickListener(v -> sign());
        loadRecord();
    }

    private void sign() {
        // Tied to the activity's DESTROY event, like loadRecord.
        ApiImp.getInstance().signV2(bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onNext(BaseApiResultData<String> result) {
                ToastUtil.showToastShort(result.getMessage());
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onCompleted() {
                // Reloads after the call completes, so the button and the list show the server's
                // current state.
                loadRecord();
            }
        });
    }

    private void loadRecord() {
        ApiImp.getInstance().signRecord(bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<List<String>>>() {
            @Override
            public void onNext(BaseApiResultData<List<String>> result) {
                // A reply without a user counts as not signed, which leaves the button enabled.
                boolean signed = result.getUser() != null && result.getUser().isMission_sign_in();
                signin.setEnabled(!signed);
                signin.setText(signed ? "今日已签到" : "签到领取积分");
                // For a list of three entries, the text is a header with the count 3 followed by
                // each entry on its own line. An empty list gives a count of 0 and an empty second
                // line.
                record.setText("签到记录（共 " + result.getData().size() + " 天）\n" + TextUtils.join("\n", result.getData()));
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
