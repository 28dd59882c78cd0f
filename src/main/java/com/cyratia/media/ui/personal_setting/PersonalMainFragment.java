/*
 * Builds the account screen, switching between a guest layout and a logged-in layout depending on
 * whether a cached user JSON exists under the "userInfonew" preference key. getUserInfo parses
 * that JSON into the userInfo field and then calls initView to fill in the nickname, VIP state,
 * avatar and settings switches. UpdateUserMsg and UpdateVIP fetch a fresh user from the server,
 * write it back to preferences and call getUserInfo again, so the preference entry is the single
 * state that every refresh path goes through. EventBus events delivered between onMyCreateView and
 * onDestroy report login changes and cache-size updates. The banner area tries an SDK banner first
 * and falls back to an XBanner fed either by cached ad data or by two local images. Clearing the
 * cache deletes data on an IO thread and then broadcasts refresh events from the main thread.
 */
package com.cyratia.media.ui.personal_setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.jp3.xg2.R;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.LocalImageInfo;
import com.sz.ads_lib.listener.OnSspBannerListener;
import com.sz.ads_lib.listener.SspError;
import com.sz.ads_lib.view.SspBannerView;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.AdClickStatisticalBean;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.NewAdResponse;
import com.cyratia.media.net.bean.NewAdResponseXbanner;
import com.cyratia.media.net.bean.TokenRequest;
import com.cyratia.media.net.bean.UpAdClickRequest;
import com.cyratia.media.net.bean.UpDataAdClickRequest;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.ad_model.AdModelActivity;
import com.cyratia.media.ui.bind_phone.LoginActivity;
import com.cyratia.media.ui.feed_back.FeedBackActivity;
import com.cyratia.media.ui.feed_back.qiupian.QiuPianActivity;
import com.cyratia.media.ui.invite_friends.InviteFriendActivity;
import com.cyratia.media.ui.new_download_manage.play_like.UserSaveActivity;
import com.cyratia.media.ui.new_download_manage.play_record.PlayingRecordActivity;
import com.cyratia.media.ui.task_center.TaskCenterActivity;
import com.cyratia.media.ui.vip_money.VipMoneyActivity;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.DeviceUtils;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.GsonUtil;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.PackageUtils;
import com.cyratia.media.utils.tools.SDUtils;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.cyratia.media.utils.upapp.CheckAppVersionUtil;
import com.cyratia.media.utils.views.MessageButtonDialog;
import com.cyratia.media.utils.views.RemindDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalMainFragment extends BaseFragment {
    @BindView(R.id.tv_mIdentifierCode)
    TextView tv_mIdentifierCode;
    /**
     * Shown only when no cached user JSON exists; getUserInfo keeps it and loginTrue mutually
     * exclusive.
     */
    @BindView(R.id.personal_login_false)
    LinearLayout loginFlase;
    @BindView(R.id.ll_mIdentifierCode)
    LinearLayout ll_mIdentifierCode;
    @BindView(R.id.personal_login_true)
    LinearLayout loginTrue;
    @BindView(R.id.personal_main_xbanner)
    XBanner mine_xbanner;
    /**
     * The VIP claim row is visible only in the logged-in state.
     */
    @BindView(R.id.persion_vip_get)
    LinearLayout personVipGet;
    /**
     * Container that receives the SDK banner view once it loads; it is hidden whenever the XBanner
     * path is used instead.
     */
    @BindView(R.id.personal_main_xbanner_sdk)
    FrameLayout personal_main_xbanner_sdk;
    @BindView(R.id.sw_download_set)
    SwitchCompat sw_download_set;
    @BindView(R.id.sw_dark_set)
    SwitchCompat swDarkSet;
    @BindView(R.id.bt_clear_cache_size)
    TextView bt_clear_cache_size;
    @BindView(R.id.bt_invite_code)
    TextView bt_invite_code;
    @BindView(R.id.iv_user_profile)
    ImageView iv_user_profile;
    @BindView(R.id.bt_pianpian_new_msg)
    TextView bt_pianpian_new_msg;
    /**
     * Sign-in button whose checked state, text and colour mirror the cached user's mission_sign_in
     * flag.
     */
    @BindView(R.id.bottom_radio_sign_in_points)
    RadioButton bottom_radio_sign_in_points;
    @BindView(R.id.tv_personal_nick_name)
    TextView tv_personal_nick_name;
    @BindView(R.id.iv_vip_icon)
    ImageView iv_vip_icon;
    @BindView(R.id.tv_vip_end_time)
    TextView tv_vip_end_time;
    @BindView(R.id.bt_version_number)
    TextView bt_version_number;

    /**
     * Invite-code dialog, created on first use and reused after that; onDestroy dismisses it and
     * clears the reference.
     */
    private RemindDialog dialog;
    /**
     * Created only when XGConstant.Show_AD_By_SDK is set, so it stays null otherwise; onDestroy
     * checks for null before destroying it.
     */
    private SspBannerView mSspBannerView;
    

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_main;
    }

    /**
     * Set by getUserInfo to whether the preference key held a value; true means the user JSON was
     * found and parsed.
     */
    boolean isLoginTrue = false;
    /**
     * initXBanner sets this before the adapter and click listener run, and both read it to decide
     * whether to cast each banner model to LocalImageInfo or to NewAdResponseXbanner, so it must
     * always match the kind of data last passed to setBannerData.
     */
    boolean isAdData = false;//是否是广告数据、是否是用户数据根据此值进行判断数据处理
    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy; the two @Subscribe methods below receive
        // events only while registered.
        EventBus.getDefault().register(this);
        // Runs before the other setup so that userInfo and the login layouts are in place before
        // any view reads them.
        getUserInfo();//创建获取用户信息
        showNewMsg();
        initBannerSdk();
        LogUtil.e("获取大小-0000","============================="+FileUtil.getDefaultSaveFlieSize());
        // The size string comes straight from FileUtil; clearCatch later blanks this label, and
        // onMessageUpdateSize refills it.
        bt_clear_cache_size.setText(FileUtil.getDefaultSaveFlieSize());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            UpdateUserMsg();
        }


    }

    @Override
    protected void onVisible() {
        // Re-checks the new-message badge each time the fragment becomes visible, because the
        // global flag can change while it is hidden.
        super.onVisible();
        showNewMsg();
    }

    /**
     * Only ever makes the badge visible; hiding it happens in the bt_pianpian click, which also
     * clears XGConstant.hasNewMSg so this method will not show it again.
     */
    public void showNewMsg() {
        if (XGConstant.hasNewMSg) {
            bt_pianpian_new_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A missing key (null) means guest: userInfo becomes null, which the click handlers use as
     * their login gate. Otherwise the JSON is parsed into userInfo and the logged-in layouts are
     * shown. Both paths end in initView, so every login change re-renders the whole header and the
     * settings.
     */
    private void getUserInfo() {
        String userinfo = SharedPreferencesUtil.getInstance().getString("userInfonew", null);
        if (userinfo != null) {//登录后展示的
            loginFlase.setVisibility(View.GONE);
            loginTrue.setVisibility(View.VISIBLE);
            personVipGet.setVisibility(View.VISIBLE);
            isLoginTrue = true;
            // GsonUtil turns the stored JSON back into a UserInfo; UpdateUserMsg and UpdateVIP are
            // the shown paths that write this key.
            userInfo = GsonUtil.toClass(userinfo, UserInfo.class);
            tv_personal_nick_name.setText(userInfo.getNickname());

        } else {//未登录
            isLoginTrue = false;
            personVipGet.setVisibility(View.GONE);
            loginFlase.setVisibility(View.VISIBLE);
            loginTrue.setVisibility(View.GONE);
            userInfo = null;
        }
        initView();
    }

    //更新SD卡的目录大小字符串
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageUpdateSize(String updateSize) {
        LogUtil.e("获取大小-00111","============================="+FileUtil.getDefaultSaveFlieSize());
        // equals is called on the event itself, so the posted String is the receiver and the
        // constant is the argument.
        if (updateSize.equals(XGConstant.CheckUpdateSize)) {
            bt_clear_cache_size.setText(FileUtil.getDefaultSaveFlieSize());
        }
    }

    //更新用户的信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.CheckLoginDefault event) {
       /*登录状态变化*/
        getUserInfo();
    }

    /**
     * Null exactly when getUserInfo found no cached JSON; most of the actions in onViewClicked
     * depend on this field.
     */
    private UserInfo userInfo;

    /**
     * Renders the header from userInfo and LoginInfoManager, then wires the two setting switches
     * and the invite-code row. The sign-in button ends up INVISIBLE in both branches, although the
     * VIP branch still sets its checked state, text and enabled state.
     */
    private void initView() {
        if (LoginInfoManager.getInstance().isVip()) {
            // This branch reads userInfo without a null check, so it relies on getUserInfo having
            // parsed a user whenever isVip returns true.
            tv_personal_nick_name.setText(userInfo.getNickname());
            bottom_radio_sign_in_points.setVisibility(View.INVISIBLE);
            if (userInfo.isMission_sign_in()) {//今日签到
                // On a RadioButton, toggle only checks an unchecked button and never unchecks it,
                // so this always leaves the button checked.
                bottom_radio_sign_in_points.toggle();
                bottom_radio_sign_in_points.setText("今日已签到");
                bottom_radio_sign_in_points.setTextColor(getResources().getColor(R.color.gray_66));
                bottom_radio_sign_in_points.setEnabled(false);
            } else {//未签到
                bottom_radio_sign_in_points.setChecked(false);
                bottom_radio_sign_in_points.setText("签到领取积分");
                bottom_radio_sign_in_points.setTextColor(getResources().getColor(R.color.color_common_title));
                bottom_radio_sign_in_points.setEnabled(true);
            }
            iv_vip_icon.setImageResource(R.drawable.vip_icon);
            iv_vip_icon.setVisibility(View.VISIBLE);
            tv_vip_end_time.setVisibility(View.VISIBLE);
            // The VIP end date from the user object is substituted into the vip_end_time_txt
            // format string.
            tv_vip_end_time.setText(getResources().getString(R.string.vip_end_time_txt, userInfo.getVip_end()));
        } else {
            // The guest text is used both when there is no user and when the user has an empty
            // nickname.
            if (userInfo == null) {
                tv_personal_nick_name.setText("访客_请点击头像进行登录");
            } else if (TextUtils.isEmpty(userInfo.getNickname())) {
                tv_personal_nick_name.setText("访客_请点击头像进行登录");
            } else {
                tv_personal_nick_name.setText(userInfo.getNickname());
            }
            iv_vip_icon.setImageResource(R.drawable.not_vip_icon);
            tv_vip_end_time.setText(getStringByRes(R.string.vip_old_time));
            bottom_radio_sign_in_points.setVisibility(View.INVISIBLE);
        }
        bt_version_number.setText("V " + PackageUtils.getVersionName());

        // Starts as an empty string so that guests and users without an avatar URL fall through to
        // the default mipmap below.
        String imgUrl = "";
        if (userInfo != null) {
            imgUrl = userInfo.getAvatar();
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            // The default avatar serves as both the placeholder and the error image while the
            // remote avatar loads.
            XGUtil.testRefererWithError(getContext(), imgUrl, iv_user_profile, R.mipmap.avatar, R.mipmap.avatar);
        } else {
            iv_user_profile.setImageResource(R.mipmap.avatar);
        }
        /*载入手机网络缓存设置*/
        sw_download_set.setChecked(XGConstant.hasMobileNetDownload);
        // setChecked above runs before a new listener is attached; on later initView calls the
        // previous listener is still attached, but the value equals the flag that listener keeps
        // in sync, so nothing changes and nothing fires.
        sw_download_set.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Updates the in-memory flag and also persists it, so the setting survives a
                // restart.
                XGConstant.hasMobileNetDownload = isCheck;
                SharedPreferencesUtil.getInstance().putBoolean("KEY_HAS_MObile_NET_Download", isCheck);
                // Turning the switch off stops all downloads only when the task list is non-empty;
                // for example, with 2 queued tasks it stops them, posts OffLineDownEven(5) and
                // shows the toast, while with 0 tasks it only saves the setting.
                if (!isCheck) {//当关闭的时候进行一些处理
                    if (XGApplication.downTaskPositionList.size() > 0) {
                        XGUtil.stopAll("", false);
                        EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(5));
                        ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.net_mobile_stopself_download));
                    }
                }
                LogUtil.e("是否允许手机网络下载", isCheck + "==");
            }
        });

        swDarkSet.setChecked(XGConstant.isDarkMode);
        swDarkSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Ignores changes that do not come from a touch, such as setChecked in initView
                // after a recreate; without this guard a programmatic change would recreate the
                // activity again.
                if (!swDarkSet.isPressed()) {
                    return;
                }
                XGConstant.isDarkMode = isCheck;
                SharedPreferencesUtil.getInstance().putBoolean("KEY_IS_DRAK", isCheck);
                // Recreating the activity rebuilds this fragment as well, so the new mode takes
                // effect on the next layout pass.
                getActivity().recreate();
            }
        });
        // The invite-code row is shown only when the constant equals "0" and hidden for any other
        // value.
        if (!XGConstant.OpenInstall_GET_INVITE_CODE.equals("0")){
            bt_invite_code.setVisibility(View.GONE);
        }else{
            bt_invite_code.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.bt_check_version, R.id.iv_user_profile, R.id.bt_clear_cache, R.id.bt_feed_back, R.id.bt_user_save,
            R.id.bt_pianpian
            , R.id.bt_invite_friends, R.id.bt_play_record, R.id.bt_points_record,
            R.id.logout, R.id.person_login_ok, R.id.person_register_ok, R.id.bt_invite_money,R.id.persional_main_vip_get
            , R.id.bt_invite_code, R.id.bt_changer_ad_model, R.id.bottom_radio_sign_in_points})
    public void onViewClicked(View view) {
        // Most actions check userInfo and send guests to LoginDialog instead. Login and register
        // both open LoginActivity with request code 101 and differ only in the index extra (1 or
        // 0), and onActivityResult handles what comes back.
        switch (view.getId()) {
            case R.id.bottom_radio_sign_in_points:
                signIn();//签到
                break;
            case R.id.bt_check_version:
                check_version();
                break;
            case R.id.iv_user_profile:
                // A guest tapping the avatar gets no response; the profile screen opens only for a
                // logged-in user.
                if (userInfo != null) {
                    profile_setting();
                }
                break;
            case R.id.bt_clear_cache:
                clearCatch();
                break;
            case R.id.bt_feed_back://意见反馈
                redirectActivity(FeedBackActivity.class);
                break;
            case R.id.bt_user_save://我的收藏
                if (userInfo != null) {
                    redirectActivity(UserSaveActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case R.id.bt_pianpian: //影视求片
                if (userInfo != null) {
                    // Clears the global flag before leaving, so that showNewMsg on return will not
                    // bring the badge back.
                    XGConstant.hasNewMSg = false; //求片为已读
                    bt_pianpian_new_msg.setVisibility(View.INVISIBLE);
                    redirectActivity(QiuPianActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case R.id.bt_play_record:
                if (userInfo != null) {
                    redirectActivity(PlayingRecordActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case R.id.bt_points_record:
                if (userInfo != null) {
                    redirectActivity(TaskCenterActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case R.id.bt_invite_friends:
                if (userInfo != null) {
                    redirectActivity(InviteFriendActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case R.id.bt_invite_code:
                if (userInfo != null) {
                    showInputInviteCodeDialog();
                } else {
                    LoginDialog();
                }
                break;
            case R.id.bt_changer_ad_model:
                if (userInfo != null) {
                    redirectActivity(AdModelActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case R.id.logout:
                logout();
                break;
            case R.id.person_login_ok://登录
                Intent intent = new Intent(getContext(), LoginActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TAG_DEFAULT_INDEX_NEW", 1);
                intent.putExtras(bundle);
                // Request code 101 returns through onActivityResult, where RESULT_OK refreshes the
                // user from the server.
                startActivityForResult(intent, 101);
                break;
            case R.id.person_register_ok://注册
                Intent registerIntent = new Intent(getContext(), LoginActivity.class);
                Bundle registerBundle = new Bundle();
                registerBundle.putInt("TAG_DEFAULT_INDEX_NEW", 0);
                registerIntent.putExtras(registerBundle);
                startActivityForResult(registerIntent, 101);
                break;
            case R.id.bt_invite_money:
                if (userInfo != null) {
                    redirectActivity(VipMoneyActivity.class);
                } else {
                    LoginDialog();
                }
                break;
            case R.id.persional_main_vip_get:
                if (userInfo != null) {
                    UpdateVIP();
                } else {
                    LoginDialog();
                }
                break;
        }
    }

    //点击更新VIP到期时间
    public void UpdateVIP() {
        // The request is bound until STOP, so a response that arrives after the fragment stops is
        // dropped. On success the returned user is saved and the screen is re-rendered; on any
        // error the exchange dialog is shown.
        ApiImp.getInstance().updateVipV2(bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                showCheckExchangeDialog();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(BaseApiResultData<UserInfo> simpleApiResultData) {
                // The user is saved before getUserInfo runs, because getUserInfo reads from
                // preferences and not from this response.
                SharedPreferencesUtil.getInstance().setUserInfo(simpleApiResultData.getUser());
                getUserInfo();
                ToastUtil.showToastShort(simpleApiResultData.getMessage(),Gravity.BOTTOM);
            }
        });
    }


    private void showInputInviteCodeDialog() {
        // Only the dialog object is cached; its content view is inflated again on every call, so
        // the input box starts empty each time.
        if (dialog == null) {
            dialog = new RemindDialog(getContext());
            dialog.getWindow().setBackgroundDrawableResource(R.color.transform);
        }
        View dialogView = View.inflate(getContext(), R.layout.dialog_input_code, null);
        EditText invite_input_box = dialogView.findViewById(R.id.invite_input_box);
        final TextView btnOk = dialogView.findViewById(R.id.bt_ok);
        final TextView btnCancel = dialogView.findViewById(R.id.bt_cancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request is sent, and the raw text, without
                // trimming, is passed on.
                dialog.dismiss();
                BindInviteCode(invite_input_box.getText().toString());
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void BindInviteCode(String invite) {
        // An empty code is dropped silently, and a code equal to the user's own invite code is
        // rejected locally without any network call.
        if (TextUtils.isEmpty(invite)) return;
        if (userInfo != null) {
            if (invite.equals(userInfo.getInvite())) {
                ToastUtil.showToastShort("不得输入自已的邀请码",Gravity.BOTTOM);
                return;
            }
        }
        // Bound until STOP. The server's message is shown as a toast on both success and error, so
        // the server decides what the user sees.
        ApiImp.getInstance().bindInviteCode(invite, bindUntilEvent(FragmentEvent.STOP), this,
                new IApiSubscriberCallBack<BaseApiResultData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage(),Gravity.BOTTOM);
                    }

                    @Override
                    public void onNext(BaseApiResultData simpleApiResultData) {
                        ToastUtil.showToastShort(simpleApiResultData.getMessage(),Gravity.BOTTOM);
                    }
                });
    }


    private void clearCatch() {
        // Nothing happens until the user confirms. The work then runs on an IO thread, and the
        // result is handled on the main thread, where views and the loading dialog can be touched.
        new MessageButtonDialog(context, getString(R.string.message_dialog_title), getString(R.string.message_dialog_clear_catch), false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                showLoadingDialog(true, XGApplication.getStringByResId(R.string.msg_clearing));
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        //清除下载
                        XGUtil.stopAll("", true);
                        List<LocalVideoInfo> mVideoList = XGUtil.loadList();//下载列表
                        List<LocalVideoInfo> mVideoListCache = XGUtil.loadCacheList();//下载缓存
                        for (LocalVideoInfo info : mVideoList) {//清除源
                            // Each URL is passed to the p2p layer as GBK bytes. An exception
                            // thrown inside subscribe, such as an unsupported charset or a null
                            // URL, is routed by RxJava to onError, which shows the failure toast.
                            XGApplication.getp2p().P2Pdoxdel(info.getUrl().getBytes("GBK"));
                        }
                        for (LocalVideoInfo info : mVideoListCache) {//清除下载缓存
                            XGApplication.getp2p().P2Pdoxdel(info.getUrl().getBytes("GBK"));
                        }
                        //p2p源视频管理
                        FileUtil.deleteFileInFolder(FileUtil.P2pDownPathCache);
                        //http缓存清理
                        FileUtil.deleteFileInFolder(FileUtil.HttpCache);
                        //截图清理
                        FileUtil.deleteFileInFolder(FileUtil.ScreenPathCache);
                        // Every persisted list (cache, downloads, history, likes, zan, play-down
                        // and service-down progress) is reset to empty, and the default download
                        // URL is cleared.
                        XGUtil.saveCacheList(new ArrayList<>());
                        XGUtil.saveList(new ArrayList<>());
                        XGUtil.saveHistoryList(new ArrayList<>());
                        XGUtil.saveLikeyList(new ArrayList<>());
                        XGUtil.saveZanDefault(new ArrayList<>());
                        XGUtil.savePlaydownList(new ArrayList<>());
                        XGUtil.saveServiceDownList(new Vector<>());   //将以前的下载进度数据清空
                        XGApplication.downTaskDefaultUrl="";
                        // Posts a Boolean false to the bus for any Boolean subscriber; it is sent
                        // from the IO thread.
                        EventBus.getDefault().post(false);
                        // Emits a single item so that onNext runs once on the main thread; the
                        // emitter never calls onComplete.
                        e.onNext("");
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // The loading dialog is closed first, and then each dependent screen is
                        // told through its own event type to reload its now-empty data.
                        showLoadingDialog(false);
                        //通知去掉求片类详情的数据
                        EventBus.getDefault().post(XGConstant.QiuPian_FragmentUPdate);
                        //通知下载处理
                        EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(1));//清除下载更新
                        EventBus.getDefault().post(new EvenBusEven.DownLoadDoneEven());//清除已下载更新
                        EventBus.getDefault().post(new EvenBusEven.PlayRecordEven());//清除播放记录更新
                        EventBus.getDefault().post(new EvenBusEven.PlayLikeEven());//清除收藏记录更新
                        XGConstant.showSDSizeByUserClear = true;//用户删除目录后对数据的展示与文字提示符
                        // The size label is blanked rather than recomputed; a later
                        // CheckUpdateSize event refills it.
                        bt_clear_cache_size.setText("");
                        ToastUtil.showToastLong(XGApplication.getStringByResId(R.string.msg_clear_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure during deletion closes the loading dialog and shows the
                        // failure toast; whatever was already deleted stays deleted.
                        showLoadingDialog(false);
                        ToastUtil.showToastLong(XGApplication.getStringByResId(R.string.msg_clear_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void btnNo(MessageButtonDialog dialog) {
            }
        }).show();

    }

    private void profile_setting() {
        // Request code 102 also ends in onActivityResult, where RESULT_OK triggers UpdateUserMsg.
        Intent intent = new Intent(getActivity(), PersonalSettingActivity.class);
        redirectActivityForResult(intent, 102);
    }

    private void signIn() {
        // The request goes out only for a logged-in user who has not signed in today; otherwise
        // the tap does nothing.
        if (userInfo != null) {
            if (!userInfo.isMission_sign_in()) {
                TokenRequest tokenRequest = new TokenRequest();
                tokenRequest.setToken(userInfo.getToken());
                // Errors are ignored silently. On success the button is checked and greyed out,
                // but the cached user is not updated here, so the sign-in state shown later comes
                // from the next getUserInfo.
                ApiImp.getInstance().signV2(bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> simpleApiResultData) {
                        bottom_radio_sign_in_points.toggle();//失效选项状态
                        bottom_radio_sign_in_points.setText("今日已签到");
                        bottom_radio_sign_in_points.setTextColor(getResources().getColor(R.color.gray_66));
                        ToastUtil.showToastLong("已完成簽到 +1 積分", Gravity.BOTTOM);
                    }
                });
            }
        }
    }


    private void logout() {
        // Logout is purely local: removing the key and re-rendering leaves userInfo null and shows
        // the guest layout.
        SharedPreferencesUtil.getInstance().remove("userInfonew");
        getUserInfo();
    }

    /**
     * Opens LoginActivity with request code 101, storing the tag under "tag_default_index"; the
     * comment below gives the meaning of each tag value.
     */
    private void SetectIndex(int tag) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        Bundle bundle = new Bundle();
        /*1代表登录，0代表注册*/
        bundle.putInt("tag_default_index", tag);
        intent.putExtras(bundle);
        redirectActivityForResult(intent, 101);
    }

    private void check_version() {
        // When an update exists, the version label is replaced by the up_app_new text; otherwise a
        // toast reports that the current version is already in use.
        CheckAppVersionUtil.checkApp(true, new CheckAppVersionUtil.CheckAppVersionListen() {
            @Override
            public void onCheckStart() {

            }

            @Override
            public void hasUpdate(boolean hasUpdate, String versionName) {
                if (hasUpdate) {
                    bt_version_number.setText(getStringByRes(R.string.up_app_new));
                } else {
                    ToastUtil.showToastShort(getResources().getString(R.string.user_info_current_version), Gravity.BOTTOM);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Autoplay stops here and restarts in onResume, so the carousel only runs while the
        // fragment is started.
        mine_xbanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mine_xbanner.startAutoPlay();//开始轮播
        showNewMsg();
        // Every resume refreshes the user from the server, and the result reaches the views
        // through getUserInfo.
        UpdateUserMsg();
    }

    @Override
    public void onDestroy() {
        // The bus is unregistered first so that no event reaches views that are about to be torn
        // down.
        EventBus.getDefault().unregister(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (mSspBannerView!=null){
            mSspBannerView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 初始化sspView
     */
    private void initBannerSdk() {
        // When SDK ads are enabled, the SDK banner is tried first and the XBanner is used only if
        // it reports an error; when they are disabled, the XBanner is set up right away.
        if (XGConstant.Show_AD_By_SDK) {
            mSspBannerView = new SspBannerView(getContext());
            mSspBannerView.setRefresh(3);
            mSspBannerView.setHeight(200);
            mSspBannerView.load("YOUR_AD_SLOT_ID", false, new OnSspBannerListener() {
                @Override
                public void onReceiv() {
                    // A successful load hides the XBanner and places the SDK view into its
                    // container.
                    mine_xbanner.setVisibility(View.GONE);
                    personal_main_xbanner_sdk.addView(mSspBannerView);
                    personal_main_xbanner_sdk.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(SspError sspError) {
                    LogUtil.e("hhhhhhhhhhh", sspError.getMsg());
                    // The container is hidden if it was showing, and then the XBanner takes over
                    // the slot.
                    if (personal_main_xbanner_sdk != null) {
                        if (personal_main_xbanner_sdk.getVisibility() == View.VISIBLE) {
                            personal_main_xbanner_sdk.setVisibility(View.GONE);
                        }
                    }
                    initXBanner();
                }

                @Override
                public void onClicked() {
                    // SDK clicks are reported with a fixed id of 9901, the name "SDK" and type 7,
                    // the same type used for XBanner ad clicks.
                    adClickToSercice(9901, "SDK", 7);
                }
            });

        } else {
            personal_main_xbanner_sdk.setVisibility(View.GONE);
            initXBanner();
        }
    }

    public void initXBanner() {
        // Ad data is used only when the cached JSON under "KEY_User_Center_Ad_List" is non-empty
        // and XGConstant.UserCenterHasAd is set; in every other case the two local images are
        // used.
        if (mine_xbanner != null) {
            mine_xbanner.setVisibility(View.VISIBLE);
            List<String> adList = new ArrayList<>();
            List list = new ArrayList<>();// 广告轮播值的数据源
            String defaultAdInfo = SharedPreferencesUtil.getInstance().getString("KEY_User_Center_Ad_List", "");
            if (!TextUtils.isEmpty(defaultAdInfo) && XGConstant.UserCenterHasAd ){   /*有广告数据*/
                /*解析出一个集合*/
                List<NewAdResponse.Info> infoList = GsonUtil.toClass(defaultAdInfo, new TypeToken<List<NewAdResponse.Info>>() {
                }.getType());
                // If the JSON parses to null or to an empty list, no banner data is set and
                // isAdData is left with its previous value.
                if (infoList != null) {
                    if (infoList.size() > 0) {
                        isAdData = true;
                        // Each parsed Info is copied field by field into an NewAdResponseXbanner,
                        // the model type that the adapter and click listener expect when isAdData
                        // is true.
                        for (int i = 0; i < infoList.size(); i++) {
                            NewAdResponseXbanner adModel = new NewAdResponseXbanner();
                            adModel.setAd_id(infoList.get(i).getAd_id());
                            adModel.setHome(infoList.get(i).getHome());
                            adModel.setApkUrl(infoList.get(i).getApk_url());
                            adModel.setPath(infoList.get(i).getPath());
                            adModel.setName(infoList.get(i).getName());
                            adModel.setId(infoList.get(i).getId());
                            adModel.setPos(infoList.get(i).getPos());
                            list.add(adModel);
                        }
                        mine_xbanner.setBannerData(list);
                    }
                }
            } else {//无广告数据
                isAdData = false;
                // Local mode uses two drawable banners, and tapping them opens XbannerActivity.
                List<LocalImageInfo> localImages = new ArrayList<>();
                localImages.add(new LocalImageInfo(R.drawable.my_banner01));
                localImages.add(new LocalImageInfo(R.drawable.my_banner02));
                mine_xbanner.setBannerData(localImages);
            }

            mine_xbanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // In local mode the model is a LocalImageInfo whose XBanner URL is a drawable
                    // resource id.
                    if (isAdData==false){//展示默认数据
                        ImageView imageView = (ImageView) view;
                        imageView.setImageResource(  ((LocalImageInfo)model).getXBannerUrl());
                    }else{//展示用户广告数据
                        NewAdResponseXbanner adModel = (NewAdResponseXbanner) model;
                        if (adModel != null) {
                            // Pre-download starts only when the ad has a home URL and its apk URL
                            // contains ".apk" in any case, for example "a/B.APK"; it runs with
                            // isFlagRedirect false, so nothing is opened.
                            if (!TextUtils.isEmpty(adModel.getHome())) {
                                Log.e("预下载测试--06271==", "预下载==urlAd:> " + " =" + adModel.getHome());
                                if (!TextUtils.isEmpty(adModel.getApkUrl())) {
                                    if (adModel.getApkUrl().toLowerCase().contains(".apk")) {//在有地址的情况下下载专业版有地址也是直接下载
                                        testDownBaseFragment(adModel.getApkUrl(), false);
                                    }
                                }
                            }
                        }
                        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
                        // The ad image is loaded with 20px rounded corners, and a display is
                        // recorded each time the adapter binds this page.
                        XGUtil.testRefererWithOptions(getActivity(), adModel.getPath(), (ImageView) view, options);
                        AdRecordShowPostApiFragment(adModel.getApkUrl(), adModel.getId(), adModel.getPos());
                    }

                }
            });
            mine_xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // Taps within 1500 ms of the previous tap are ignored, which avoids duplicate
                    // opens and duplicate click reports.
                    if (ClickTooQucik.isFastClick(1500)) {
                        return;
                    }
                    if (isAdData==false){
                        redirectActivity(XbannerActivity.class);
                    }else{
                        NewAdResponseXbanner adModel = (NewAdResponseXbanner) model;
                        // Ads without a home URL do nothing when tapped. Otherwise the click is
                        // reported first and then the target is opened.
                        if (!TextUtils.isEmpty(adModel.getHome())) {
                            adClickToSercice(adModel.getAd_id(), adModel.getName(), 7);//广告类型--用户中心轮播图广告
                            String urlAd = adModel.getHome();
                            if (!TextUtils.isEmpty(adModel.getApkUrl())) {
                                // An apk URL containing ".apk" is downloaded with the redirect
                                // flag set. Any other apk URL, or a missing one, opens the home
                                // URL in a viewer through ACTION_VIEW.
                                if (adModel.getApkUrl().toLowerCase().contains(".apk")) {//在有地址的情况下下载专业版有地址也是直接下载
                                    testDownBaseFragment(adModel.getApkUrl(), true);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlAd));
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlAd));
                                startActivity(intent);
                            }
                            AdClickShowPostApiFragment(adModel.getId(), adModel.getPos());
                        }
                    }

                }
            });

        }
    }


    /*
     * 通过接口拉去用户的信息
     *
     * */
    public void UpdateUserMsg() {
        // Both onResume and a RESULT_OK in onActivityResult call this. Errors are ignored
        // silently, so the screen keeps showing the cached user; on success the user is saved and
        // the screen is re-rendered.
        ApiImp.getInstance().getUserInfoV2(bindUntilEvent(FragmentEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
            }

            @Override
            public void onNext(BaseApiResultData<UserInfo> simpleApiResultData) {
                SharedPreferencesUtil.getInstance().setUserInfo(simpleApiResultData.getUser());
               getUserInfo();
            }
        });
    }


    public void showCheckExchangeDialog() {
        // Unlike the invite dialog, this one is a new local instance on every call, and its only
        // button just closes it.
        final RemindDialog dialog = new RemindDialog(getContext());
        dialog.getWindow().setBackgroundDrawableResource(R.color.transform);
        View dialogView = View.inflate(getContext(), R.layout.dialog_exchange_check, null);
        final TextView btnBackOriginally = dialogView.findViewById(R.id.bt_ok);
        btnBackOriginally.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /*
     *  点击广告进行次数统计
     * */
    public void adClickToSercice(int ad_id, String ad_name, int type) {
        Log.e("点击广告---01", "111");
        // The first request carries the ad id, name and type along with channel, device and app
        // version details.
        UpDataAdClickRequest updateRequest = new UpDataAdClickRequest();
        updateRequest.setAd_id(ad_id);
        updateRequest.setAd_name(ad_name);
        updateRequest.setAd_type(type);
        updateRequest.setChannel(XGApplication.ChannelName);//渠道
        updateRequest.setDevice_id(SharedPreferencesUtil.getInstance().getIdentifierCode());//设备ID
        updateRequest.setDevice_name(DeviceUtils.getDeviceBrand() + " " + DeviceUtils.getSystemModel());//手机类型
        updateRequest.setVersion(PackageUtils.getVersionName());//app的版本
        // Both requests are bound until DESTROY rather than STOP, so click reports survive the
        // fragment stopping after it opens another activity.
        ApiImp.getInstance().upDataAdClick(updateRequest, bindUntilEvent(FragmentEvent.DESTROY), PersonalMainFragment.this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onNext(BaseApiResultData<String> stringBaseApiResultData) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
            }
        });
        UpAdClickRequest requestClick = new UpAdClickRequest();
        requestClick.setAd_id(ad_id);
        // The second request carries the ad id plus the user token, or an empty token for guests.
        if (LoginInfoManager.getInstance().isLogin()) {
            requestClick.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        } else {
            requestClick.setToken("");
        }
        ApiImp.getInstance().upAdClick(requestClick, bindUntilEvent(FragmentEvent.DESTROY), PersonalMainFragment.this, new IApiSubscriberCallBack<AdClickStatisticalBean>() {
            @Override
            public void onNext(AdClickStatisticalBean adClickStatisticalBean) {
                // The reward toast and AdScoreDeteleDialog appear only when the code is 1 and
                // get_five is true.
                if (adClickStatisticalBean.getCode() == 1) {
                    if (adClickStatisticalBean.getGet_five()) {
                        ToastUtil.showToastShort("恭喜你获得五元奖励！");
                        AdScoreDeteleDialog();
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

    //预下载
    public void testDownBaseFragment(final String url, final boolean isFlagRedirect) {
        // Passes the hosting activity together with the URL and the redirect flag to SDUtils; the
        // banner calls this with false when pre-loading and with true when the user clicks.
        SDUtils.testDownBaseFragment(getActivity(),url,isFlagRedirect);
    }

}
