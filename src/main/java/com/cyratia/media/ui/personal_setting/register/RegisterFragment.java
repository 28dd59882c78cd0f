/*
 * Runs the account sign-up screen, where the user registers with either a phone number or an email
 * address. The `isPhoneLogin` flag, set only by `setLoginPhoneEmail`, decides which input group is
 * shown and whether the send-code and register buttons take the phone path or the email path. The
 * fragment collects field text and hands it to `RegisterPresenter`, which in turn calls back
 * through the contract methods to drive the send-code button and report success. Country selection
 * goes out to `CountrySelectActivity` and comes back through `onActivityResult`, which fills in
 * the country code that the phone paths later send without its '+'.
 */
package com.cyratia.media.ui.personal_setting.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jp3.xg2.R;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.ui.bind_phone.LoginActivity;
import com.cyratia.media.ui.country.CountrySelectActivity;
import com.cyratia.media.ui.country.bean.CountryInfo;
import com.cyratia.media.ui.personal_setting.contract.RegisterContract;
import com.cyratia.media.ui.personal_setting.presenter.RegisterPresenter;
import com.cyratia.media.utils.tools.AnimationView;
import com.cyratia.media.utils.views.RxClickView;

import io.reactivex.functions.Consumer;

public class RegisterFragment extends BaseFragment implements RegisterContract.View {
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.tv_country_name)
    TextView tv_country_name;
    @BindView(R.id.iv_country_guoqi)
    ImageView iv_country_guoqi;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.bt_send_msg_code)
    Button bt_send_msg_code;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.et_msg_code)
    EditText et_msg_code;
    @BindView(R.id.et_pw)
    EditText et_pw;
    @BindView(R.id.et_pw_check)
    EditText et_pw_check;
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.pw_phone_ifshow_register)
    ImageView bindPwdAgainImgReg;
    @BindView(R.id.register_to_animation)
    LinearLayout registerToAnimation;
    @BindView(R.id.register_invite_code)
    LinearLayout register_invite_code;
    @BindView(R.id.login_email_)
    Button login_email_;
    @BindView(R.id.login_phone_)
    Button login_phone_;
    @BindView(R.id.login_phone_ll)
    LinearLayout login_phone_ll;
    @BindView(R.id.login_email_ll)
    LinearLayout login_email_ll;
    @BindView(R.id.et_email_number)
    EditText et_email_number;
    @BindView(R.id.person_login_phone_add_eamil)
    LinearLayout person_login_phone_add_eamil;
    /**
     * Assigned only in `setPresenter`; `onActivityCreated` and `onDestroy` dereference it, so
     * `setPresenter` must have run before either of them.
     */
    private RegisterPresenter mPresenter;
    /**
     * Request code for the country picker; `onActivityResult` acts only on results carrying this
     * value.
     */
    public final int FLAG_REQUEST_SELECT_COUNTRY = 100;

    /**
     * True while the password field is masked, so the first tap in `setPassVisible` reveals the
     * password and the next tap hides it again.
     */
    boolean mPasswordVisibleAgain = true;//是否可视


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_register;
    }

    /**
     * True routes the send-code and register buttons to the phone methods, false routes them to
     * the email methods.
     */
    boolean isPhoneLogin = true;

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // Starts the entry animation, builds the presenter, then forces phone mode, so a fresh
        // screen always opens on the phone tab.
        registerToAnimation.startAnimation(AnimationView.showAnimantionLong());
        new RegisterPresenter(this, this);
        setLoginPhoneEmail(true);

        // When `Hide_Email_` is set, the container holding the phone/email tab switch is hidden,
        // which leaves the screen locked in the phone mode chosen just above.
        if (XGConstant.Hide_Email_) {
            person_login_phone_add_eamil.setVisibility(View.GONE);
        } else {
            person_login_phone_add_eamil.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows exactly one of the two input containers and colours the active tab with `colorPrimary`
     * and the other with `grey2`.
     */
    public void setLoginPhoneEmail(boolean isPhone) {
        if (isPhone) {
            isPhoneLogin = true;
            login_phone_ll.setVisibility(View.VISIBLE);
            login_email_ll.setVisibility(View.GONE);
            login_email_.setTextColor(XGApplication.getColorByResId(R.color.grey2));
            login_phone_.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));

        } else {
            isPhoneLogin = false;
            login_phone_ll.setVisibility(View.GONE);
            login_email_ll.setVisibility(View.VISIBLE);
            login_email_.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
            login_phone_.setTextColor(XGApplication.getColorByResId(R.color.grey2));
        }

    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment's own teardown runs.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @OnClick({
            R.id.view_country_select,
            R.id.bt_register,
            R.id.personal_login_tologin,
            R.id.pw_phone_ifshow_register,
            R.id.login_email_,
            R.id.login_phone_,})
    public void onViewClicked(View view) {

        // All six bound click targets arrive here; the ids must match the `@OnClick` list above,
        // or a click does nothing.
        switch (view.getId()) {
            case R.id.view_country_select://选择地区
                redirectActivityForResult(new Intent(getActivity(), CountrySelectActivity.class), FLAG_REQUEST_SELECT_COUNTRY);

                break;
            case R.id.bt_register:
                // The tab in effect at the moment of the tap picks the path, so switching tabs
                // after typing sends only the visible group's fields.
                if (isPhoneLogin) {
                    register();
                } else {
                    registerEmail();
                }
                break;
            case R.id.personal_login_tologin://去登陆
                redirectActivity(LoginActivity.class);


                break;

            case R.id.pw_phone_ifshow_register://是否显示明文密码
                setPassVisible();
                break;
            case R.id.login_phone_://手机
                setLoginPhoneEmail(true);
                break;
            case R.id.login_email_://邮箱
                setLoginPhoneEmail(false);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or results with no data, are ignored and leave the previous country
        // in place; a result without extras also returns silently.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == FLAG_REQUEST_SELECT_COUNTRY) {
                Bundle bundle = data.getExtras();
                if (bundle == null)
                    return;
                // The country number is shown as returned; any '+' in it stays on screen and is
                // stripped only when the code is sent.
                CountryInfo countryInfo = bundle.getParcelable("key_select_country");
                tv_country_code.setText(countryInfo.getCountryNumber());
                tv_country_name.setText(countryInfo.getCountryName());

            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // `start` is deferred until the host activity exists rather than run in `onMyCreateView`.
        mPresenter.start();
    }

    private void sendMsgCode() {
        String phoneNum = et_phone_number.getText().toString();
        String countryCode = tv_country_code.getText().toString();
        // Removes every '+', so a displayed "+86" reaches the presenter as "86".
        countryCode = countryCode.replace("+", "");
        mPresenter.sendMsgCode(phoneNum, countryCode);
    }

    private void sendMsgEmailCode() {
        String email = et_email_number.getText().toString();
        mPresenter.sendMsgEmail(email);
    }

    /**
     * Sends the fields exactly as typed, without the empty checks that `registerEmail` makes; the
     * invite code comes from the hidden or visible field that `initView` set up.
     */
    private void register() {
        String phone = et_phone_number.getText().toString();
        String verifyCode = et_msg_code.getText().toString();
        String pw = et_pw.getText().toString();
        String countryCode = tv_country_code.getText().toString();
        countryCode = countryCode.replace("+", "");
        String OpenInstallCode = et_invite_code.getText().toString();
        mPresenter.register(phone, verifyCode, pw, "", countryCode, OpenInstallCode);
    }

    private void registerEmail() {
        // If the password, code or email is empty, the method returns without any message; text
        // that is only spaces counts as non-empty here.
        if (TextUtils.isEmpty(et_pw.getText().toString()) ||
                TextUtils.isEmpty(et_msg_code.getText().toString()) ||
                TextUtils.isEmpty(et_email_number.getText().toString())) {
            return;
        }
        String email = et_email_number.getText().toString();
        String verifyCode = et_msg_code.getText().toString();
        String pw = et_pw.getText().toString();
        String inviteCode = et_invite_code.getText().toString();
        mPresenter.registerEmail(
                email,
                verifyCode,
                pw,
                inviteCode
        );
    }

    @Override
    public void initView() {
        // Any value other than "0" hides the invite row and pre-fills the field with that value,
        // so registration still sends it; "0" shows the row for manual entry.
        if (!XGConstant.OpenInstall_GET_INVITE_CODE.equals("0")) {
            register_invite_code.setVisibility(View.GONE);
            et_invite_code.setText(XGConstant.OpenInstall_GET_INVITE_CODE);
        } else {
            register_invite_code.setVisibility(View.VISIBLE);
        }

        // The phone/email choice is read at click time, not at setup time, so later tab switches
        // still reach the matching send method.
        bt_send_msg_code.setOnClickListener(new RxClickView(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (isPhoneLogin) {
                    sendMsgCode();
                } else {
                    sendMsgEmailCode();
                }

            }
        }, 1000L));


    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        // The cast means only a `RegisterPresenter` is accepted; any other
        // `RegisterContract.Presenter` implementation throws `ClassCastException` here.
        mPresenter = (RegisterPresenter) presenter;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onRegisterSuccess() {
        // The host receives `RESULT_OK` before it closes. `finish` does not stop this method, so
        // `statistics` still runs afterwards.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        statistics();
    }

    /**
     * 改变密码是否可见（明文密码）
     */
    public void setPassVisible() {
        // Changing the input type switches `et_pw` between masked and plain text; the eye icon is
        // swapped so it shows the new state.
        if (mPasswordVisibleAgain) {
            mPasswordVisibleAgain = false;
            bindPwdAgainImgReg.setBackgroundResource(R.mipmap.icon_eyes_open);   //变为睁开眼睛，密码可见
            et_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);   //变成纯文本格式
        } else {
            mPasswordVisibleAgain = true;
            bindPwdAgainImgReg.setBackgroundResource(R.mipmap.icon_eyes_close);   //变成闭眼，密码不可见
            et_pw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);   //变成密码格式
        }
    }

    @Override
    public void setSendCodeBtnEnable(boolean enable) {
        // Lets the presenter enable or disable the send-code button, for example while a code
        // request is pending.
        bt_send_msg_code.setEnabled(enable);
    }

    @Override
    public void setSendCodeBtnText(String text) {
        // Lets the presenter relabel the send-code button with any text it supplies.
        bt_send_msg_code.setText(text);
    }
}
