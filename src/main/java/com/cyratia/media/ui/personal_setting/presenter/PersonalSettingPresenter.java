/*
 * Loads user info and uploads an avatar. Both calls end in the same callback, which stores the
 * returned user in SharedPreferencesUtil and then calls initView to redraw from that store. start
 * only draws from what is already stored.
 */
package com.cyratia.media.ui.personal_setting.presenter;

import android.util.Base64;

import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.personal_setting.contract.PersonalSettingContract;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 设置页的 Presenter：服务器回来的用户存入 "userInfonew"，再由 initView 从存储刷新界面
 */
public class PersonalSettingPresenter extends BasePresenterParent implements PersonalSettingContract.Presenter {

    private PersonalSettingContract.View mView;

    public PersonalSettingPresenter(BaseView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
        mView = (PersonalSettingContract.View) view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void getUserInfo() {
        // Uses the stop-bound lifecycle transformer, whereas uploadAvatar uses the destroy-bound
        // one.
        ApiImp.getInstance().getUserInfoV2(getLifecycleTransformerByStopToActivity(), mView, userCallBack());
    }

    @Override
    public void uploadAvatar(String localPath) {
        File file = new File(localPath);
        // The whole file is read into one buffer sized from its length. A missing file has length
        // 0, and opening the stream then throws, which lands in the catch.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            in.read(bytes);
        } catch (IOException e) {
            // On a read failure the exception message is shown as a toast and nothing is sent.
            ToastUtil.showToastShort(e.getMessage());
            return;
        }
        // NO_WRAP yields a single Base64 line without line breaks; for example, 3 bytes become 4
        // characters.
        ApiImp.getInstance().uploadAvatar(Base64.encodeToString(bytes, Base64.NO_WRAP), getLifecycleTransformerByDestroyToActivity(), mView, userCallBack());
    }

    private IApiSubscriberCallBack<BaseApiResultData<UserInfo>> userCallBack() {
        return new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onNext(BaseApiResultData<UserInfo> result) {
                // The user is stored before initView runs, because initView redraws from storage.
                SharedPreferencesUtil.getInstance().setUserInfo(result.getUser());
                mView.initView();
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
