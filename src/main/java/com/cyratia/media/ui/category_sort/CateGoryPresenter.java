/*
 * Loads filtered category pages and reports ad clicks for the category view. getListData reads the
 * shared page counter, requests that page with limit items, and advances the counter only after a
 * successful reply, so a failed page is asked for again with the same number. Setting page to 1
 * makes the next reply replace the list. An ad click sends two independent requests: one with
 * device and app details whose reply is ignored, and one with the login token whose reply can
 * trigger the reward message.
 */
package com.cyratia.media.ui.category_sort;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.AdClickStatisticalBean;
import com.cyratia.media.net.bean.CateGoryItemBean;
import com.cyratia.media.net.bean.UpAdClickRequest;
import com.cyratia.media.net.bean.UpDataAdClickRequest;
import com.cyratia.media.utils.tools.DeviceUtils;
import com.cyratia.media.utils.tools.PackageUtils;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

/**
 * 片库分类页的 Presenter：page 从 1 开始，每次回答交给界面之后才加一
 */
public class CateGoryPresenter extends BasePresenterParent implements CateGoryContract.Presenter {

    private CateGoryContract.View mView;
    /**
     * Page number of the next request; 1 marks a refresh. Only onNext advances it.
     */
    public int page = 1;
    public int limit = 12;

    public CateGoryPresenter(BaseView view, LifecycleProvider lifecycle, boolean isFragment) {
        super(view, lifecycle);
        // The view must implement CateGoryContract.View, otherwise this cast throws
        // ClassCastException.
        mView = (CateGoryContract.View) view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void getListData(int id, int area, int type, int year, String sort) {
        // Captured before the request so the refresh flag matches the page that was asked for. Two
        // calls made before the first reply both request the same page.
        final boolean isRefresh = page == 1;
        ApiImp.getInstance().getCateGoryList(id, area, type, year, sort, page, limit, getLifecycleTransformerByDestroyToFragment(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<List<CateGoryItemBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        // Errors pass a null list with isRefresh false and leave page unchanged.
                        mView.getListData(null, true, false);
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<CateGoryItemBean>> result) {
                        mView.getListData(result.getData(), false, isRefresh);
                        // Incremented after the view has the data. Example: the reply to page 1 is
                        // passed with isRefresh true and page becomes 2; the next call requests
                        // page 2 with isRefresh false.
                        page++;
                    }
                });
    }

    @Override
    public void adClickToSercice(int adId, String title) {
        UpDataAdClickRequest upDataAdClickRequest = new UpDataAdClickRequest();
        upDataAdClickRequest.setAd_id(adId);
        upDataAdClickRequest.setAd_name(title);
        upDataAdClickRequest.setAd_type(2);
        upDataAdClickRequest.setChannel(XGApplication.ChannelName);
        upDataAdClickRequest.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        // Device name is the brand and the model joined by one space.
        upDataAdClickRequest.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        upDataAdClickRequest.setVersion(PackageUtils.getVersionName());
        // This request's reply is ignored, errors included.
        ApiImp.getInstance().upDataAdClick(upDataAdClickRequest, getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }

            @Override
            public void onNext(BaseApiResultData<String> baseApiResultData) {

            }
        });

        UpAdClickRequest upAdClickRequest = new UpAdClickRequest();
        upAdClickRequest.setAd_id(adId);
        // Without a login the token is sent as an empty string.
        upAdClickRequest.setToken(LoginInfoManager.getInstance().isLogin() ? SharedPreferencesUtil.getInstance().getUserInfo().getToken() : "");
        ApiImp.getInstance().upAdClick(upAdClickRequest, getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<AdClickStatisticalBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }

            @Override
            public void onNext(AdClickStatisticalBean bean) {
                // The reward message appears only when code is 1 and get_five is true; any other
                // reply does nothing.
                if (bean.getCode() == 1 && bean.getGet_five()) {
                    mView.showAdGetFiveMoney(true);
                }
            }
        });
    }
}
