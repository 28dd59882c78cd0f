/*
 * Base Fragment that keeps one root view for its whole life, so any later onCreateView returns the
 * same, already bound view. Visibility changes from ViewPager hints and from show/hide share one
 * path. That path reaches onVisible or onInvisible only after the view exists. The fragment also
 * forwards the back key to child fragments and reuses BaseActivity's dialog helpers with the
 * attached Context. statistics posts a device and user report that ends with the fragment.
 */
package com.cyratia.media.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.mvp.BaseNetView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.StatisticsRequest;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.utils.tools.DeviceUtils;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.PackageUtils;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.fragment_back_listen.FragmentBackHandler;
import com.cyratia.media.utils.tools.fragment_back_listen.HandleBackUtil;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 的父类：布局只创建一次，ButterKnife 绑定后调用 onMyCreateView；
 * 可见性（ViewPager 的 setUserVisibleHint 与 show/hide 的 onHiddenChanged）记在 isVisible，
 * 变为可见时 onVisible() -> lazyLoad()。
 */
public abstract class BaseFragment extends RxFragment implements BaseNetView, FragmentBackHandler {

    /**
     * Set at first inflation from the hint and hidden state, then by every visibility change, even
     * before the view exists.
     */
    protected boolean isVisible;
    /** 宿主 Activity */
    protected Context context;
    /**
     * Never reset in this class, so every onCreateView after the first returns this same view.
     */
    private View rootView;
    private Unbinder unbinder;
    private Dialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void onMyCreateView(View root, Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This is the only place context is set, so calls made before onAttach see null.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // First call: inflate without attaching, bind, derive the initial visibility, then run the
        // subclass hook once.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // No callback fires for the initial state, so it is derived here. onVisible is not
            // called for it, so lazyLoad does not run at creation.
            if (getUserVisibleHint() && !isHidden()) {
                isVisible = true;
            }
            onMyCreateView(rootView, savedInstanceState);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // A reused view has been taken out of its old parent by this point. The fragment manager
        // adds the returned view to a container, and a view that still has a parent cannot be
        // added again.
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView, in which case changeVisible only records the
        // flag.
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden true maps to not visible.
        changeVisible(!hidden);
    }

    private void changeVisible(boolean visible) {
        isVisible = visible;
        // Before the view exists only the flag changes, so lazyLoad never runs against unbound
        // views.
        if (rootView == null) {
            return;
        }
        if (visible) {
            // This runs on every change to visible, not only the first, so lazyLoad may run
            // several times.
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /** 可见时加载数据 */
    protected void lazyLoad() {
    }

    @Override
    public void onDestroy() {
        // The binding is released in onDestroy rather than onDestroyView, matching the root view
        // that is kept for reuse.
        showLoadingDialog(false);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public boolean isActive() {
        // Active means attached to an Activity, not shown to the user.
        return isAdded();
    }

    /** 返回键先交给子 Fragment */
    @Override
    public boolean onBackPressed() {
        // When not added it returns false, and the host handles the key itself.
        return isAdded() && HandleBackUtil.handleBackPress(getChildFragmentManager());
    }

    public String getStringByRes(int resId) {
        return XGApplication.getStringByResId(resId);
    }

    public void redirectActivity(Class<?> cls) {
        redirectActivity(cls, null);
    }

    public void redirectActivity(Class<?> cls, Bundle bundle) {
        // Needs the fragment to be attached, since context is set in onAttach.
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** 由本 Fragment 启动，结果回到本 Fragment 的 onActivityResult */
    public void redirectActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void showLoadingDialog(boolean show) {
        showLoadingDialog(show, null);
    }

    public void showLoadingDialog(boolean show, String msg) {
        // Does nothing before onAttach, when no Context exists yet.
        if (context == null) {
            return;
        }
        loadingDialog = BaseActivity.showLoadingDialog(context, loadingDialog, show, msg);
    }

    public void LoginDialog() {
        BaseActivity.showLoginDialog(context);
    }

    public void AdScoreDeteleDialog() {
        BaseActivity.showAdScoreDialog(context);
    }

    /** 统计：渠道、设备、用户、版本 */
    public void statistics() {
        StatisticsRequest request = new StatisticsRequest();
        request.setChannel(XGApplication.ChannelName);
        // The device id is the stored identifier code. A token is added only when a saved user
        // exists.
        request.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        request.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        UserInfo userInfo = SharedPreferencesUtil.getInstance().getUserInfo();
        if (userInfo != null) {
            request.setToken(userInfo.getToken());
        }
        request.setVersion(PackageUtils.getVersionName());
        // If the fragment is destroyed first, the stream ends early. All three callbacks ignore
        // the outcome.
        ApiImp.getInstance().upStatistics(request, bindUntilEvent(FragmentEvent.DESTROY), this,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onNext(BaseApiResultData<String> result) {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }
                });
    }

    /** 广告展示统计 */
    public void AdRecordShowPostApiFragment(String apkUrl, int adId, int pos) {
        // Writes the ad id and position, joined by a slash, plus the URL to the log.
        LogUtil.e("AdRecordShow", adId + "/" + pos + " " + apkUrl);
    }

    /** 广告点击统计 */
    public void AdClickShowPostApiFragment(int adId, int pos) {
        LogUtil.e("AdClickShow", adId + "/" + pos);
    }
}
