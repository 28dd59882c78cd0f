/*
 * Pairs the home screen's view and presenter. The presenter loads the top-level tabs and hands a
 * chosen tab's subcategories to the view. The view also receives hot searches and the result of an
 * app version check.
 */
package com.cyratia.media.ui.net_resource;

import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.net.bean.TabBean;

import java.util.List;

/**
 * 首页（网络资源）：顶部大分类和它的小分类
 */
public interface NetResourceContract {

    interface View extends BaseView<Presenter> {
        void getBigTab(List<TabBean> tabBeans);

        void getHotSearch(List<String> searchs);

        void getSmallTab(List<TabBean.Sub> subs);

        void checkAppVersion(boolean isHaveNewVersion, String appUrl);
    }

    interface Presenter {
        void start();

        void getBigTab();

        void getSmallTab(List<TabBean.Sub> subs);
    }
}
