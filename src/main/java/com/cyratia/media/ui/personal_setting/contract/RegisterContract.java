/*
 * MVP pair for registration by phone or email: the presenter requests codes and submits accounts,
 * and drives the view's send-code button and success callback.
 */
package com.cyratia.media.ui.personal_setting.contract;

import com.cyratia.media.base.mvp.BaseView;

/**
 * 注册页（手机或邮箱）
 */
public interface RegisterContract {

    interface View extends BaseView<Presenter> {
        void onRegisterSuccess();

        void setSendCodeBtnEnable(boolean enable);

        void setSendCodeBtnText(String text);
    }

    interface Presenter {
        void start();

        /**
         * Called when the screen is torn down, so a running countdown stops updating the view.
         */
        void onDestroy();

        /** countryCode 不带 "+" */
        void sendMsgCode(String phoneNum, String countryCode);

        void sendMsgEmail(String email);

        void register(String phone, String verifyCode, String pw, String nickname, String countryCode, String inviteCode);

        void registerEmail(String email, String verifyCode, String pw, String inviteCode);
    }
}
