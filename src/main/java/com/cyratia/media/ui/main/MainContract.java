/*
 * Pairs the main screen's view and presenter. The presenter starts, switches tabs, logs in,
 * reports statistics and ad clicks, and fetches the welcome dialog. The view is told which
 * fragment to show and hide, whether a new message exists, the dialog content, and a success flag
 * through showAdGetFiveMoney.
 */
package com.cyratia.media.ui.main;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.net.bean.WelcomeDialogResponse;

/**
 * 主页：底部四个标签、消息红点、欢迎弹窗
 */
public interface MainContract {

    interface View extends BaseView<Presenter> {
        void selectTab(Fragment show, Fragment hide);

        Context getContext();

        void getMessageRed(boolean hasNewMsg);

        void getWelcomeDialogContent(WelcomeDialogResponse responseBody);

        void showAdGetFiveMoney(boolean isSucc);
    }

    interface Presenter {
        void start();

        void selectTab(int position, LinearLayout indicatorView);

        void autoLogin();

        void statistics();

        void getVideoInfoAd();

        void adClickToSercice(int id, String name);

        void getWelcomeDialogContent();
    }
}
