/*
 * Declares how the trailer list screen and its presenter talk: the presenter loads pages and posts
 * "want to see" marks, and reports each outcome back through the View callbacks.
 */
package com.cyratia.media.ui.trailer;

import com.cyratia.media.base.mvp.BaseView;

import java.util.List;

/**
 * 预告片列表：取列表、点“想看”
 */
public interface TrailerFragmentContract {

    interface View extends BaseView<Presenter> {
        /** 想看的结果，isSuccess 为服务器已记下 */
        void getToWantView(TrailerModel.DataBean data, int position, boolean clean, boolean isSuccess);

        /**
         * @param isError    请求失败
         * @param isFoot     已是最后一页
         */
        void getListDataView(List<TrailerModel.DataBean> datas, boolean isError, boolean isFoot);
    }

    interface Presenter {
        void start();

        /**
         * Loads the next page; the result or failure comes back through View.getListDataView.
         */
        void getListDataPre();

        /** type "1" 为想看 */
        void postToWantPre(TrailerModel.DataBean data, int position, String token, String id, String type);
    }
}
