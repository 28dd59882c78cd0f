/*
 * Sends phone or email verification codes and registers accounts. A successful code request shows
 * the server message and starts a 60-second countdown on the send-code button. That countdown is
 * held in countDown until it finishes or onDestroy disposes it. Both register calls share one
 * callback that stores the returned user and then tells the view.
 */
package com.cyratia.media.ui.personal_setting.presenter;

import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.personal_setting.contract.RegisterContract;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 注册：发验证码后按钮倒计时 60 秒；注册成功先存用户，再通知界面
 */
public class RegisterPresenter extends BasePresenterParent implements RegisterContract.Presenter {

    /**
     * Number of seconds the send-code button stays disabled after a code is sent.
     */
    private static final int COUNT_DOWN = 60;
    private RegisterContract.View mView;
    /**
     * Null until the first code is sent; disposing it stops any further button updates.
     */
    private Disposable countDown;

    public RegisterPresenter(BaseView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
        mView = (RegisterContract.View) view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void onDestroy() {
        // The field is null when no code was ever sent, hence the check.
        if (countDown != null) {
            countDown.dispose();
        }
    }

    @Override
    public void sendMsgCode(String phoneNum, String countryCode) {
        ApiImp.getInstance().sendMsgCode(phoneNum, countryCode, getLifecycleTransformerByDestroyToFragment(), mView, codeCallBack());
    }

    @Override
    public void sendMsgEmail(String email) {
        ApiImp.getInstance().sendEmailCode(email, getLifecycleTransformerByDestroyToFragment(), mView, codeCallBack());
    }

    @Override
    public void register(String phone, String verifyCode, String pw, String nickname, String countryCode, String inviteCode) {
        ApiImp.getInstance().register(phone, verifyCode, pw, countryCode, inviteCode, getLifecycleTransformerByDestroyToFragment(), mView, registerCallBack());
    }

    @Override
    public void registerEmail(String email, String verifyCode, String pw, String inviteCode) {
        ApiImp.getInstance().registerEmail(email, verifyCode, pw, inviteCode, getLifecycleTransformerByDestroyToFragment(), mView, registerCallBack());
    }

    /**
     * Shared by the phone and email code requests. On error the countdown never starts, so the
     * button stays as it was and the user can ask again.
     */
    private IApiSubscriberCallBack<BaseApiResultData<String>> codeCallBack() {
        return new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onNext(BaseApiResultData<String> result) {
                ToastUtil.showToastLong(result.getMessage());
                startCountDown();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        };
    }

    private void startCountDown() {
        mView.setSendCodeBtnEnable(false);
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first value at once and then
        // one per second. The label therefore runs 59s, 58s and so on down to 0s; for example, n =
        // 1 gives 60 - 1 = "59s". After the 60th value, completion re-enables the button and
        // restores its text. The timer ticks off the main thread, so values are moved to the main
        // thread before they touch the view.
        countDown = Observable.intervalRange(1, COUNT_DOWN, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> mView.setSendCodeBtnText((COUNT_DOWN - n) + "s"), e -> {
                }, () -> {
                    mView.setSendCodeBtnEnable(true);
                    mView.setSendCodeBtnText("获取验证码");
                });
    }

    private IApiSubscriberCallBack<BaseApiResultData<UserInfo>> registerCallBack() {
        return new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onNext(BaseApiResultData<UserInfo> result) {
                // The user is stored before onRegisterSuccess, so the view finds a saved user when
                // it reacts.
                SharedPreferencesUtil.getInstance().setUserInfo(result.getUser());
                mView.onRegisterSuccess();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        };
    }
}
