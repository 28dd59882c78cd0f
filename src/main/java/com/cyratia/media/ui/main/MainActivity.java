/*
 * Hosts the app's main screen: a bottom bar switches between four fragments, and the screen also
 * handles deep links, push payloads, a welcome dialog, a "continue watching" banner and a
 * once-a-day share dialog. Setup starts in createdViewByBase. It asks for storage and phone
 * permissions, and once they are granted it drives MainPresenter (fragments, start, statistics,
 * resumed downloads). The presenter calls back into the MainContract.View methods.
 * XGConstant.urlVideoId is static state shared across the class: onCreate, onNewIntent and the
 * wake-up adapter write it, and onResume consumes it and then clears it. The download service is
 * bound in onResume and unbound in onPause, so the two must stay paired.
 */
package com.cyratia.media.ui.main;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.jp3.xg2.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseShareActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.net.bean.UmengPushBean;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.net.bean.WelcomeDialogResponse;
import com.cyratia.media.services.DownLoadSevice;
import com.cyratia.media.ui.personal_setting.XbannerActivity;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.tools.DateUtils;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.GsonUtil;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.NotificationUtils;
import com.cyratia.media.utils.tools.PreferencesUtils;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.fragment_back_listen.HandleBackUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.cyratia.media.utils.upapp.CheckAppVersionUtil;
import com.cyratia.media.utils.views.CustomDialog;
import com.cyratia.media.utils.views.MessageButtonDialog;
import com.cyratia.media.utils.views.welcome_dialog.WelcomeDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseShareActivity implements MainContract.View {
    @BindView(R.id.bottom_group)
    LinearLayout bottomGroup;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.main_welcome)
    ImageView mainWelcomeImage;
    @BindView(R.id.main_welcome_layout)
    RelativeLayout main_welcome_layout;
    @BindView(R.id.main_welcome_time)
    TextView main_welcome_time;
    @BindView(R.id.user_new_msg_ico)
    ImageView userNewMsgIco;
    @BindView(R.id.main_play_old_close)
    ImageView main_play_old_close;
    @BindView(R.id.main_play_old_name)
    TextView main_play_old_name;
    @BindView(R.id.main_paly_old_ll)
    LinearLayout main_paly_old_ll;
    @BindView(R.id.main_play_old_start)
    Button main_play_old_start;
    public static boolean isStatusTextColotChange = false;
    private MainPresenter mainPresenter;
    /**
     * Index of the selected bottom tab, 0 to 3. It is saved in onSaveInstanceState, restored in
     * createdViewByBase, and used in initView to re-click the matching bottom-bar child.
     */
    private int position = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. A second press
     * within 1500 ms of it finishes the activity.
     */
    private long exitTime;
    private WelcomeDialog welcomeDialog;
    /**
     * Set to true when getWelcomeDialogContent creates and shows the dialog. onResume re-shows an
     * existing dialog only while this flag is false.
     */
    private boolean isShowWelcomeDialog = false;
    boolean isOnBindPwdOk = false;
    /**
     * The callbacks are empty, so binding here only keeps DownLoadSevice created
     * (BIND_AUTO_CREATE) while the activity sits between onResume and onPause.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name,
                                       final IBinder service) {
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {

        }
    };

    @OnClick({R.id.bottom_radio_1, R.id.bottom_radio_2, R.id.bottom_radio_3,
            R.id.bottom_radio_4, R.id.main_show_share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_radio_1:
                position = 0;
                XGConstant.AddYOuMengs(XGConstant.Main_Menu_net);
                break;
            case R.id.bottom_radio_2:
                position = 1;
                XGConstant.AddYOuMengs(XGConstant.Search_Word);
                break;
            case R.id.bottom_radio_3:
                if (!LoginInfoManager.getInstance().isLogin()) {
                    LoginDialog();
                    break;
                }
                position = 2;
                XGConstant.AddYOuMengs(XGConstant.Main_Menu_down);
                break;
            case R.id.bottom_radio_4:
                position = 3;
                XGConstant.AddYOuMengs(XGConstant.Main_Menu_mine);
                userNewMsgIco.setVisibility(View.GONE);
                break;
            case R.id.main_show_share:
                redirectActivity(XbannerActivity.class);
                break;
            default:
                break;
        }
        // If switching tabs throws, the code falls back to tab 0, records the same statistic as a
        // tab-0 click, and selects that tab instead.
        try {
            mainPresenter.selectTab(position, bottomGroup);
        } catch (Exception e) {
            position = 0;
            XGConstant.AddYOuMengs(XGConstant.Main_Menu_net);
            mainPresenter.selectTab(position, bottomGroup);
            LogUtil.e("切换crash-", e.toString());
        }


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current tab so that createdViewByBase can restore it when the activity is
        // recreated.
        outState.putInt(XGConstant.KEY_DATA, position);
        LogUtil.e("RayTest", "onSaveInstanceState");
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    /**
     * Receives wake-up data from the install-attribution library. The bound data it carries is
     * written into XGConstant.urlVideoId, which onResume then handles like a deep link.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            Log.e("OpenInstall2221", "getWakeUp : wakeupData = " + appData.toString());
            //获取渠道数据
            appData.getChannel();
            Log.e("OpenInstall2222", "getWakeUp : bindData = " + appData.getData().toString());
            XGConstant.urlVideoId = appData.getData();
        }
    };

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        // The constructed presenter is not kept here. The mainPresenter field is filled only
        // through setPresenter, and every later call in this class depends on that assignment.
        new MainPresenter(this, this);
        RxPermissions rxPermissions = new RxPermissions(this);
        // The intent's data string is read only on a fresh start. On recreation, the saved tab is
        // restored instead, so an old deep link is not handled twice.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(XGConstant.KEY_DATA, 0);
        } else {
            XGConstant.urlVideoId = getIntent().getDataString();
        }
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // P2P 只在获得权限后初始化一次
                            if (!XGConstant.hasInitP2p) {
                                XGConstant.hasInitP2p = true;
                                XGApplication.getp2p().InitP2PServer();
                                if (mainPresenter == null) {
                                    new MainPresenter(MainActivity.this,
                                            MainActivity.this);
                                }
                            }


                            // The order matters: fragments must exist before start() triggers
                            // initView, which clicks a bottom-bar child and shows a fragment. When
                            // permission is denied, only a toast appears and none of this setup
                            // runs.
                            mainPresenter.initFragment();
                            XGConstant.hasMobileNetDownload = SharedPreferencesUtil.getInstance().getBoolean("KEY_HAS_MObile_NET_Download", false);

                            mainPresenter.start();

                            mainPresenter.statistics();

                            mainPresenter.starOldDownLoad();

                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        } else {
                            ToastUtil.showToastLong(XGApplication.getStringByResId(R.string.permission_sd));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastLong(XGApplication.getStringByResId(R.string.permission_sd));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fragments are tagged with their simple class name, and that tag decides the action. A
     * fragment already in the manager is shown, otherwise it is added to R.id.content. When hide
     * is non-null, the previous fragment is hidden in the same transaction.
     * commitAllowingStateLoss lets this run even after onSaveInstanceState.
     */
    @Override
    public void selectTab(Fragment show, Fragment hide) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (hide == null) {
            if (fragmentManager.findFragmentByTag(show.getClass().getSimpleName()) != null) {
                fragmentManager
                        .beginTransaction()
                        .show(show)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager
                        .beginTransaction()
                        .add(R.id.content, show, show.getClass().getSimpleName())
                        .commitAllowingStateLoss();

            }
        } else {
            if (fragmentManager.findFragmentByTag(show.getClass().getSimpleName()) != null) {
                fragmentManager
                        .beginTransaction()
                        .hide(hide)
                        .show(show)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager
                        .beginTransaction()
                        .hide(hide)
                        .add(R.id.content, show, show.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            }
        }

    }

    @Override
    public void initView() {
        if (XGConstant.isShowDouYouOpen) {
            bottomGroup.setVisibility(View.VISIBLE);
        } else {
            bottomGroup.setVisibility(View.GONE);
        }
        LogUtil.e("RayTest", "main initView");
        mainPresenter.autoLogin();
        // Simulated click on the restored tab, which goes through onViewClick and so also records
        // statistics and runs the login check.
        bottomGroup.getChildAt(position).performClick();
        // The version check and the notification-permission prompt wait 1.5 s, so they appear
        // after the main screen has been laid out.
        content.postDelayed(new Runnable() {
            @Override
            public void run() {
                CheckAppVersionUtil.checkApp(true);
                CheckNotificationIsOpen();
            }
        }, 1500);


        EventBus.getDefault().post(XGConstant.CheckUpdateSize);

        ///老片情况
        showNewPlayOld();


        checkSameDay();


        OpenInstall.reportRegister();

    }

    /**
     * Handles a relaunch of an activity that is already running. setIntent makes later getIntent
     * calls see the new intent. The new data string is stored for onResume to consume.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //从后台唤起app时，通过getIntent .getData方式获取
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
        //此行代码对于已经获取初始化时获取过参数的情况，需要在onNewIntent中替换老的intent，才能在getIntent中获取到新的intent
        setIntent(intent);
        XGConstant.urlVideoId = intent.getDataString();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each extra whose value is a String is parsed as a push payload and gets its own
            // dialog. Bundle.getString returns null for values of other types, so those are
            // skipped. A payload that fails to parse shows a toast and does not stop the loop.
            for (String key : bundle.keySet()) {
                String value = bundle.getString(key);
                if (value != null) {
                    try {
                        XGConstant.u_video_id = 1;
                        GetAlertDialog(GsonUtil.toClass(value, UmengPushBean.class));
                    } catch (Exception e) {
                        LogUtil.e("", "哎呀呀 数据有问题啊: " + e.toString());
                        ToastUtil.showToastShort(getStringByResId(R.string.net_error_for_json));
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        bindService(new Intent(this, DownLoadSevice.class), connection,
                Service.BIND_AUTO_CREATE);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The first resume builds the welcome dialog. It uses a response passed in the launch
        // bundle under KEY_DATA_2 when one exists, otherwise it asks the presenter to fetch one,
        // and the presenter answers through getWelcomeDialogContent.
        if (welcomeDialog == null) {
            WelcomeDialogResponse welcomeDialogResponse = (WelcomeDialogResponse) getBundle().getSerializable(XGConstant.KEY_DATA_2);
            if (welcomeDialogResponse != null) {
                getWelcomeDialogContent(welcomeDialogResponse);
            } else {
                mainPresenter.getWelcomeDialogContent();
            }
        } else {
            if (!isShowWelcomeDialog) {
                welcomeDialog.show();
            }
        }

        mainPresenter.getMessageRed();

        if (!TextUtils.isEmpty(XGConstant.urlVideoId)) {
            // Link-style values start a P2P download. Any other value is taken as a numeric video
            // id that opens the detail page.
            if (XGConstant.urlVideoId.startsWith("ftp://") || XGConstant.urlVideoId.startsWith("jianpian://") || XGConstant.urlVideoId.startsWith("jianpianplay://")) {
                try {
                    String app = URLDecoder.decode(XGConstant.urlVideoId, "UTF-8");
                    String[] parts = app.split("\\|");
                    String url = parts[0].replace("jianpian://", "ftp://");
                    String[] titles = url.split("/");
                    String title = titles[titles.length - 1];

                    if (url.contains("intent://")) {
                        String beforeHash = url.split("#")[0];
                        String afterScheme = beforeHash.split("//")[1];
                        url = "ftp://" + afterScheme;
                    }

                    if (url.contains("jianpianplay://")) {
                        url = parts[0].replace("jianpianplay://", "ftp://");
                    }

                    // The URL is passed to the P2P layer as GBK bytes. A return of -1 is treated
                    // as "already downloaded": a toast is shown and the link is cleared before the
                    // early return.
                    int tid = XGApplication.getp2p().P2Pdoxdownload(url.getBytes("GBK"));

                    if (tid == -1) {
                        ToastUtil.showToastShort("当前影片已经下载完成,请在资源管理-已完成 中查看");
                        XGConstant.urlVideoId = null;
                        return;
                    }

                    XGApplication.tid = tid;

                    boolean ifFind = false;
                    LocalVideoInfo findVideoInfo = null;
                    List<LocalVideoInfo> listLoad = XGUtil.loadList();
                    // Looks for an existing local entry with the same URL. If one is found, it is
                    // played directly and no new entry is added.
                    for (int i = 0; i < listLoad.size(); i++) {
                        findVideoInfo = listLoad.get(i);
                        if (url.equals(findVideoInfo.getUrl())) {
                            ifFind = true;
                            break;
                        }
                    }
                    if (!ifFind) {
                        LocalVideoInfo homeInfo = new LocalVideoInfo();
                        long hasDown = XGApplication.getp2p().P2Pgetdownsize(XGApplication.tid);
                        long TotalSize = XGApplication.getp2p().P2Pgetfilesize(XGApplication.tid);

                        homeInfo.setInfo(FileUtil.getSize(TotalSize));


                        // Progress is stored in thousandths, and a zero total size gives "0" so
                        // that no division by zero occurs. For example, 250 bytes of 1000 gives
                        // 250 * 1000 / 1000 = 250.
                        if (TotalSize == 0) {
                            homeInfo.setPercent("0");
                        } else {
                            homeInfo.setPercent((int) (hasDown * 1000 / TotalSize) + "");
                        }
                        homeInfo.setUrl(url);
                        Uri uri = Uri.parse(url);
                        homeInfo.setTitle(uri.getLastPathSegment());
                        homeInfo.setSpeed_info("--KB");
                        homeInfo.setVideoImageByResour(R.mipmap.bg_add_video_default);
                        homeInfo.setIfDown(true);
                        // A new task is marked started only while fewer than downLoadingMax tasks
                        // are active. Otherwise it is saved as stopped.
                        if (XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax) {
                            homeInfo.setRunning("started");//状态 - 图标
                        } else {
                            homeInfo.setRunning("stopped");//状态 - 图标
                        }
                        homeInfo.setTid(String.valueOf(XGApplication.tid));
                        // The new entry goes to the front of the saved list. An OffLineDownEven
                        // event is then posted so that download views can refresh.
                        listLoad.add(0, homeInfo);

                        XGUtil.saveList(listLoad);


                        ToastUtil.showToastShort(getString(R.string.add_down_url_success));


                        XGApplication.isLoad = true;

                        XGApplication.flag = true;

                        EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(1));

                        XGUtil.playXG(homeInfo, this);

                    } else if (findVideoInfo != null) {
                        XGUtil.playXG(findVideoInfo, this);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    ToastUtil.showToastShort(getString(R.string.add_down_url_error));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    ToastUtil.showToastShort(getString(R.string.add_down_url_error));
                }
            } else {
                SearchVideoInfoBean bean = new SearchVideoInfoBean();
                try {
                    // A non-numeric value only logs the NumberFormatException, and the value is
                    // still cleared below.
                    bean.setId(Integer.parseInt(XGConstant.urlVideoId.trim()));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(XGConstant.KEY_DATA, bean);

                    redirectActivity(VideoInfoActivity.class, bundle);
                } catch (NumberFormatException e) {
                    LogUtil.e("MainActivity", "urlVideoId: " + e.toString());
                }

            }
            // Clearing the value makes each deep link run only once, even though onResume runs on
            // every return to this screen.
            XGConstant.urlVideoId = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the bindService call in onResume. The presenter's message polling also stops
        // while the activity is paused.
        unbindService(connection);

        mainPresenter.stopGetMessageRed();
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        // The cast requires the presenter passed in to be a MainPresenter, otherwise a
        // ClassCastException is thrown.
        mainPresenter = (MainPresenter) presenter;

    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    protected void OnSharePlatformClick(final SnsPlatform sharePlatform, String msgcode) {
        sendMessage(sharePlatform);

    }


    @Override
    protected void onClickTitleBack() {

    }

    @Override
    protected void onDestroy() {
        // Teardown: the wake-up adapter reference is dropped, the EventBus registration made in
        // onResume is removed, and the presenter's message subscription is disposed. The active
        // download positions are then saved and every download is stopped.
        super.onDestroy();
        wakeUpAdapter = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mainPresenter != null && mainPresenter.messagethreadRun != null) {
            mainPresenter.messagethreadRun.dispose();
        }

        XGUtil.saveServiceDownList(XGApplication.downTaskPositionList);

        XGUtil.stopAll("", true);

    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        // Fragments get first chance to consume the key. Otherwise a back press within 1500 ms of
        // the previous one exits. For example, presses at 0 ms and 1000 ms exit, while presses at
        // 0 ms and 2000 ms only show the toast again.
        if (HandleBackUtil.handleBackPress(this)) {
            return true;
        }
        if (keycode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 1500) {
                ToastUtil.showToastShort(getStringByResId(R.string.exit_again));
                exitTime = System.currentTimeMillis();
            } else {
                SharedPreferencesUtil.getInstance().putBoolean("KEY_FIRST_TIME_USE_CLOSE_AD", false);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    public void getMessageRed(boolean hasNewMsg) {
        XGConstant.hasNewMSg = hasNewMsg;
        if (hasNewMsg) {
            if (mainPresenter.oldPosition != 3) {
                userNewMsgIco.setVisibility(View.VISIBLE);
            }
            mainPresenter.showRedPoit();
        }
    }


    /*
     *推送
     * */
    public void GetAlertDialog(final UmengPushBean umengPushBean) {
        // Resets the flag that onNewIntent sets to 1 just before calling this method.
        XGConstant.u_video_id = 0;

        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog,
                R.layout.umeng_push_item);
        dialog.show();

        TextView cancel = dialog.findViewById(R.id.cancel);

        final TextView ok = dialog.findViewById(R.id.ok);

        TextView umpush_title = dialog.findViewById(R.id.umpush_title);

        ImageView umpush_img = dialog.findViewById(R.id.umpush_img);

        TextView umeng_yanyuan = dialog.findViewById(R.id.umeng_yanyuan);

        TextView umeng_leixing = dialog.findViewById(R.id.umeng_leixing);

        TextView umeng_shuoming = dialog.findViewById(R.id.umeng_shuoming);

        umpush_img.setImageResource(R.drawable.ic_danmuku_on);
        XGUtil.testReferer(this, umengPushBean.getImages(), umpush_img, R.mipmap.bg_video_plact_vertical);

        umpush_title.setText(umengPushBean.getTitle());

        umeng_yanyuan.setText(umengPushBean.getWriters());

        // The info line is built as year / score / duration/released, and the last separator has
        // no spaces.
        umeng_leixing.setText(umengPushBean.getYear() + " / " + umengPushBean.getScore() + " / " + umengPushBean.getDuration() + "/" + umengPushBean.getReleased());

        umeng_shuoming.setText(umengPushBean.getDescription());

        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only ids greater than 1 open the detail page. It is started from the application
                // context, so FLAG_ACTIVITY_NEW_TASK is required.
                if (umengPushBean != null && umengPushBean.getId() > 1) {
                    Bundle bundle = new Bundle();
                    SearchVideoInfoBean bean = new SearchVideoInfoBean();
                    bean.setId(umengPushBean.getId());
                    bundle.putSerializable(XGConstant.KEY_DATA, bean);
                    Intent intent = new Intent(getApplicationContext(), VideoInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(bundle);
                    getApplication().startActivity(intent);
                } else {
                    ToastUtil.showToastShort(getStringByResId(R.string.net_error_for_json));
                }
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareCheck(umengPushBean);
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds the share text by putting the video title in place of the "影片名称" placeholder. For a
     * logged-in user, a second template is used, followed by the invite link with the user's
     * invite code and the channel name.
     */
    public void ShareCheck(UmengPushBean umengPushBean) {
        String DialogMessage = SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_VIDEO");
        DialogMessage = DialogMessage.replace("影片名称", umengPushBean.getTitle());
        UserInfo userInfo = SharedPreferencesUtil.getInstance().getUserInfo();
        if (userInfo != null) {
            String share_VideoInfo_Message_Fee = SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_VIDEO_NEW");
            String urlLogin = SharedPreferencesUtil.getInstance().getShareContent("KEY_Share_OPENINSTALL_URL") + "?invite=" + userInfo.getInvite();
            DialogMessage = share_VideoInfo_Message_Fee.replace("影片名称", umengPushBean.getTitle()) +
                    "【" + urlLogin + "_" + XGApplication.ChannelName + XGApplication.getStringByResId(R.string.dialog_show_share100_title_3day);
        }
        showDialogMenu(DialogMessage, false);
    }


    /**
     * When notifications are disabled, offers a shortcut to the app's system settings. Declining
     * does nothing.
     */
    private void CheckNotificationIsOpen() {
        boolean isNotificationEnabled = NotificationUtils.isNotificationEnabled(this);
        // 如果通知未开启
        if (!isNotificationEnabled) {
            new MessageButtonDialog<>(this, getString(R.string.message_dialog_title), getString(R.string.message_dialog_notification), false, new MessageButtonDialog.MyDialogOnClick() {
                @Override
                public void btnOk(MessageButtonDialog dialog) {
                    NotificationUtils.toAppSetting(MainActivity.this);
                }

                @Override
                public void btnNo(MessageButtonDialog dialog) {

                }
            }).show();
        }
    }


    /**
     * Posted from elsewhere in the app to return to the first tab. Clicking the child rather than
     * calling selectTab directly keeps statistics and tab state consistent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.SwitchMainTab switchMainTab) {
        bottomGroup.getChildAt(0).performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPwdOk(EvenBusEven.OnBindPwdOk onBindPwdOk) {
        isOnBindPwdOk = true;
    }


    @Override
    public void getWelcomeDialogContent(WelcomeDialogResponse  responseBody) {
        // A dialog is created only while the activity is active, only once, and only when the
        // server response has show == 1.
        if (isActive && welcomeDialog == null && responseBody.getShow() == 1) {
            isShowWelcomeDialog = true;
            welcomeDialog = new WelcomeDialog(this, responseBody);
            welcomeDialog.show();
        }
    }

    @Override
    public void showAdGetFiveMoney(boolean isSucc) {
        if (isSucc) {
            ToastUtil.showToastShort("恭喜你获得五元奖励！");

            AdScoreDeteleDialog();
        }
    }

    /**
     * Offers to resume the first item from the next-play list. The banner is visible only when
     * isShowDouYouOpen is set, and a timer hides it after 6 seconds whether or not the user acts
     * on it.
     */
    public void showNewPlayOld() {
        final List<LocalVideoInfo> list = XGUtil.loadNextPlayItemVideo();
        if (list != null && list.size() > 0) {
            if (XGConstant.isShowDouYouOpen) {
                main_paly_old_ll.setVisibility(View.VISIBLE);
            } else {
                main_paly_old_ll.setVisibility(View.GONE);
            }

            main_play_old_name.setText(list.get(0).getTitle() + "");

            main_play_old_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalVideoInfo vodInfo = new LocalVideoInfo();
                    vodInfo.setVod_id(list.get(0).getTid() + "");
                    vodInfo.setUrl(list.get(0).getUrl());
                    vodInfo.setTid(list.get(0).getTid() + "");
                    // An entry without a URL, or with an m3u8 URL or the player's
                    // DefaultNOSamePlayMode marker, opens the detail page using its tid parsed as
                    // an integer. Any other entry plays directly through XGUtil.playXG.
                    if (list.get(0).getUrl() == null || list.get(0).getUrl().equals("")) {
                        Bundle bundle = new Bundle();
                        SearchVideoInfoBean bean = new SearchVideoInfoBean();
                        bean.setId(Integer.parseInt(list.get(0).getTid()));
                        bundle.putSerializable(XGConstant.KEY_DATA, bean);
                        redirectActivity(VideoInfoActivity.class, bundle);
                    } else {
                        if (list.get(0).getUrl() != null && (list.get(0).getUrl().contains(".m3u8") || list.get(0).getUrl().contains(".M3U8") || list.get(0).getUrl().contains(SuperPlayerView.DefaultNOSamePlayMode))) {
                            Bundle bundle = new Bundle();
                            SearchVideoInfoBean bean = new SearchVideoInfoBean();
                            bean.setId(Integer.parseInt(list.get(0).getTid()));
                            bundle.putSerializable(XGConstant.KEY_DATA, bean);
                            redirectActivity(VideoInfoActivity.class, bundle);
                        } else {
                            XGUtil.playXG(vodInfo, MainActivity.this);
                        }
                    }
                }
            });

            main_play_old_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    main_paly_old_ll.setVisibility(View.GONE);
                }
            });
        } else {
            main_paly_old_ll.setVisibility(View.GONE);
        }
        //通知6秒后消失
        Observable.timer(6000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // The activity may be gone (its views unbound) by the time 6 s have passed.
                if (main_paly_old_ll != null) {
                    main_paly_old_ll.setVisibility(View.GONE);
                }
            }
        });
    }


    CustomDialog dialog;

    /**
     * Only the confirm button records today's date. Closing the dialog with the close icon leaves
     * the date unchanged, so the dialog appears again on the next launch that same day.
     */
    public void ShowShare100MoneyDialog() {
        dialog = new CustomDialog(this, R.style.customDialog, R.layout.dialog_show_share100);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        TextView ok = dialog.findViewById(R.id.ok);
        ImageView close = dialog.findViewById(R.id.close);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PreferencesUtils.putString(XGApplication.getContext(), IF_SAME_SHOW_SHARE, DateUtils.getNowDate());
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


    }

    String IF_SAME_SHOW_SHARE = "IF_SAME_SHOW_SHARE";

    /**
     * The default "100" never matches a date, so the dialog shows on the first launch. After that,
     * it shows until the confirm button stores today's date.
     */
    public void checkSameDay() {
        String oldDate = PreferencesUtils.getString(XGApplication.getContext(), IF_SAME_SHOW_SHARE, "100");
        if (!oldDate.equals(DateUtils.getNowDate())) {
            ShowShare100MoneyDialog();
        }
    }
}
