/*
 * Loads the trailer list page by page and posts "want to see" marks, passing each server result
 * back to the view. page and limit are shared state across calls: each successful page moves page
 * forward, while a failed request leaves it unchanged, so the next call asks for the same page
 * again.
 */
package com.cyratia.media.ui.trailer;

import android.app.Activity;

import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.utils.tools.ToastUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * 预告片列表的 Presenter：page 从 1 开始，每次取到一页后加一
 */
public class TrailerFragmentPresenter extends BasePresenterParent implements TrailerFragmentContract.Presenter {

    private TrailerFragmentContract.View mView;
    /**
     * Next page to request, starting at 1; public, so code outside can reset it.
     */
    public int page = 1;
    public int limit = 10;

    public TrailerFragmentPresenter(Activity activity, BaseView view, LifecycleProvider lifecycle, boolean isFragment) {
        super(view, lifecycle);
        // Registers itself on the view, so the view can then call start() and the load methods.
        mView = (TrailerFragmentContract.View) view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void getListDataPre() {
        ApiImp.getInstance().getTrailerList(page, limit, getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<TrailerModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // A failure reports no list with isError set and leaves page as it was.
                mView.getListDataView(null, true, false);
            }

            @Override
            public void onNext(TrailerModel trailerModel) {
                // No list, or a page shorter than limit, marks the last page: with limit 10, a
                // page of 7 sets isFoot, a full page of 10 does not.
                mView.getListDataView(trailerModel.getData(), false,
                        trailerModel.getData() == null || trailerModel.getData().size() < limit);
                // page moves forward only after the view callback, so code run inside that
                // callback still sees the old number.
                page++;
            }
        });
    }

    @Override
    public void postToWantPre(final TrailerModel.DataBean data, final int position, String token, String id, String type) {
        ApiImp.getInstance().postToWant(token, id, type, getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
                // clean is always false here; isSuccess tells the view whether the server recorded
                // the mark, and on failure the error message is also shown as a toast.
                mView.getToWantView(data, position, false, false);
            }

            @Override
            public void onNext(BaseApiResultData<String> result) {
                mView.getToWantView(data, position, false, true);
            }
        });
    }
}
