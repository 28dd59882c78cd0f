/*
 * Defines the view and presenter sides of the category screen: the presenter loads filtered pages
 * and reports ad clicks, and the view receives each page and the ad reward result.
 */
package com.cyratia.media.ui.category_sort;

import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.net.bean.CateGoryItemBean;

import java.util.List;

/**
 * 片库分类页：按分类、地区、类型、年份、排序分页取影片
 */
public interface CateGoryContract {

    interface View extends BaseView<Presenter> {
        /**
         * @param isError   请求失败（列表为空）
         * @param isRefresh 替换已有列表
         */
        void getListData(List<CateGoryItemBean> list, boolean isError, boolean isRefresh);

        /**
         * Called with true when an ad click report comes back with the reward flag set.
         */
        void showAdGetFiveMoney(boolean isSucc);
    }

    interface Presenter {
        void start();

        /** 取第 page 页，筛选值 0 为全部 */
        void getListData(int id, int area, int type, int year, String sort);

        void adClickToSercice(int adId, String title);
    }
}
