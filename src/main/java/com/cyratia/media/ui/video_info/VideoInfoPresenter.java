/*
 * Runs the video detail screen's network calls through the ApiImp singleton. Each call passes a
 * lifecycle transformer and the view, then hands the result to a view callback or shows it as a
 * toast. The one piece of shared state is the comment page counter: getVideoComment sends page and
 * limit and advances page only on success. A failed page is therefore requested again on the next
 * call, and the caller resets page to 1 before reloading. The constructor registers this presenter
 * with the view, so a view must exist before any request is made.
 */
package com.cyratia.media.ui.video_info;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.GetVideoCommentResponse;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.net.bean.UserSaveVideoRequest;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;

import java.util.List;

/**
 * 影片详情页的请求. page 由页面控制 (重新加载时置 1), 请求成功后这里加 1.
 */
public class VideoInfoPresenter extends BasePresenterParent implements VideoInfoContract.Presenter {

    private VideoInfoContract.View mView;
    /**
     * 1-based page counter. After two successful comment loads from a reset, it holds 3.
     */
    public int page = 1;
    /**
     * Page size sent with every comment request.
     */
    public int limit = 24;

    public VideoInfoPresenter(BaseView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
        // Throws ClassCastException if the view does not implement VideoInfoContract.View.
        mView = (VideoInfoContract.View) view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void getVideoInfo(int videoId) {
        ApiImp.getInstance().getVideoInfo(videoId, getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<SearchVideoInfoBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Unlike the other calls, a detail failure goes to the view rather than a toast,
                // so the screen decides how to show it.
                mView.getVideoInfoError(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<SearchVideoInfoBean> data) {
                mView.getVideoInfoView(data.getData());
            }
        });
    }

    @Override
    public void getVideoComment(int videoId) {
        ApiImp.getInstance().getVideoComment(videoId, page, limit, getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<GetVideoCommentResponse>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // On failure only a toast is shown and page is not advanced, so the same page is
                // requested next time.
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<List<GetVideoCommentResponse>> data) {
                mView.getVideoCommentView(data.getData(), data.getTotal());
                // Incremented after the view callback, so while getVideoCommentView runs, page
                // still holds the number of the page just delivered.
                page++;
            }
        });
    }

    @Override
    public void getOfficeComment(int videoId) {
        ApiImp.getInstance().getOfficeComment(videoId, getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<GetVideoCommentResponse>>>() {
            @Override
            public void onCompleted() {
            }

            // Failures for official comments are dropped, and the view receives no call.
            @Override
            public void onError(ErrorResponse errorResponse) {
            }

            @Override
            public void onNext(BaseApiResultData<List<GetVideoCommentResponse>> data) {
                mView.getOfficeCommentView(data.getData());
            }
        });
    }

    @Override
    public void commentZan(final GetVideoCommentResponse bean, final int position) {
        // bean and position are final so the anonymous callback can capture them. bean supplies
        // the comment id and is returned to the view in onNext.
        ApiImp.getInstance().commentZan(bean.getId(), getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<String> data) {
                mView.commentZanView(bean, position);
            }
        });
    }

    /**
     * 喜欢 = 加入收藏 (按设备码)
     */
    @Override
    public void likeVideo(int videoId) {
        UserSaveVideoRequest request = new UserSaveVideoRequest();
        // The code stored in shared preferences ties the saved video to this device, and tag is
        // always 1 for this call.
        request.setCode(SharedPreferencesUtil.getInstance().getIdentifierCode());
                request.setId(videoId);
        request.setTag(1);
        ApiImp.getInstance().userSaveVideo(request, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<String> data) {
                // The server's message is shown before the view is told the video is liked.
                ToastUtil.showToastShort(data.getMessage());
                mView.likeVideoView(true);
            }
        });
    }

    @Override
    public void toUpdate(int videoId) {
        // Both outcomes only show the server's message, and no view callback is made.
        ApiImp.getInstance().filmWant(videoId, getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<String> data) {
                ToastUtil.showToastShort(data.getMessage());
            }
        });
    }

    /**
     * 播放次数上报, 结果不用
     */
    @Override
    public void postPlay(int videoId) {
        // Both callbacks are empty, so neither success nor failure reaches the view.
        ApiImp.getInstance().postVideoPlay(videoId, getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
            }

            @Override
            public void onNext(BaseApiResultData<String> data) {
            }
        });
    }

    /**
     * 下载登记 (下载任务), 只在登录时上报
     */
    @Override
    public void addDownload(int videoId, String url) {
        // When not logged in, no request is sent and nothing is reported to the view.
        if (!LoginInfoManager.getInstance().isLogin()) {
            return;
        }
        // Failures of the download record are ignored.
        ApiImp.getInstance().addVideoDownload(videoId, url, getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
            }

            @Override
            public void onNext(BaseApiResultData<String> data) {
            }
        });
    }
}
