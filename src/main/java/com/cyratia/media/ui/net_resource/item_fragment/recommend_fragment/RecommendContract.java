/*
 * Pairs the recommend page's view and presenter. The presenter fetches the banner list, the user's
 * saved videos, the server's hand-picked row, the user's chosen tags and each tag's films, and it
 * reports ad clicks. The view receives each result through its own method.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment;

import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.net.bean.GetRecommendTagRequest;
import com.cyratia.media.net.bean.GetUserSaveVideosRequest;
import com.cyratia.media.net.bean.GetUserSaveVideosResponse;
import com.cyratia.media.net.bean.NetResoutVideoInfo;
import com.cyratia.media.net.bean.PostSlideRecommendBannerApi;
import com.cyratia.media.net.bean.UserSelctTabResponse;

import java.util.List;

/**
 * 推荐页：轮播图、我的收藏、精选、用户选的标签各一行
 */
public interface RecommendContract {

    interface View extends BaseView<Presenter> {
        void getUserSelectTag(List<UserSelctTabResponse> userSelctTabResponse);

        /**
         * The request comes back with its films, so the view can match each result to the tag row
         * that asked for it.
         */
        void getTagFilmsList(List<NetResoutVideoInfo> filmsList, GetRecommendTagRequest request);

        void getUserSave(List<GetUserSaveVideosResponse> getUserSaveVideosResponse);

        void getServiceHandTag(List<NetResoutVideoInfo> netResoutVideoInfos);

        void getBannerList(List<PostSlideRecommendBannerApi.DataBean> bannerList);
    }

    interface Presenter {
        void start();

        void refreshData();

        void getTagFilmsList(GetRecommendTagRequest request);

        void getUserSelectTag();

        void getUserSave(GetUserSaveVideosRequest request);

        void adClickToSercice(int adId, String adName);

        void getServiceHandTag();

        void getBannerList();
    }
}
