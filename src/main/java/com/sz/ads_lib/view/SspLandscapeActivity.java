/*
 * Plays a video ad full screen from a bid that arrives in the launching intent, and reports
 * playback and clicks to a caller's listener and to SendEventUtils. openRewardAd and openFullAd
 * both go through openAd, which puts the listener in a static field and starts the activity.
 * onCreate copies that listener into the instance, fills the views from the bid, wires the
 * listeners and registers a broadcast receiver, which onDestroy unregisters. Once the player is
 * prepared, a countdown runs: at 4 it slides in the bottom info bar, and at its end the skip label
 * becomes a working skip button. On completion the close button and a final info panel take over,
 * and tapping either info panel installs a cached APK or starts a download.
 */
package com.sz.ads_lib.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.sz.ads_lib.R;
import com.sz.ads_lib.entity.SspEntity;
import com.sz.ads_lib.imagecache.VImageUtils;
import com.sz.ads_lib.listener.ClickListener;
import com.sz.ads_lib.listener.OnSspFullVideoListener;
import com.sz.ads_lib.listener.OnSspSplashListener;
import com.sz.ads_lib.manager.SspGG;
import com.sz.ads_lib.net.Constant;
import com.sz.ads_lib.net.DownLoadManager;
import com.sz.ads_lib.utils.BidsBeanUtils;
import com.sz.ads_lib.utils.BroadUtils;
import com.sz.ads_lib.utils.FileUtils;
import com.sz.ads_lib.utils.ITimeCounter;
import com.sz.ads_lib.utils.InstallUtils;
import com.sz.ads_lib.utils.MyLog;
import com.sz.ads_lib.utils.PreferenceUtils;
import com.sz.ads_lib.utils.ProgressDialogUtils;
import com.sz.ads_lib.utils.ScreenUtils;
import com.sz.ads_lib.utils.SendEventUtils;
import com.sz.ads_lib.widget.SspRoundProgressBar;

import java.util.List;

/**
 * 激励视频横屏得到
 */
public class SspLandscapeActivity extends AppCompatActivity {
    /**
     * Tag used in MyLog calls.
     */
    private String TAG = SspLandscapeActivity.class.getName();
    private SspEntity.BidsBean mBidsBean;

    private boolean isRewardType = false;
    private VideoView mSspVideoView;
    private LinearLayout mBottomLayout;
    private LinearLayout mBottomLastLayout;
    private LinearLayout mCloseView;
    private FrameLayout mVolmeLayout;
    /**
     * Guards showBottomInfoView so its slide-in animation plays only once while this stays true;
     * the countdown callback clears it at 4 just before calling that method.
     */
    private boolean showBottomInfoViewTag;
    private boolean showLastInfoViewTag;
    private FrameLayout mProgressLayout;
    private SspRoundProgressBar mProgressBar;
    private TextView mProgressTv;
    private TextView mSkipView;
    private ImageView ivVolume;


    private int mDurationSeconds;
    private ClickListener clickListener;
    /**
     * Captured in onPrepared; setVolume does nothing while this is still null, that is, before the
     * video has been prepared.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Its receiver is registered in onCreate and unregistered in onDestroy; each tap on an info
     * panel hands it the current bid.
     */
    private BroadUtils mBroadUtils = new BroadUtils();
    private OnSspFullVideoListener mOnSspFullVideoListener;
    private Handler mHandler;
    /**
     * Starting value for every ITimeCounter that initTimer builds; the tick callback acts when the
     * reported value equals 4.
     */
    private int time = 6;
    private ITimeCounter iTimeCounter;
    private boolean isCanSkip;
    /**
     * Static hand-off slot for the listener, which cannot travel in the Intent; openAd and set
     * write it, onCreate copies it, so a later write does not change an activity already created.
     */
    private static OnSspFullVideoListener mOnSspFullVideoListenerTemp;
    private OnSspSplashListener splashADListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLog.i("result", TAG);
        // requestWindowFeature has to run before setContentView, because the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ssp_activity_fullvideo_layout);

        Intent intent = getIntent();
        // The key "bidsBean" matches the one openAd uses; if the extra is missing, mBidsBean stays
        // null and initData leaves the layout untouched.
        if (intent.getSerializableExtra("bidsBean") != null) {
            mBidsBean = (SspEntity.BidsBean) intent.getSerializableExtra("bidsBean");
        }
        mOnSspFullVideoListener = mOnSspFullVideoListenerTemp;
        // initView must come first, because initData and initListener dereference the view fields
        // it assigns.
        initView();
        initData();
        initListener();
        // Registers only when not already registered; this mirrors the isRegister check in
        // onDestroy.
        if (!mBroadUtils.isRegister()) {
            mBroadUtils.registerReceiver(SspLandscapeActivity.this);
        }
    }

    private void initView() {
        mBottomLayout = findViewById(R.id.full_video_bottom_layout);
        mSspVideoView = findViewById(R.id.ssp_ad_video_videoview);
        mCloseView = findViewById(R.id.ssp_ad_video_closeview);
        mVolmeLayout = findViewById(R.id.ssp_ad_video_volumeview);
        mVolmeLayout.setOnClickListener(clickListener);
        mProgressLayout = findViewById(R.id.ssp_ad_video_progress_layout);
        mProgressBar = findViewById(R.id.ssp_ad_video_timer_progressbar);
        // The ring draws a grey track with white progress, and its stroke width comes from
        // converting 2 through ScreenUtils.pxToDip.
        mProgressBar.setRoundColor(Color.parseColor("#666666"));
        mProgressBar.setRoundProgressColor(Color.parseColor("#FFFFFF"));
        mProgressBar.setRoundWidth(ScreenUtils.pxToDip(this, 2));
        mProgressTv = findViewById(R.id.ssp_ad_video_timer_tv);
        mSkipView = findViewById(R.id.ssp_ad_video_timer_skipview);
        mBottomLastLayout = findViewById(R.id.full_video_last_info_layout);
        ivVolume = findViewById(R.id.iv_volume);
    }

    /**
     * 数据填充
     */
    public void initData() {
        // Fills the bottom bar and the final info panel with the same image, title and
        // description, so both show identical ad content.
        if (mBidsBean != null) {
            SspEntity.BidsBean.NativeBean nativeX = mBidsBean.nativeX;
            if (mBidsBean != null) {
                List<SspEntity.BidsBean.NativeBean.AssetsBean> assets = nativeX.assets;
                if (assets != null) {
                    SspEntity.BidsBean.NativeBean.AssetsBean.VideoBean videoBean = BidsBeanUtils.getVideo(nativeX.assets);
                    if (videoBean != null) {
                        String url = videoBean.url;
                        if (!TextUtils.isEmpty(url)) {
                            // VideoView plays the URL returned by the SspGG proxy, not the raw
                            // asset URL.
                            String proxyUrl = new SspGG().getProxy()
                                    .getProxyUrl(BidsBeanUtils.getVideo(mBidsBean.nativeX.assets).url);
                            mSspVideoView.setVideoPath(proxyUrl);
                        }
                    } else {
                        // With no video asset no path is set, so the prepared listener never
                        // fires, and onStart and the countdown never happen.
                        MyLog.e(TAG, "video url is null");
                    }

                    // Each field is written only when non-empty; otherwise the layout's defaults
                    // stay in both panels.
                    String img = BidsBeanUtils.getImg(assets);
                    if (!TextUtils.isEmpty(img)) {
                        ImageView img_v = findViewById(R.id.full_video_bottom_img);
                        ImageView last_img_v = findViewById(R.id.full_video_last_info_img);
                        VImageUtils.disPlay(img_v, img);
                        VImageUtils.disPlay(last_img_v, img);
                    }

                    String title_str = BidsBeanUtils.getTitle(assets);
                    if (!TextUtils.isEmpty(title_str)) {
                        TextView title_txt = findViewById(R.id.full_video_bottom_title_txt);
                        TextView last_title = findViewById(R.id.full_video_last_info_title);

                        title_txt.setText(title_str);
                        last_title.setText(title_str);
                    }

                    String desc_value_str = BidsBeanUtils.getValue(assets);
                    if (!TextUtils.isEmpty(desc_value_str)) {
                        TextView desc_txt = findViewById(R.id.full_video_bottom_desc_txt);
                        TextView last_desc = findViewById(R.id.full_video_last_info_desc);

                        desc_txt.setText(desc_value_str);
                        last_desc.setText(desc_value_str);
                    }
                }
            }
        }
    }

    /**
     * Makes the bar visible and plays ssp_bottom_in over 300 ms.
     */
    private void showBottomInfoView() {
        if (!showBottomInfoViewTag) {
            showBottomInfoViewTag = true;
            mBottomLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.ssp_bottom_in);
            animation.setDuration(300);
            mBottomLayout.startAnimation(animation);
        }
    }

    private void showLastInfoView() {
        showLastInfoViewTag = true;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ssp_bottom_out);
        animation.setDuration(300);
        mBottomLayout.startAnimation(animation);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are reapplied each time focus returns, so the bars hidden by
        // hideBar(1) stay hidden after a dialog or another window takes focus.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(hideBar(1));
        }
    }

    /**
     * Type 1 hides both bars, 2 only the status bar, 3 only the navigation bar; any other type
     * keeps just LAYOUT_STABLE. IMMERSIVE_STICKY is ORed in on every path, so hideBar(1) yields
     * LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | FULLSCREEN | HIDE_NAVIGATION | IMMERSIVE_STICKY.
     */
    private int hideBar(int type) {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Below Jelly Bean the switch is skipped and the value is LAYOUT_STABLE plus the sticky
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            switch (type) {
                case 1:
                    // hide statusBar & navBar
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    break;
                case 2:
                    // hide statusBar
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN;
                    break;
                case 3:
                    // hide navBar
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    break;
            }
        }
        // Sticky immersive mode lets a swipe show the bars briefly, after which they hide again
        // without app code.
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        return uiOptions;
    }

    @Override
    public void finish() {
        // The transition is set here so that every exit path, whether skip, close or another call
        // to finish, plays the same page-out animation.
        super.finish();
        //page out animation
        overridePendingTransition(R.anim.ssp_page_in_left, R.anim.ssp_page_out_right);
    }

    /**
     * reward ad
     *
     * @param context
     * @param mOnSspFullVideoListener
     */
    public static void openRewardAd(Activity context, OnSspFullVideoListener mOnSspFullVideoListener, SspEntity.BidsBean bidsBean) {
        // The reward entry passes true; openFullAd is the same path with false.
        openAd(context, mOnSspFullVideoListener, bidsBean, true);
    }

    /**
     * full screen ad
     *
     * @param context
     * @param mOnSspFullVideoListener
     */
    public void openFullAd(Activity context, OnSspFullVideoListener mOnSspFullVideoListener, SspEntity.BidsBean bidsBean) {
        openAd(context, mOnSspFullVideoListener, bidsBean, false);
    }

    /**
     * open ad activity
     *
     * @param context
     * @param mOnSspFullVideoListener
     * @param isRewardType            is rewardAD
     */
    private static void openAd(Activity context, OnSspFullVideoListener mOnSspFullVideoListener, SspEntity.BidsBean bidsBean, boolean isRewardType) {
        MyLog.i("result", "openAd");
        // Stored before startActivity so the listener is in place by the time the new instance's
        // onCreate reads it; a second openAd replaces it for any instance created afterwards.
        mOnSspFullVideoListenerTemp = mOnSspFullVideoListener;
        Intent intent = new Intent(context, SspLandscapeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bidsBean", bidsBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Enter animation of the ad page; finish plays the opposite pair on exit.
        context.overridePendingTransition(R.anim.ssp_page_in_right, R.anim.ssp_page_out_left);
    }

    /**
     * Replaces the static listener for the next onCreate only; this instance keeps the copy it
     * took in onCreate.
     */
    public void set(OnSspFullVideoListener mOnSspFullVideoListenerTemp) {
        SspLandscapeActivity.mOnSspFullVideoListenerTemp = mOnSspFullVideoListenerTemp;
    }

    private void initListener() {
        // The skip label gets its click handler before playback, but taps do nothing until the
        // countdown writes 跳过 into it.
        clickTimer(mSkipView);

        mSspVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Kept so the mute toggle can change the volume of this player later.
                mediaPlayer = mp;
                mediaPlayer.setVolume(100f, 100f);
                mediaPlayer.start();
                mVolmeLayout.setVisibility(View.VISIBLE);
                mSkipView.setVisibility(View.VISIBLE);
                // The countdown starts only after preparation, so buffering time does not eat into
                // it.
                startTimer(initTimer(iTimeCounter, mSkipView));

                // onStart and the "video_start" event are sent only when a listener was supplied.
                if (mOnSspFullVideoListener != null) {
                    mOnSspFullVideoListener.onStart();
                    SendEventUtils.sendEvent(mBidsBean, "video_start");
                }

            }
        });

        mSspVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Any info callback ends the loading dialog; returning true marks the info as
                // handled.
                ProgressDialogUtils.stopLoading();
                return true;
            }
        });

        mSspVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the playing controls (volume, skip, bottom bar) are hidden, and
                // the close button plus the final panel with a translucent grey background are
                // shown.
                mVolmeLayout.setVisibility(View.GONE);
                mSkipView.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);
                mCloseView.setVisibility(View.VISIBLE);
                mBottomLastLayout.setVisibility(View.VISIBLE);
                Drawable trans_gray = getResources().getDrawable(R.drawable.ssp_shape_trans_gray_bg);
                mBottomLastLayout.setBackground(trans_gray);

                if (mOnSspFullVideoListener != null) {
                    mOnSspFullVideoListener.onComplete();
                    // The event sent on completion is named "video_close", the same name the close
                    // button sends.
                    SendEventUtils.sendEvent(mBidsBean, "video_close");
                }
            }
        });

        mSspVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Playback is stopped and started again on the same view, and the close button is
                // shown so the user can leave; returning true tells MediaPlayer the error was
                // handled, so the completion listener is not invoked for it.
                mSspVideoView.stopPlayback();
                mSspVideoView.requestFocus();
                mSspVideoView.start();
                mCloseView.setVisibility(View.VISIBLE);
                return true;
            }
        });

        ivVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state stands for muted: selecting it mutes, and clearing it
                // restores full volume.
                if (ivVolume.isSelected()) {
                    ivVolume.setSelected(false);
                    setVolume(false);
                } else {
                    ivVolume.setSelected(true);
                    setVolume(true);
                }
            }
        });

        // Installs directly only when the package-name list exists, a file named Constant.akpPath
        // + title + ".apk" exists, and the title is recorded in that list. For a title "Game" the
        // checked file is Constant.akpPath + "Game.apk". If any check fails, a download of the
        // bid's APK link starts instead.
        mBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 安装包已下载且包名已记录时直接安装，否则下载
                 */
                String title = BidsBeanUtils.getTitle(mBidsBean.nativeX.assets);
                List<String> packnameSet = PreferenceUtils.getInstence(SspGG.getApplication()).getListSet("packnameSet");
                boolean isCache = FileUtils.fileIsExists(Constant.akpPath + title + ".apk");
                MyLog.i("apk ", isCache + "");


                // The receiver registered in onCreate is given the current bid before the download
                // or install begins.
                if (mBroadUtils.getAppStateReceiver() != null) {
                    mBroadUtils.getAppStateReceiver().setSspEntity(mBidsBean);
                }

                if (packnameSet == null || (!isCache) || !PreferenceUtils.isSavePackname(packnameSet, title)) {
                    DownLoadManager.startDownLoad(mBidsBean, BidsBeanUtils.getApk(mBidsBean.nativeX.link), BidsBeanUtils.getsmaillImg(mBidsBean.nativeX.assets), BidsBeanUtils.getTitle(mBidsBean.nativeX.assets), Constant.akpPath);
                } else {
                    InstallUtils.getContentIntent(Constant.akpPath + title + ".apk");
                    if (mBidsBean != null) {
                        SendEventUtils.sendEvent(mBidsBean, "install_start");
                    }
                }
                // onClicked fires after either branch, download or install.
                if (mOnSspFullVideoListener != null) {
                    mOnSspFullVideoListener.onClicked();
                }
            }
        });

        // Same install-or-download logic as the bottom bar, for the panel shown after completion.
        mBottomLastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = BidsBeanUtils.getTitle(mBidsBean.nativeX.assets);
                List<String> packnameSet = PreferenceUtils.getInstence(SspGG.getApplication()).getListSet("packnameSet");
                boolean isCache = FileUtils.fileIsExists(Constant.akpPath + title + ".apk");
                MyLog.i("apk ", isCache + "");

                if (mBroadUtils.getAppStateReceiver() != null) {
                    mBroadUtils.getAppStateReceiver().setSspEntity(mBidsBean);
                }

                if (packnameSet == null || (!isCache) || !PreferenceUtils.isSavePackname(packnameSet, title)) {
                    DownLoadManager.startDownLoad(mBidsBean, BidsBeanUtils.getApk(mBidsBean.nativeX.link), BidsBeanUtils.getsmaillImg(mBidsBean.nativeX.assets), BidsBeanUtils.getTitle(mBidsBean.nativeX.assets), Constant.akpPath);
                } else {
                    InstallUtils.getContentIntent(Constant.akpPath + title + ".apk");
                    if (mBidsBean != null) {
                        SendEventUtils.sendEvent(mBidsBean, "install_start");
                    }
                }
                if (mOnSspFullVideoListener != null) {
                    mOnSspFullVideoListener.onClicked();
                }
            }
        });

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Playback is suspended after finish is requested; the close event and onClose
                // follow on this same click.
                mSspVideoView.suspend();
                SendEventUtils.sendEvent(mBidsBean, "video_close");
                if (mOnSspFullVideoListener != null) {
                    mOnSspFullVideoListener.onClose();
                }
            }
        });
    }

    /**
     * Each tick writes the value into the skip label, and the tick that reports 4 resets the guard
     * and slides the bottom bar in. onFinish writes 跳过, the exact text that clickTimer checks
     * before it allows a skip.
     */
    private ITimeCounter initTimer(ITimeCounter iTimeCounter, TextView tv_close) {
        return new ITimeCounter(time, new ITimeCounter.GetBack() {
            @Override
            public void getTime(int time) {
                tv_close.setText(Integer.toString(time));
                if (time == 4) {
                    showBottomInfoViewTag = false;
                    showBottomInfoView();
                }
            }

            @Override
            public void onFinish() {
                tv_close.setText("跳过");
            }
        });
    }

    private void startTimer(ITimeCounter iTimeCounter) {
        iTimeCounter.start();
    }

    private void clickTimer(TextView tv_close) {
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label's text is the only gate: while it shows a number, taps are ignored.
                String string = tv_close.getText().toString().trim();
                if (string.equals("跳过")) {
                    MyLog.i(TAG, "点击跳过");
                    if (mOnSspFullVideoListener != null) {
                        mOnSspFullVideoListener.onSkip();
                    }
                    // 完整视频的跳过
                    if (mBidsBean != null) {
                        SendEventUtils.sendEvent(mBidsBean, "skip");
                    }
                    // Finishes only after onSkip and the "skip" event have been sent.
                    finish();
                }
            }
        });
    }

    /**
     * true mutes (volume 0) and false restores volume 1, the top of MediaPlayer's 0 to 1 scale;
     * each change sends "video_mute" or "video_unmute".
     */
    private void setVolume(boolean isVolume) {
        if (mediaPlayer != null) {
            if (isVolume) {
                mediaPlayer.setVolume(0f, 0f);
                if (mBidsBean != null) {
                    SendEventUtils.sendEvent(mBidsBean, "video_mute");
                }
            } else {
                mediaPlayer.setVolume(1f, 1f);
                if (mBidsBean != null) {
                    SendEventUtils.sendEvent(mBidsBean, "video_unmute");
                }
            }
        }
    }

    /**
     * Back presses are swallowed, so the only ways out are the skip label and the close button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mSspVideoView != null) {
            // Suspending frees the player's resources when the activity goes away by any route.
            mSspVideoView.suspend();
        }
        // Unregisters only if registered, which pairs with the check in onCreate and avoids
        // unregistering twice.
        if (mBroadUtils.isRegister()) {
            mBroadUtils.unregisterReceiver(SspLandscapeActivity.this);
        }
    }
}
