/*
 * Lets the user request a payout of an amount shown as available. The balance arrives as an Intent
 * extra and is shown in a TextView, which both the input watcher and the submit check parse. The
 * payout account name and number come back from ZfbActivity through onActivityResult.
 * onViewClicked checks the amount, then either posts it with commitZfbMoney or explains the
 * problem in a dialog from showVipCommitDialog.
 */
package com.cyratia.media.ui.vip_money;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.ui.zfb_msg.ZfbActivity;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.views.CustomDialog;

public class InviteFriendsGetMoneyActivity extends BaseActivity {

    @BindView(R.id.vip_monery_edit)
    EditText vipMoneyEdit;
    @BindView(R.id.vip_monery_mymoney)
    TextView getVipMyMoney;
    @BindView(R.id.vip_money_commit)
    Button vipMoneyCommit;
    @BindView(R.id.vip_money_allmoney)
    TextView vipAllMoney;
    private ZfbMoneyPresenter mPresenter;


    /**
     * Account name and number returned by ZfbActivity. Both stay empty until a RESULT_OK reply
     * arrives, and submit only posts when both are non-empty.
     */
    String name = "";
    String numner = "";
    String inviteMoney = "0";

    /**
     * Used both to launch ZfbActivity and to recognise its reply in onActivityResult.
     */
    public static int RequestCode = 101;


    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, which replaces the "0" default.
        inviteMoney = getIntent().getStringExtra(XGConstant.KEY_DATA);
        getVipMyMoney.setText(inviteMoney);
        vipMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs only when both the entry and the balance text are non-empty.
                // Example with a balance of 250: typing 300 fails, shows a toast and resets the
                // entry to "0". That reset fires this watcher again, and 0 passes for any balance
                // of zero or more.
                if (!TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(getVipMyMoney.getText().toString().trim())) {
                    int SendMoney;
                    try {
                        SendMoney = Integer.parseInt(s.toString().trim());
                    } catch (NumberFormatException e) {
                        // More digits than an int holds: more than any balance.
                        SendMoney = Integer.MAX_VALUE;
                    }
                    // Unlike the submit path, this parse has no "0" prefix and no catch, so the
                    // balance text must be a plain integer here.
                    int MyMoney = Integer.parseInt(getVipMyMoney.getText().toString().trim());
                    boolean isTrue = SendMoney <= MyMoney;
                    if (!isTrue) {
                        ToastUtil.showToastShort(getString(R.string.zfb_input_1));
                        vipMoneyEdit.setText("0");
                    }
                }
            }
        });

    }

    @OnClick({R.id.vip_money_back, R.id.vip_money_commit, R.id.vip_money_zfb,R.id.vip_money_allmoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_money_back:
                finish();
                break;
            case R.id.vip_money_allmoney:
                // Copies the balance into the entry. The watcher then sees an amount equal to the
                // balance and accepts it.
                vipMoneyEdit.setText(getVipMyMoney.getText().toString().trim());
                break;
            case R.id.vip_money_commit:
                if (!TextUtils.isEmpty(vipMoneyEdit.getText().toString())) {
                    int SendMoney;
                    try {
                        SendMoney = Integer.parseInt(vipMoneyEdit.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // Spaces only or more digits than an int holds: out of range.
                        SendMoney = Integer.MAX_VALUE;
                    }
                    // The "0" prefix lets an empty balance parse as 0 and leaves a number
                    // unchanged: "250" becomes "0250", which is 250.
                    int MyMoney = Integer.parseInt("0" + getVipMyMoney.getText().toString().trim());
                    // The amount must lie between 100 and the balance, inclusive.
                    boolean isTrue = SendMoney <= MyMoney && SendMoney >= 100;
                    // Outcomes with a balance of 250: 150 with an account set is posted, and 150
                    // with no name or number shows zfb_input_2. An amount of 50 or 300 shows
                    // zfb_input_3 whether or not an account is set.
                    if (!TextUtils.isEmpty(numner) && !TextUtils.isEmpty(name) && isTrue && SendMoney >= 100) {
                        commitZfbMoney(SendMoney, numner, name);
                    } else if (isTrue) {
                        showVipCommitDialog(getStringByResId(R.string.zfb_input_title1), getStringByResId(R.string.zfb_input_2));
                    } else {
                        showVipCommitDialog(getStringByResId(R.string.zfb_input_title1), getStringByResId(R.string.zfb_input_3));
                    }
                } else {
                    showVipCommitDialog(getStringByResId(R.string.zfb_input_title1), getStringByResId(R.string.zfb_input_3));
                }

                break;
            case R.id.vip_money_zfb:
                startActivityForResult(new Intent(InviteFriendsGetMoneyActivity.this, ZfbActivity.class), RequestCode);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode && resultCode == RESULT_OK) {
            // Assumes the reply carries extras. A missing key leaves the field null, which
            // TextUtils.isEmpty treats as empty at submit.
            name = data.getExtras().getString(ZfbActivity.Name);
            numner = data.getExtras().getString(ZfbActivity.Number);
        }
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_invitefriends_getmoney;
    }

    @Override
    protected void onClickTitleBack() {
                goBackBySlowly();
    }

    /**
     * Posts the amount and account with type "2", where VipMoneyActivity sends "1". The call is
     * ended at STOP. Only a reply with code 1 shows the success dialog, other codes show nothing,
     * and errors show a long toast.
     */
    public void commitZfbMoney(int money, String number, String name) {
        ZfbCommitBean zfbCommitBean = new ZfbCommitBean();
        zfbCommitBean.setMoney(money);
        zfbCommitBean.setName(name);
        zfbCommitBean.setAccount(number);
        zfbCommitBean.setType("2");
        ApiImp.getInstance().zfbCommit(zfbCommitBean, this.bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData>() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastLong(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData baseApiResultData) {
                if (baseApiResultData.getCode() == 1)
                    showVipCommitDialog(getStringByResId(R.string.zfb_input_title2), getStringByResId(R.string.zfb_commit_true));
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    public void showVipCommitDialog(String title, String msg) {
        // Each call builds and shows a new dialog, and its only button dismisses it.
        CustomDialog customDialog = new CustomDialog(this, R.style.customDialog, R.layout.dialog_vipmoney_false);
        customDialog.show();
        TextView textView = customDialog.findViewById(R.id.vip_money_true);
        TextView titletx = customDialog.findViewById(R.id.vip_monerydig_title);
        TextView msgt = customDialog.findViewById(R.id.vip_moneydig_msg);
        msgt.setText(msg);
        titletx.setText(title);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
