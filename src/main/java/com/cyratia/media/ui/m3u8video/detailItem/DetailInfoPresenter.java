/*
 * Fetches comments and recommendations for an m3u8 detail page and passes them to the view. The
 * constructor casts the view to the contract's View and registers itself as its presenter. The
 * comment request reads the public page and limit fields, which the view advances after each page
 * arrives; the recommendation request reports failure as a null list with the retry flag set. Both
 * requests are bound to the activity's destroy event through the base class.
 */
package com.cyratia.media.ui.m3u8video.detailItem;

import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.GetVideoCommentResponse;
import com.cyratia.media.net.bean.M3U8RecommendBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

/**
 * m3u8 播放详情页的 Presenter：page 由界面在收到评论后推进，这里只读
 */
public class DetailInfoPresenter extends BasePresenterParent implements DetailInfoContract.Presenter {

    private DetailInfoContract.View mView;
    /**
     * Public so the view can advance it after each page; it is read on every comment request and
     * starts at 1.
     */
    public int page = 1;
    /** 与评论列表 CommentAdapter 的每页条数一致 */
    public int limit = 24;

    public DetailInfoPresenter(BaseView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
        // The view passed in must implement DetailInfoContract.View, otherwise this cast throws
        // ClassCastException.
        mView = (DetailInfoContract.View) view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void getVideoCommentPro(String playUrlId) {
        // playUrlId must be a decimal integer; Integer.parseInt throws NumberFormatException
        // otherwise, before any request is made.
        ApiImp.getInstance().getVideoComment(Integer.parseInt(playUrlId), page, limit, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<List<GetVideoCommentResponse>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed comment request does not reach the view, and page is left
                    // unchanged.
                    @Override
                    public void onError(ErrorResponse errorResponse) {

                    }

                    @Override
                    public void onNext(BaseApiResultData<List<GetVideoCommentResponse>> result) {
                        // Passes both the page of comments and the total count reported by the
                        // server.
                        mView.getVideoCommentView(result.getData(), result.getTotal());
                    }
                });
    }

    @Override
    public void getRecommendPro(final String playUrlId) {
        ApiImp.getInstance().getM3u8Recommend(playUrlId, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<M3U8RecommendBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // A null list with errorRetry set lets the view show an empty state that
                        // can be tapped to retry; the id is passed back so the retry can request
                        // the same item.
                        mView.getRecommendView(null, playUrlId, true);
                    }

                    @Override
                    public void onNext(M3U8RecommendBean bean) {
                        mView.getRecommendView(bean.getData(), playUrlId, false);
                    }
                });
    }
}
