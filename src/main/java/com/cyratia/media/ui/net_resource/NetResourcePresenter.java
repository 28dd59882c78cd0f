/*
 * Handles the home screen's tab loading. The constructor casts the given view to the contract view
 * and registers itself on it. getBigTab asks the server for the top-level tabs and passes the
 * list, or null on error, to the view. getSmallTab forwards a list without any request.
 */
package com.cyratia.media.ui.net_resource;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.TabBean;

import java.util.List;

/**
 * 首页大分类的 Presenter：取大分类，把选中大分类的小分类交给界面
 */
public class NetResourcePresenter extends BasePresenterParent implements NetResourceContract.Presenter {

    private NetResourceContract.View mView;

    public NetResourcePresenter(BaseView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
        // A view that does not implement NetResourceContract.View fails here with a
        // ClassCastException.
        mView = (NetResourceContract.View) view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // start only asks the view to set itself up; tabs load only when getBigTab is called.
        mView.initView();
    }

    @Override
    public void getBigTab() {
        ApiImp.getInstance().getBigTab(getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<TabBean>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Null, rather than an empty list, signals failure, so the view must handle null.
                mView.getBigTab(null);
            }

            @Override
            public void onNext(BaseApiResultData<List<TabBean>> data) {
                mView.getBigTab(data.getData());
            }
        });
    }

    @Override
    public void getSmallTab(List<TabBean.Sub> subs) {
        mView.getSmallTab(subs);
    }
}
