/*
 * Contract between the video detail screen and its presenter. Presenter methods take a video id,
 * or a comment and its list position, and start one request each. The View methods receive the
 * results back. The View also gets its presenter through setPresenter from BaseView.
 */
package com.cyratia.media.ui.video_info;

import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.net.bean.GetVideoCommentResponse;
import com.cyratia.media.net.bean.SearchVideoInfoBean;

import java.util.List;

/**
 * 影片详情页: 详情, 评论 (普通/官方), 点赞评论, 喜欢, 催更, 下载登记
 */
public interface VideoInfoContract {

    interface View extends BaseView<Presenter> {
        void getVideoInfoView(SearchVideoInfoBean bean);

        void getVideoInfoError(String msg);

        /**
         * total arrives with every page of comments, so the view can compare it with how many rows
         * it already holds.
         */
        void getVideoCommentView(List<GetVideoCommentResponse> datas, int total);

        void getOfficeCommentView(List<GetVideoCommentResponse> datas);

        /**
         * The same comment object and position passed to commentZan come back here unchanged, so
         * the view can update that row in place.
         */
        void commentZanView(GetVideoCommentResponse bean, int position);

        /**
         * The presenter calls this only with true, after a successful save.
         */
        void likeVideoView(boolean isLike);
    }

    interface Presenter {
        void start();

        void getVideoInfo(int videoId);

        void getVideoComment(int videoId);

        void getOfficeComment(int videoId);

        void commentZan(GetVideoCommentResponse bean, int position);

        void likeVideo(int videoId);

        void toUpdate(int videoId);

        void postPlay(int videoId);

        void addDownload(int videoId, String url);
    }
}
