/*
 * Lets the user request a payout of a balance that is requested through ZfbMoneyPresenter, unlike
 * InviteFriendsGetMoneyActivity, which receives it as an extra. The presenter is wired in through
 * setPresenter. The balance it reports through getVipMoneyData is written into the TextView that
 * the input watcher and the submit check parse. The account name and number come back from
 * ZfbActivity, and commitZfbMoney posts a valid request with type "1".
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
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.ZfbMoneyBean;
import com.cyratia.media.ui.zfb_msg.ZfbActivity;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.views.CustomDialog;

public class VipMoneyActivity extends BaseActivity implements ZfbMoneyContract.View{


    @BindView(R.id.vip_monery_edit)
    EditText vipMoneyEdit;
    @BindView(R.id.vip_monery_mymoney)
    TextView getVipMyMoney;
    @BindView(R.id.vip_money_commit)
    Button vipMoneyCommit;
    @BindView(R.id.vip_money_allmoney)
    TextView vipAllMoney;
    /**
     * Assigned only in setPresenter and null until that callback has run.
     */
    private ZfbMoneyPresenter mPresenter;



    /**
     * Account name and number from ZfbActivity. Both stay empty until a RESULT_OK reply arrives,
     * and submit needs both.
     */
    String name = "";
    String numner = "";

    /**
     * Same value as InviteFriendsGetMoneyActivity.RequestCode. Each activity receives only the
     * results of activities it launched, so the two codes do not clash.
     */
    public static int RequestCode = 101;


    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The presenter registers itself through setPresenter
        new ZfbMoneyPresenter(this,this);
        // mPresenter is assigned only in setPresenter, so this call relies on the constructor
        // above having called it. Otherwise it throws NullPointerException.
        mPresenter.start();
        vipMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same check as the invite screen: with a balance of 250, typing 300 shows a toast
                // and resets the entry to "0", which then passes. While the balance text is empty,
                // nothing is checked.
                if(!TextUtils.isEmpty(s.toString().trim())&&!TextUtils.isEmpty(getVipMyMoney.getText().toString().trim())){
                    int SendMoney;
                    try {
                        SendMoney=Integer.parseInt(s.toString().trim());
                    } catch (NumberFormatException e) {
                        // More digits than an int holds: more than any balance.
                        SendMoney=Integer.MAX_VALUE;
                    }
                    // There is no "0" prefix and no catch here, so the balance text must be a
                    // plain integer. getVipMoneyData writes one.
                    int MyMoney=Integer.parseInt(getVipMyMoney.getText().toString().trim());
                    boolean isTrue= SendMoney<=MyMoney;
                    if (isTrue==false){
                        ToastUtil.showToastShort(getString(R.string.zfb_input_1));
                        vipMoneyEdit.setText("0");
                    }
                }
            }
        });

    }

    @OnClick({R.id.vip_money_back,R.id.vip_money_commit,R.id.vip_money_zfb,R.id.vip_money_allmoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_money_back:
                finish();
                break;
            case R.id.vip_money_allmoney:
                vipMoneyEdit.setText(getVipMyMoney.getText().toString().trim());
                break;
            case R.id.vip_money_commit:
                if (!TextUtils.isEmpty(vipMoneyEdit.getText().toString())){
                    int SendMoney;
                    try {
                        SendMoney=Integer.parseInt(vipMoneyEdit.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // Spaces only or more digits than an int holds: out of range.
                        SendMoney=Integer.MAX_VALUE;
                    }
                    // The "0" prefix lets an empty balance count as 0. Any submit made before the
                    // balance has been written therefore fails the range test and shows
                    // zfb_input_3.
                    int MyMoney=Integer.parseInt("0"+getVipMyMoney.getText().toString().trim());
                    boolean isTrue= SendMoney<=MyMoney&&SendMoney>=100;
                    // Outcomes with a balance of 250: 150 with an account set is posted, and 150
                    // without one shows zfb_input_2. An amount of 50 or 300 shows zfb_input_3.
                    if (!TextUtils.isEmpty(numner)&&!TextUtils.isEmpty(name)&&isTrue&&SendMoney>=100){
                        commitZfbMoney(SendMoney,numner,name);
                    }else if(isTrue){
                        showVipCommitDialog(getStringByResId(R.string.zfb_input_title1),getStringByResId(R.string.zfb_input_2));
                    }else{
                        showVipCommitDialog(getStringByResId(R.string.zfb_input_title1),getStringByResId(R.string.zfb_input_3));
                    }
                }else{
                    showVipCommitDialog(getStringByResId(R.string.zfb_input_title1),getStringByResId(R.string.zfb_input_3));
                }

                break;
            case R.id.vip_money_zfb:
                startActivityForResult(new Intent(VipMoneyActivity.this, ZfbActivity.class),RequestCode);

                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==RequestCode&&resultCode==RESULT_OK){
            // Assumes the reply carries extras. A missing key leaves the field null, which counts
            // as empty at submit.
            name=data.getExtras().getString(ZfbActivity.Name);
            numner=data.getExtras().getString(ZfbActivity.Number);
        }
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_vip_money;
    }

    @Override
    protected void onClickTitleBack() {
                goBackBySlowly();
    }

    @Override
    public void getVipMoneyData(ZfbMoneyBean bean, boolean isFailure, boolean isUpdate,int money) {
        if(isFailure)
        {
            ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out));
        }else{
            getVipMyMoney.setText(""+money);

        }
    }

    @Override
    public void initView() {
        // Asks the presenter to load the balance. The answer comes back through getVipMoneyData.
        mPresenter.getVipMoneyData();
    }

    @Override
    public void setPresenter(ZfbMoneyContract.Presenter presenter) {
        // The cast throws ClassCastException for any other Presenter implementation.
        mPresenter = (ZfbMoneyPresenter) presenter;
    }

    /**
     * Builds the same request as the invite screen but with type "1". Only a reply with code 1
     * shows the success dialog, other codes show nothing, and errors show a long toast.
     */
    public void commitZfbMoney(int money,String number,String name){
        ZfbCommitBean zfbCommitBean=new ZfbCommitBean();
        zfbCommitBean.setMoney(money);
        zfbCommitBean.setName(name);
        zfbCommitBean.setAccount(number);
        zfbCommitBean.setType("1");
        ApiImp.getInstance().zfbCommit(zfbCommitBean, this.bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData>() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastLong(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData Msgdata) {
                if(Msgdata.getCode()==1)
                    showVipCommitDialog(getStringByResId(R.string.zfb_input_title2),getStringByResId(R.string.zfb_commit_true));
            }

            @Override
            public void onCompleted() {

            }
        });
    }
    public void showVipCommitDialog(String title,String msg){
        // Each call builds and shows a new dialog, and its only button dismisses it.
        CustomDialog customDialog=new CustomDialog(VipMoneyActivity.this,R.style.customDialog,R.layout.dialog_vipmoney_false);
        customDialog.show();
        TextView textView=customDialog.findViewById(R.id.vip_money_true);
        TextView titletx=customDialog.findViewById(R.id.vip_monerydig_title);
        TextView msgt=customDialog.findViewById(R.id.vip_moneydig_msg);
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
