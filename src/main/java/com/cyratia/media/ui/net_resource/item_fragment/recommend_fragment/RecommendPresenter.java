/*
 * Loads the data behind the recommend screen and hands each result to the RecommendContract view:
 * tag rows, the user's chosen tags, saved videos, hand-picked tag videos and the banner carousel.
 * Each request goes through the ApiImp singleton, bound to the fragment's lifecycle, and answers
 * through an IApiSubscriberCallBack whose onNext hands the result to the matching view method.
 * Some calls chain: the first page of a tag row fetches extra items before the tag request, and
 * the hand-picked tag request starts the user-tag request when it completes. Paging state lives in
 * the request objects, which are advanced in place after a successful load.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.AdClickStatisticalBean;
import com.cyratia.media.net.bean.GetRecommendTagRequest;
import com.cyratia.media.net.bean.GetUserSaveVideosRequest;
import com.cyratia.media.net.bean.GetUserSaveVideosResponse;
import com.cyratia.media.net.bean.NetResoutVideoInfo;
import com.cyratia.media.net.bean.NewAdResponse;
import com.cyratia.media.net.bean.PostSlideRecommendBannerApi;
import com.cyratia.media.net.bean.ServiceHandTagResponse;
import com.cyratia.media.net.bean.UpAdClickRequest;
import com.cyratia.media.net.bean.UpDataAdClickRequest;
import com.cyratia.media.net.bean.UserSelctTabResponse;
import com.cyratia.media.utils.tools.DeviceUtils;
import com.cyratia.media.utils.tools.GsonUtil;
import com.cyratia.media.utils.tools.PackageUtils;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;

import java.util.ArrayList;
import java.util.List;

public class RecommendPresenter extends BasePresenterParent implements RecommendContract.Presenter {

    private RecommendContract.View mView;

    /**
     * The view must implement RecommendContract.View, or the cast throws ClassCastException; the
     * presenter then registers itself with that view.
     */
    public RecommendPresenter(BaseView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
        mView = (RecommendContract.View) view;
        mView.setPresenter(this);
    }


    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void getTagFilmsList(final GetRecommendTagRequest request) {
        // Collects the items from the first call on page 1; it is shared with the tag callback,
        // which puts them in front of the tag results.
        final List<NetResoutVideoInfo> netResoutVideoInfoArrayList = new ArrayList<>();
        if (request.getPage() == 1) {
            // The tag request starts only from onCompleted, so it waits until every item from this
            // call has been added to the shared list.
            ApiImp.getInstance().GetRecommendBeforeData(request, getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>>() {

                @Override
                public void onCompleted() {
                    GetRecommendTagOld(request, netResoutVideoInfoArrayList);
                }

                @Override
                public void onError(ErrorResponse errorResponse) {

                }

                @Override
                public void onNext(BaseApiResultData<List<NetResoutVideoInfo>> baseApiResultData) {
                    for (NetResoutVideoInfo netResoutVideoInfo : baseApiResultData.getData()) {
                        netResoutVideoInfoArrayList.add(netResoutVideoInfo);
                    }
                }
            });
        } else {
            GetRecommendTagOld(request, netResoutVideoInfoArrayList);
        }

    }


    /**
     * The page is read before the call, so the increment below works from the page that was
     * actually requested, whatever happens to the request while the call is running.
     */
    public void GetRecommendTagOld(final GetRecommendTagRequest request, final List<NetResoutVideoInfo> netResoutVideoInfoArrayList) {
        final int pageInt = request.getPage();
        ApiImp.getInstance().GetRecommendTag(request, getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>>() {


            @Override
            public void onError(ErrorResponse errorResponse) {
                // A null list goes to the view with the request unchanged, so the page is not
                // advanced and a retry asks for the same page again.
                mView.getTagFilmsList(null, request);
            }

            @Override
            public void onNext(BaseApiResultData<List<NetResoutVideoInfo>> baseApiResultData) {
                if (pageInt == 1 && netResoutVideoInfoArrayList != null && netResoutVideoInfoArrayList.size() + "" != null && netResoutVideoInfoArrayList.size() > 0) {
                    // Inserting each item at index 0 reverses their order: prefetched [A, B] and
                    // tag results [C] become [B, A, C].
                    for (NetResoutVideoInfo obj : netResoutVideoInfoArrayList) {
                        baseApiResultData.getData().add(0, obj);
                    }
                }
                // Each item gets a fresh Images whose poster is the item's path; the adapter loads
                // its cover from getImages().getPoster().
                for (NetResoutVideoInfo obj : baseApiResultData.getData()) {
                    NetResoutVideoInfo.Images img = new NetResoutVideoInfo.Images();
                    img.setPoster(obj.getPath());
                    obj.setImages(img);
                }

                // The next load-more of this row asks for the following page.
                request.setPage(pageInt + 1);
                mView.getTagFilmsList(baseApiResultData.getData(), request);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getUserSelectTag() {
        // An empty token is sent when no user info is stored or its token is empty.
        String token = "";
        if (SharedPreferencesUtil.getInstance().getUserInfo() != null && !TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserInfo().getToken())) {
            token = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
        }
        ApiImp.getInstance().getNewUserSelectTags(token, getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<UserSelctTabResponse>>>() {

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<List<UserSelctTabResponse>> baseApiResultData) {
                mView.getUserSelectTag(baseApiResultData.getData());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void getUserSave(final GetUserSaveVideosRequest request) {
        ApiImp.getInstance().getUserSaveVideo(request, getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<GetUserSaveVideosResponse>>>() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                // On error the view still gets a callback, with an empty list, so it can finish
                // loading.
                mView.getUserSave(new ArrayList<GetUserSaveVideosResponse>());
            }

            @Override
            public void onNext(BaseApiResultData<List<GetUserSaveVideosResponse>> baseApiResultData) {
                // The page advances only on success, so after an error the next request asks for
                // the same page again.
                request.setPage(request.getPage() + 1);
                mView.getUserSave(baseApiResultData.getData());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void adClickToSercice(int adId, String adName) {
        // Two separate click reports are sent in turn. Neither callback does anything, and both
        // are tied to the fragment's stop rather than its destroy.
        UpDataAdClickRequest adClickRequest = new UpDataAdClickRequest();
        adClickRequest.setAd_id(adId);
        adClickRequest.setAd_name(adName);
        adClickRequest.setAd_type(3);
        adClickRequest.setChannel(XGApplication.ChannelName);
        adClickRequest.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        adClickRequest.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        adClickRequest.setVersion(PackageUtils.getVersionName());
        ApiImp.getInstance().upDataAdClick(adClickRequest, getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }

            @Override
            public void onNext(BaseApiResultData<String> stringBaseApiResultData) {

            }
        });

        UpAdClickRequest request = new UpAdClickRequest();
        request.setAd_id(adId);
        // When logged in, the token is read from the stored user info; otherwise an empty token is
        // sent.
        if (LoginInfoManager.getInstance().isLogin()) {
            request.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        } else {
            request.setToken("");
        }
        ApiImp.getInstance().upAdClick(request, getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<AdClickStatisticalBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }

            @Override
            public void onNext(AdClickStatisticalBean adClickStatisticalBean) {

            }
        });
    }

    @Override
    public void getServiceHandTag() {
        ApiImp.getInstance().getServerHandTag(getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<BaseApiResultData<List<ServiceHandTagResponse>>>() {
            @Override
            public void onCompleted() {
                // The user-selected tags are requested from onCompleted, so they load after the
                // hand-picked tag request finishes.
                getUserSelectTag();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }

            @Override
            public void onNext(BaseApiResultData<List<ServiceHandTagResponse>> baseApiResultData) {
                // The videos of all tag groups are flattened into one list, e.g. groups of 3 and 2
                // videos give 5 items. The view is called only when at least one group came back.
                if (baseApiResultData.getData() != null && baseApiResultData.getData().size() > 0) {
                    List<NetResoutVideoInfo> netResoutVideoInfoList = new ArrayList<>();
                    for (ServiceHandTagResponse serviceHandTagResponse : baseApiResultData.getData()) {
                        netResoutVideoInfoList.addAll(serviceHandTagResponse.getVideo());
                    }
                    mView.getServiceHandTag(netResoutVideoInfoList);
                }
            }
        });
    }

    @Override
    public void getBannerList() {
        ApiImp.getInstance().getBanner(888, getLifecycleTransformerByDestroyToFragment(), mView, new IApiSubscriberCallBack<PostSlideRecommendBannerApi>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
            }

            @Override
            public void onNext(PostSlideRecommendBannerApi model) {
                // The banners are copied into a new list so ads can be inserted. Nothing reaches
                // the view when the response has no banners.
                if (model.getData() != null && model.getData().size() > 0) {
                    List<PostSlideRecommendBannerApi.DataBean> nets = new ArrayList<>();
                    nets.addAll(model.getData());

                    List<NewAdResponse.Info> adResponses = new ArrayList<>();
                    // Cached ads are read as JSON from preferences under this key. They are merged
                    // only when the string is non-empty and XGConstant.NewUi_Slide is set.
                    String list = SharedPreferencesUtil.getInstance().getString("KEY_User_Center_Ad_List_UINew_SLide", "");
                    if (!TextUtils.isEmpty(list)&&XGConstant.NewUi_Slide) {
                        adResponses = GsonUtil.toClass(list, new TypeToken<List<NewAdResponse.Info>>() {
                        }.getType());
                        if (adResponses != null && adResponses.size() > 0) {
                            for (int i = 0;i<adResponses.size();i++) {
                                PostSlideRecommendBannerApi.DataBean dataBean = new PostSlideRecommendBannerApi.DataBean();
                                //随机放入list轮播图
                                double numInsert = Math.random() * nets.size();

                                dataBean.setAd(true);
                                dataBean.setJump_id(adResponses.get(i).getAd_id());
                                dataBean.setUrlApk(adResponses.get(i).getApk_url());
                                dataBean.setThumbnail(adResponses.get(i).getPath());
                                dataBean.setTitle(adResponses.get(i).getName());

                                dataBean.setHome(adResponses.get(i).getHome());
                                Log.e("文件下载地址---0205--=", " url==" + adResponses.get(i).getHome());
                                //广告统计
                                dataBean.setIdad(adResponses.get(i).getId());
                                dataBean.setPosad(adResponses.get(i).getPos());
                                Log.e("广告统计-01=推荐-推荐分类02=显示", "=PostSlideRecommendBannerApi==" +adResponses.get(i).getId());


                                // The index is from 0 up to size minus one, so an ad is never
                                // appended after the last banner. With 4 items, 0.7 × 4 = 2.8
                                // truncates to 2, so the ad goes in before the third item. The
                                // list grows with each ad, so later ads get a wider range.
                                nets.add((int) numInsert, dataBean);
                            }
                        }
                    }

                    mView.getBannerList(nets);
                }

            }
        });
    }
}
