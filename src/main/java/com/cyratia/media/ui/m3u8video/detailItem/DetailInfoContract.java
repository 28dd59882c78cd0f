/*
 * Defines how the m3u8 detail page and its presenter talk: the presenter fetches comment pages and
 * recommendations, and hands them back to the view through the two View callbacks.
 */
package com.cyratia.media.ui.m3u8video.detailItem;

import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.net.bean.GetVideoCommentResponse;
import com.cyratia.media.net.bean.M3U8RecommendBean;

import java.util.List;

/**
 * m3u8 播放详情页：评论（分页）和相关推荐
 */
public interface DetailInfoContract {

    interface View extends BaseView<Presenter> {
        /** 第 page 页评论和评论总数 */
        void getVideoCommentView(List<GetVideoCommentResponse> datas, int total);

        /** errorRetry：请求失败，空列表点击可重试 */
        void getRecommendView(List<M3U8RecommendBean.DataBean> bean, String player_url_id, boolean errorRetry);
    }

    interface Presenter {
        /**
         * In DetailInfoPresenter this only asks the view to initialise itself.
         */
        void start();

        /** 取 page 页评论；page 由界面推进 */
        void getVideoCommentPro(String playUrlId);

        /**
         * The result comes back through getRecommendView, which also receives the same id back.
         */
        void getRecommendPro(String playUrlId);
    }
}
