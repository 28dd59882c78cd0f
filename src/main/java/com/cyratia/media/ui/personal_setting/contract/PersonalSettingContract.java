/*
 * MVP pair for the settings screen: the view needs only BaseView, and the presenter starts it,
 * refreshes user info and uploads an avatar.
 */
package com.cyratia.media.ui.personal_setting.contract;

import com.cyratia.media.base.mvp.BaseView;

/**
 * 设置页：用户信息与头像
 */
public interface PersonalSettingContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter {
        void start();

        /** 从服务器取用户信息，存下后刷新界面 */
        void getUserInfo();

        /** 上传本地头像文件 */
        void uploadAvatar(String localPath);
    }
}
