/*
 * Drives the main screen for a view that is also a FragmentActivity: on start it configures the
 * app-update checker and domain setup, then switches among four bottom tabs by caching one
 * fragment per index and restyling the tab labels. A repeating RxJava timer polls GetMessageRed
 * about every ten minutes. The timer and the request callback share getRedTime, differenceTime and
 * messagethreadRun, so a request that comes too soon reschedules itself instead of calling the
 * server. Tab state lives in oldPosition and the fragments SparseArray, and selectTab must read
 * the previous index before it overwrites it. Ad, statistics, daily-record and welcome responses
 * are either cached in SharedPreferences or handed to the view.
 */
package com.cyratia.media.ui.main;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.google.gson.reflect.TypeToken;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.AppVersionInfo;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.AdClickStatisticalBean;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.NewAdResponse;
import com.cyratia.media.net.bean.StatisticsRequest;
import com.cyratia.media.net.bean.UpAdClickRequest;
import com.cyratia.media.net.bean.UpDataAdClickRequest;
import com.cyratia.media.net.bean.WelcomeDialogResponse;
import com.cyratia.media.ui.album_m3u8.AlbumM3u8Fragment;
import com.cyratia.media.ui.net_resource.NetResourceFragment;
import com.cyratia.media.ui.new_download_manage.DownLoadManagerNewFragment;
import com.cyratia.media.ui.personal_setting.CheckUserAtions;
import com.cyratia.media.ui.personal_setting.PersonalMainFragment;
import com.cyratia.media.utils.tools.DeviceUtils;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.GsonUtil;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.PackageUtils;
import com.cyratia.media.utils.tools.SetTextViewDrawable;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.download.DownloadHelper;
import com.cyratia.media.utils.tools.manager.AutoLoginManager;
import com.cyratia.media.utils.tools.manager.DomainManager;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.cyratia.media.utils.upapp.MyApkFileDownloadPath;
import com.cyratia.media.utils.upapp.MyDownloadNotifier;
import com.cyratia.media.utils.upapp.MyUpdate;
import com.cyratia.media.utils.upapp.MyUpdateNotifier;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

public class MainPresenter extends BasePresenterParent implements MainContract.Presenter {

    /**
     * Same object as the constructor's view, cast to the contract type; the constructor throws
     * ClassCastException if the view does not implement MainContract.View.
     */
    private MainContract.View mView;

    /**
     * Period in milliseconds of the timer that is currently running, so a response can tell
     * whether that timer was started with a shortened delay.
     */
    public long differenceTime;
    /**
     * Icon resources indexed by tab position 0 to 3: downClick is drawn on the selected tab,
     * upClick on the tab being left.
     */
    private int[] downClick, upClick;

    /**
     * Fragment cache keyed by tab position; it is created lazily because selectTab may run before
     * initFragment.
     */
    private SparseArray<Fragment> fragments;

    /**
     * Wall-clock time of the last GetMessageRed request; starting at 0 lets the very first call go
     * straight to the server.
     */
    private long getRedTime = 0;
    /**
     * Poll period of 600000 ms, which is ten minutes.
     */
    public final long threadTime = 600000;
    /**
     * Index of the selected tab; -1 means none is selected yet, so there is no previous label to
     * restyle and no fragment to switch from.
     */
    public int oldPosition = -1;
    /**
     * Handle of the running poll timer; non-null means a timer is active and starGetMessageRed
     * will not start a second one.
     */
    public Disposable messagethreadRun;

    public MainPresenter(BaseView view, LifecycleProvider lifecycleProvider) {
        super(view, lifecycleProvider);
        mView = (MainContract.View) view;
        // Registers this presenter with the view before anything else calls into it.
        mView.setPresenter(this);
        downClick = new int[]{
                R.mipmap.icon_recommend_n, R.mipmap.search_gr,
                R.mipmap.main_bottom_menu_3_down, R.mipmap.main_bottom_menu_4_down};

        upClick = new int[]{
                R.mipmap.icon_recommend, R.mipmap.icon_search_tab,
                R.mipmap.main_bottom_menu_3_up, R.mipmap.main_bottom_menu_4_up};
    }

    public void initFragment() {
        fragments = new SparseArray<>();
    }

    /**
     * Acts only when the last tab (index 3, since upClick has four entries) is selected and its
     * cached fragment is a PersonalMainFragment.
     */
    public void showRedPoit() {
        if (oldPosition == upClick.length - 1) {
            if (fragments.get(upClick.length - 1) != null && (fragments.get(upClick.length - 1) instanceof PersonalMainFragment)) {
                ((PersonalMainFragment) fragments.get(upClick.length - 1)).showNewMsg();
            }
        }
    }


    @Override
    public void start() {
        Log.e("-----ApiImp.Up_App---", "--ApiImp.Up_App===" + ApiImp.APPBASEURL + ApiImp.Up_App);
        // Points the update library at the server URL and supplies a parser plus notifiers and a
        // download path for the APK it fetches.
        UpdateConfig.getConfig()
                .setUrl(ApiImp.APPBASEURL + ApiImp.Up_App)
                .setUpdateParser(
                        new UpdateParser() {

                            @Override
                            public Update parse(String httpResponse) throws Exception {
                                // Parses the raw HTTP body into the generic result wrapper; if
                                // parsing yields null, an empty MyUpdate is returned with no
                                // fields set.
                                BaseApiResultData<AppVersionInfo> resultData = GsonUtil.toClass(httpResponse, new TypeToken<BaseApiResultData<AppVersionInfo>>() {
                                }.getType());
                                MyUpdate update = new MyUpdate();
                                if (resultData != null) {

                                    LogUtil.e("aaaa", resultData.getData() + "===");

                                    com.cyratia.media.net.AppVersionInfo appVersionInfo = resultData.getData();

                                    if (appVersionInfo != null) {

                                        update.setUpdateUrl(appVersionInfo.getAndroid_download_url());
                                        update.setVersionCode(appVersionInfo.getVersioncode());
                                        update.setVersionName(appVersionInfo.getAndroid());
                                        update.setAppSize(appVersionInfo.getAndroid_app_size());
                                        update.setUpdateContent(appVersionInfo.getAndroid_text());
                                        // The update is forced only when the server sends the
                                        // exact string "1"; any other value, including null, makes
                                        // it optional.
                                        update.setForced("1".equals(appVersionInfo.getAndroid_force()) ?
                                                true : false);   // 是否强制更新
                                        // Ignore is always cleared on a parsed update.
                                        update.setIgnore(false);
                                    }
                                }
                                return update;
                            }
                        })
                .setCheckNotifier(new MyUpdateNotifier())
                .setDownloadNotifier(new MyDownloadNotifier())
                .setFileCreator(new MyApkFileDownloadPath());

        // Domain setup is bound to the activity's stop event and its completion callback does
        // nothing, so nothing here waits for it.
        DomainManager.getInstance().setLifecycleTransformer(getLifecycleTransformerByStopToActivity(), mView, new DomainManager.Domaincallback() {
            @Override
            public void onCompleted() {
            }
        }).init();

        // The view is built only after the update and domain configuration above are in place.
        mView.initView();
    }

    @Override
    public void selectTab(int position, LinearLayout indicatorView) {
        // Selecting the current tab again does nothing, which also stops the player from being
        // released on repeated taps.
        if (oldPosition == position) {
            return;
        }

        if (fragments == null) {
            initFragment();
        }
        // Casts the view to FragmentActivity, so this presenter only works with a view that is an
        // activity.
        FragmentManager fm = ((FragmentActivity) mView).getSupportFragmentManager();


        switch (position) {
            case 0:
                // Tab 0 also rebuilds its entry when the cached fragment reports no
                // FragmentManager, meaning it is no longer attached; the other tabs reuse any
                // cached instance. Each tab first looks up a fragment by its class simple name, so
                // one already restored by the FragmentManager is reused instead of duplicated.
                if (fragments.get(position) == null || fragments.get(position).getFragmentManager() == null) {
                    Fragment fragment = fm.findFragmentByTag(NetResourceFragment.class.getSimpleName());
                    if (fragment == null) {
                        fragment = new NetResourceFragment();
                    }
                    fragments.put(position, fragment);
                }
                break;
            case 1:
                if (fragments.get(position) == null) {
                    Fragment fragment = fm.findFragmentByTag(AlbumM3u8Fragment.class.getSimpleName());
                    if (fragment == null) {
                        fragment = new AlbumM3u8Fragment();
                    }
                    fragments.put(position, fragment);
                }
                // Moving to tabs 1, 2 or 3 releases the video player here, and again after the
                // switch.
                VideoViewManager.instance().releaseVideoPlayer();
                break;
            case 2:
                if (fragments.get(position) == null) {
                    Fragment fragment = fm.findFragmentByTag(DownLoadManagerNewFragment.class.getSimpleName());
                    if (fragment == null) {
                        fragment = new DownLoadManagerNewFragment();
                    }
                    fragments.put(position, fragment);
                }
                VideoViewManager.instance().releaseVideoPlayer();

                break;
            case 3:
                if (fragments.get(position) == null) {
                    Fragment personalSettingNewFragment = fm.findFragmentByTag(PersonalMainFragment.class.getSimpleName());
                    if (personalSettingNewFragment == null) {
                        personalSettingNewFragment = new PersonalMainFragment();
                    }
                    fragments.put(position, personalSettingNewFragment);
                }
                VideoViewManager.instance().releaseVideoPlayer();

                break;
        }
        // Styling and switching both need the previous index, so oldPosition is updated only after
        // them; with old 0 and new 2, tab 0 gets its upClick icon, tab 2 its downClick icon, and
        // fragment 0 is passed as the one to leave.
        switchTabStyle(position, oldPosition, indicatorView);
        switchFragment(position);
        oldPosition = position;
        // Releases the player for every switch, tab 0 included.
        VideoViewManager.instance().releaseVideoPlayer();
    }

    @Override
    public void autoLogin() {
        AutoLoginManager.getInstance();
        // Auto-login and the daily record run only when a login is already stored; the daily
        // record is sent right after the re-login request is issued, without waiting for its
        // result.
        if (LoginInfoManager.getInstance().isLogin()) {
            AutoLoginManager.getInstance().checkAndlogin(mView.getContext(), getLifecycleTransformerByStopToActivity(), mView);
            dailyRecord();
        }
    }

    private void switchFragment(int position) {
        // A position with no cached fragment, which can happen for an index outside 0 to 3, leaves
        // the view untouched.
        if (fragments.get(position) == null) {
            //fragment为null，说明没被初始化过
            return;
        }

        Fragment from = null;
        if (oldPosition >= 0) {
            from = fragments.get(oldPosition);
        }

        // The view receives the new fragment and the previous one, which is null on the first
        // selection.
        mView.selectTab(fragments.get(position), from);
    }


    /**
     * Expects indicatorView to have a TextView child at each tab index; a missing child would
     * throw NullPointerException.
     */
    private void switchTabStyle(int position, int oldPosition, LinearLayout indicatorView) {

        if (oldPosition > -1) {
            TextView oldText = (TextView) indicatorView.getChildAt(oldPosition);
            oldText.setTextColor(XGApplication.getColorByResId(R.color.navigate_text_unselect));
            SetTextViewDrawable.setTopView(oldText, upClick[oldPosition]);
        }

        TextView currentText = (TextView) indicatorView.getChildAt(position);
        currentText.setTextColor(XGApplication.getColorByResId(R.color.navigate_text_select));
        SetTextViewDrawable.setTopView(currentText, downClick[position]);
    }

    /**
     * Ignored while a timer is running, so a shorter delay requested then has no effect.
     * Observable.interval first emits after one full period and then repeats every period.
     */
    public void starGetMessageRed(long period) {
        if (messagethreadRun == null) {
            differenceTime = period;
            Observable.interval(period, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Captures the handle at subscription time, before the first tick, so
                            // stopGetMessageRed can cancel a timer that has not fired yet.
                            messagethreadRun = disposable;
                        }
                    })
                    .map(new Function<Long, String>() {
                        @Override
                        public String apply(@NonNull Long aLong) throws Exception {
                            // Each tick is mapped to "1", and onNext reacts only to that value, so
                            // every tick calls getMessageRed on the main thread.
                            return "1";
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {

                        }

                        @Override
                        public void onNext(@NonNull String string) {
                            if ("1".equals(string)) {
                                getMessageRed();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Disposing and nulling the handle lets the next starGetMessageRed create a fresh timer with a
     * new period.
     */
    public void stopGetMessageRed() {
        if (messagethreadRun != null) {
            messagethreadRun.dispose();
            messagethreadRun = null;
        }
    }

    /**
     * Throttles requests to one per threadTime. For example, if 200000 ms have passed since the
     * last request, 200000 is below 599900, so a timer of 400000 ms is requested and the call
     * returns without contacting the server.
     */
    public void getMessageRed() {
        long time = System.currentTimeMillis() - getRedTime;
        // The 100 ms slack lets a tick that lands just short of the full period still send its
        // request.
        if (time < threadTime - 100) {
            starGetMessageRed(threadTime - time);
            return;
        }
        // Records the time before the request, so calls made while it is in flight are throttled
        // too.
        getRedTime = System.currentTimeMillis();
        ApiImp.getInstance().GetMessageRed(getLifecycleTransformerByStopToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData>() {

            @Override
            public void onNext(BaseApiResultData baseApiResultData) {
                LogUtil.e("RedMessage---", "baseApiResultData" + baseApiResultData.toString());
                mView.getMessageRed(baseApiResultData.isStatus());
                // A timer started with a shortened delay, such as 400000 ms, is replaced by one
                // with the full 600000 ms period; otherwise the call only starts a timer if none
                // is running.
                if (differenceTime > 0 && differenceTime != threadTime)
                {
                    stopGetMessageRed();
                    starGetMessageRed(threadTime);
                }else
                    starGetMessageRed(threadTime);
            }
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse errorResponse) {

            }
        });
    }


    /**
     * 统计信息三
     */
    @Override
    public void statistics() {
        // Sends device, channel and version details; the token is added only when stored user info
        // exists, and the response is ignored.
        StatisticsRequest request = new StatisticsRequest();
        request.setChannel(XGApplication.ChannelName);
        request.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        request.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        if (SharedPreferencesUtil.getInstance().getUserInfo() != null) {
            request.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        }
        request.setVersion(PackageUtils.getVersionName());

        ApiImp.getInstance().upStatistics(request, getLifecycleTransformerByStopToActivity(), mView,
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

    /**
     * 获取视频信息返回的广告
     */
    @Override
    public void getVideoInfoAd() {
        Log.e("---启动02=", "MainPresenter");

        ApiImp.getInstance().getNewAd(XGApplication.ChannelName, getLifecycleTransformerByStopToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<NewAdResponse>>() {

                    @Override
                    public void onNext(BaseApiResultData<NewAdResponse> result) {
                        // Each non-empty ad list is stored as its toString text under its own
                        // preference key; empty or null lists leave any earlier stored value in
                        // place.
                        NewAdResponse adResponse = result.getData();
                        if (adResponse != null) {
                            if (adResponse.getRecommend() != null && adResponse.getRecommend().size() > 0) {
                                SharedPreferencesUtil.getInstance().putString("KEY_Recommend_Ad_List", adResponse.getRecommend().toString());
                            }
                            if (adResponse.getSearch() != null && adResponse.getSearch().size() > 0) {
                                SharedPreferencesUtil.getInstance().putString("KEY_Search_Ad_List", adResponse.getSearch().toString());
                                // The search and before-play ad flags are only ever set to true
                                // here, never cleared.
                                XGConstant.SearchHasAd = true;
                            }
                            if (adResponse.getBefore_play() != null && adResponse.getBefore_play().size() > 0) {

                                for (NewAdResponse.Info info : adResponse.getBefore_play()) {
                                    // Takes the text after the last slash as the file name; for a
                                    // path ending in "ads/clip.MP4" the name is "clip.MP4", which
                                    // passes the case-insensitive ".mp4" check.
                                    String name = info.getPath().substring(info.getPath().lastIndexOf("/") + 1);
                                    if (name.toLowerCase().contains(".mp4")) {
                                        /*******缓存视频广告**********/
                                        File adFile = new File(FileUtil.AdCache, name);
                                        // Downloads the video again when the cached file is
                                        // missing or shorter than 3 bytes, so an empty or
                                        // truncated file is replaced.
                                        if (!adFile.exists() || adFile.length() < 3) {
                                            DownloadHelper.getInstance().addTask(info.getPath(), adFile, "Download_Action")
                                                    .submit(mView.getContext());
                                        }
                                    }

                                }
                                SharedPreferencesUtil.getInstance().putString("KEY_Detail_Play_Ad_List", adResponse.getBefore_play().toString());
                                XGConstant.videoInfoHasAd = true;
                            }
                            if (adResponse.getStart() != null && adResponse.getStart().size() > 0) {
                                SharedPreferencesUtil.getInstance().putString("KEY_Star_Ad_List", adResponse.getStart().toString());
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {

                    }
                });
    }

    public void starOldDownLoad() {
        /**
         * 启动下载
         */
        XGApplication.downTaskPositionList = XGUtil.loadServiceDownList();

        // Restarts each saved download by passing its URL, encoded as GBK bytes, to the P2P
        // downloader and storing the returned number as the task id text.
        for (LocalVideoInfo videoInfo : XGApplication.downTaskPositionList) {
            try {
                videoInfo.setTid(XGApplication.getp2p().P2Pdoxdownload(videoInfo.getUrl().getBytes("GBK")) + "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void adClickToSercice(int id, String name) {
        // Sends two separate reports per click: this one with ad type 4 and device details, bound
        // to the activity's destroy event; the second with the ad id and token, bound to the
        // fragment's stop event.
        UpDataAdClickRequest upDataAdClickRequest = new UpDataAdClickRequest();
        upDataAdClickRequest.setAd_id(id);
        upDataAdClickRequest.setAd_name(name);
        upDataAdClickRequest.setAd_type(4);
        upDataAdClickRequest.setChannel(XGApplication.ChannelName);
        upDataAdClickRequest.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());
        upDataAdClickRequest.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());
        upDataAdClickRequest.setVersion(PackageUtils.getVersionName());
        ApiImp.getInstance().upDataAdClick(upDataAdClickRequest, getLifecycleTransformerByDestroyToActivity(), mView,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {

                    }

                    @Override
                    public void onNext(BaseApiResultData<String> BaseData) {

                    }
                }
        );

        UpAdClickRequest upAdClickRequest = new UpAdClickRequest();
        upAdClickRequest.setAd_id(id);
        if (LoginInfoManager.getInstance().isLogin()) {
            upAdClickRequest.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        } else {
            // A user who is not logged in is reported with an empty token.
            upAdClickRequest.setToken("");
        }
        ApiImp.getInstance().upAdClick(upAdClickRequest, getLifecycleTransformerByStopToFragment(), mView, new IApiSubscriberCallBack<AdClickStatisticalBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse response) {

            }

            @Override
            public void onNext(AdClickStatisticalBean bean) {
                // The view is told to show the reward only when the response code is 1 and
                // get_five is true.
                if (bean.getCode() == 1 && bean.getGet_five()) {
                    mView.showAdGetFiveMoney(true);
                }
            }
        });
    }

    /*每日签到*/
    public void dailyRecord() {
        // Skips the call when there is no stored user or the token is empty.
        if (SharedPreferencesUtil.getInstance().getUserInfo() == null ||
                TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserInfo().getToken()))
            return;
        // The stored day string marks the last day a record succeeded; when it equals today's
        // "yyyy-MM-dd" string, the method returns without a request.
        String IF_LOGIN_TDAY = SharedPreferencesUtil.getInstance().getString("CHECK_USER_IF_LOGIN_TRUE","2020-02-02");
        SimpleDateFormat format =   new SimpleDateFormat( "yyyy-MM-dd" );
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
        String finalNewDay =   format.format(curDate );

        if (finalNewDay.equals(IF_LOGIN_TDAY)) return;
        String token = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
        ApiImp.getInstance().dailyRecord(token, getLifecycleTransformerByDestroyToActivity(),
                mView, new IApiSubscriberCallBack<CheckUserAtions>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse response) {

                    }

                    @Override
                    public void onNext(CheckUserAtions baseData) {
                        if (baseData.getCode() == 1){
                            // Today's date is saved only on code 1, so a failed or rejected call
                            // is tried again on the next login that day.
                            SharedPreferencesUtil.getInstance().putString("CHECK_USER_IF_LOGIN_TRUE",finalNewDay);
                        }
                    }
                });
    }

    @Override
    public void getWelcomeDialogContent() {
        ApiImp.getInstance().getMainWelcomeDialog(getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<WelcomeDialogResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse response) {

            }

            @Override
            public void onNext(BaseApiResultData<WelcomeDialogResponse> baseData) {
                // Passes the response data straight to the view, null included when the server
                // sends none.
                mView.getWelcomeDialogContent(baseData.getData());
            }
        });

    }
}
