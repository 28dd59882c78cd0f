/*
 * Base activity for a two-step share flow. showDialogMenu stores the text and opens a
 * ShareInfoDialog; either of its buttons copies the text, builds a bottom-sheet list of share
 * platforms (optionally with a blurred poster card), registers an RxBus listener for platform taps
 * under msgcode, and shows the sheet. Taps reach the subclass's OnSharePlatformClick on the main
 * thread, which can call sendMessage to route the stored text to ShareDialogManager, the clipboard
 * or a delayed screenshot of the poster card. The manager is bound in onCreate, gets every
 * onActivityResult, and is released in onDestroy along with all bound subscriptions and pending
 * poster messages. Two API wrappers are included: one posts a boolean share check on the bus, the
 * other reports a shared video.
 */
package com.cyratia.media.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.cyratia.media.application.GlideApp;
import com.cyratia.media.base.mvp.BaseNetView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.CheckOnlyJiShare;
import com.cyratia.media.net.bean.ShareVideoRequest;
import com.cyratia.media.rxbus.RxBus;
import com.cyratia.media.utils.tools.BlurTransformation;
import com.cyratia.media.utils.tools.ClipboardUtil;
import com.cyratia.media.utils.tools.GsonUtil;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.ScreenShotUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.manager.ShareDialogManager;
import com.cyratia.media.utils.tools.share.ShareMenuAdapter;
import com.cyratia.media.utils.tools.share.ShareSnapHelper;
import com.cyratia.media.utils.views.ShareInfoDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public abstract class BaseShareActivity extends BaseActivity {

    /**
     * Same object as this, set in onCreate; the poster handler passes it to the screenshot call.
     */
    Activity activity;

    /**
     * The bottom share sheet. A new one is built on each button press in the info dialog, and it
     * is set to null when its close icon is tapped.
     */
    private BottomSheetDialog dialog;

    private ShareDialogManager manager;
    /**
     * Current platform-tap subscription. Only the latest registration is kept here.
     */
    private Disposable mShareRxBus;
    /**
     * Poster card inside the sheet. It is visible only when isHaibao is true, it gets the blurred
     * poster as background, and it is the view the screenshot captures.
     */
    LinearLayout dialog_haibao;
    ImageView haibao_icon;
    ImageView haibao_img;
    TextView haibao_title;
    TextView haibao_myyaoqingma;
    /**
     * Text set by showDialogMenu and read by sendMessage, so showDialogMenu must have run before
     * any platform is sent.
     */
    private String  share_content;
    public CompositeDisposable mCompositeDisposable;
    View viewDialog;
    /**
     * Behavior of the sheet's parent, kept so onStart can expand the sheet again.
     */
    BottomSheetBehavior mBehavior;

    /**
     * Any message triggers a screenshot of the poster card. sendMessage posts what 1 with a 1000
     * ms delay for the save-to-local entry.
     */
    Handler handlerHaibao = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ScreenShotUtil.screenShot(activity,dialog_haibao);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager is bound to this activity before any sheet or result can reach it;
        // initDialogView, sendMessage and onActivityResult all use it.
        manager = ShareDialogManager.getInstance().bindAcitvity(this);
        activity = this;
    }

    private  void  registerPlatformClickRxBus(final String msgcode){//注册分享平台点击事件
        // Disposing the previous subscription means only the newest registration forwards taps to
        // OnSharePlatformClick.
        if(mShareRxBus != null && !mShareRxBus.isDisposed()){
            mShareRxBus.dispose();
        }
        // Taps are received under msgcode, the same code handed to ShareMenuAdapter in
        // initDialogView. observeOn moves the callback to the main thread.
        mShareRxBus = RxBus.getInstance().register(msgcode, SnsPlatform.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SnsPlatform>() {
                    @Override
                    public void accept(SnsPlatform  platform) throws Exception {
                        OnSharePlatformClick(platform, msgcode);
                    }
                });
        // Also added to the composite, so clear in onDestroy ends it even if it was never
        // replaced.
        bindSubscription(mShareRxBus);
    }

    public  void  sendMessage(final SnsPlatform  platform ){
        LogUtil.e("RayTest","sendMessage:"+GsonUtil.toJson(platform));
        // Entries with a SHARE_MEDIA value are routed by type; entries without one are matched by
        // their display word.
        if(platform.mPlatform != null){
            switch (platform.mPlatform){
                // Both Facebook targets share a local image through the manager, not
                // share_content.
                case FACEBOOK:
                case FACEBOOK_MESSAGER:
                    manager.shareImageLocal(platform);
                    break;

                case QQ:
                    manager.shareMessageToQQ(share_content, platform);
                    break;
                case SINA:
                    manager.shareMessageToWeibo(share_content, platform);
                    break;
                // Every other platform shares plain text after an installation check.
                default:
                    sendTextMessage(platform);
                    break;
            }
        }else{
            // The copy-text entry only copies share_content and shows a success toast.
            if(platform.mShowWord.equals("复制文本")){
                ClipboardUtil.setText(share_content);
                ToastUtil.showToastShort(getResources().getString(R.string.toast_share_msg_copy_success), Gravity.BOTTOM);
            }else if(platform.mShowWord.equals("保存到本地")){
                ClipboardUtil.setText(share_content);
                handlerHaibao.sendEmptyMessageDelayed(1,1000);
            }
        }
    }

    private void sendTextMessage(SnsPlatform platform) {
        // Starts as false, so a NullPointerException from the check is handled as not installed
        // and the toast is shown.
        boolean isInstalled = false;
        try {
            isInstalled = UMShareAPI.get(this).isInstall(BaseShareActivity.this, platform.mPlatform);
        } catch (NullPointerException ignored) {
        }
        if (isInstalled) {
            manager.shareText(share_content, platform.mPlatform);
        } else {
            ToastUtil.showToastLong("没有安装" + platform.mPlatform, Gravity.BOTTOM);
        }
    }

    /**
     * Called on the main thread for each tap in the sheet, with the code it was registered under;
     * the subclass decides what to do, for example by calling sendMessage.
     */
    protected abstract void OnSharePlatformClick(SnsPlatform platform, String msgcode);

    /**
     * The container is created lazily, one per activity, so destroying one share screen leaves
     * another one's subscriptions alone.
     */
    public void  bindSubscription(Disposable disposable){
        if(mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private ShareInfoDialog share_check_dialog;
    /**
     * Each showDialogMenu call replaces the previous info dialog with a new one.
     */
    private void initShareInfoDialog(boolean isHaibao){
        share_check_dialog = new ShareInfoDialog(this,isHaibao);
    }

    /**
     * Builds a fresh sheet each call and replaces dialog, viewDialog and the poster view fields.
     * It relies on manager, so it needs onCreate to have run.
     */
    private void initDialogView(final String msgcode,boolean isHaibao,String avatarUrl,String userName,String posterUrl,String inviteCode) {

        dialog = new BottomSheetDialog(this);
        viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_share_sheet_haibao, null);

        haibao_icon = viewDialog.findViewById(R.id.haibao_icon);
        haibao_img = viewDialog.findViewById(R.id.haibao_img);
        haibao_title = viewDialog.findViewById(R.id.haibao_title);
        haibao_myyaoqingma = viewDialog.findViewById(R.id.haibao_myyaoqingma);
        dialog_haibao = viewDialog.findViewById(R.id.dialog_haibao);

        //背景设置海报图片高斯模糊
        if (isHaibao){
            dialog_haibao.setVisibility(View.VISIBLE);
            // The blurred poster is loaded asynchronously and becomes the card's background only
            // once Glide delivers it.
            Glide.with(this).load(posterUrl)
                    .apply(RequestOptions.bitmapTransform(new  BlurTransformation(this, 23, 1))).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    dialog_haibao.setBackground(resource);
                }
            });

            // A null or empty avatar URL is loaded as-is, so the avatar error image is shown.
            // Non-empty URLs go through XGUtil.testRefererWithError.
            if (avatarUrl == null || avatarUrl.equals("")){
                GlideApp.with(this).load(avatarUrl)
                        .error(R.mipmap.avatar)
                        .into(haibao_icon);
            }else {
                XGUtil.testRefererWithError(this, avatarUrl,haibao_icon, R.mipmap.bg_video_plact_vertical,R.mipmap.avatar);
            }
            // The poster image itself is loaded unblurred into haibao_img, with a placeholder
            // resource.
            XGUtil.testReferer(this, posterUrl, haibao_img, R.mipmap.bg_video_plact_vertical);
            //设置用户资料
            haibao_title.setText(""+userName);
            haibao_myyaoqingma.setText(inviteCode);
        }else {
            dialog_haibao.setVisibility(View.GONE);
        }


        // Failures while setting up the list are swallowed, so the sheet still opens but may lack
        // platforms or a working close button.
        try {

            RecyclerView rv_platforms = viewDialog.findViewById(R.id.rl_platforms);
            // A one-row grid turned horizontal gives a single scrolling row, snapped with END
            // gravity.
            GridLayoutManager lm = new GridLayoutManager(this, 1);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_platforms.setLayoutManager(lm);
            // The list holds the subclass's platforms plus one local entry chosen by isHaibao.
            ShareMenuAdapter adapter = new ShareMenuAdapter(grantPlatformList(isHaibao),msgcode);
            rv_platforms.setAdapter(adapter);
            ShareSnapHelper snapHelper_share = new ShareSnapHelper(Gravity.END);
            snapHelper_share.attachToRecyclerView(rv_platforms);
            viewDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After closing, dialog stays null until initDialogView builds a new one.
                    dialog.dismiss();
                    dialog = null;
                }
            });
        }catch (Exception e){
        }

        // The content view must be set first, because the parent FrameLayout used below only
        // exists once the view is inside the dialog.
        dialog.setContentView(viewDialog);

        try {

            // The sheet's parent is made transparent and its behavior set to expanded, so the full
            // sheet shows at once.
            final ViewGroup parent = (ViewGroup) viewDialog.getParent();
            mBehavior = BottomSheetBehavior.from((FrameLayout) parent);
            parent.setBackgroundResource(android.R.color.transparent);

            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);// 设置弹出高度
        }catch (Exception err){
            err.printStackTrace();
        }


        // The manager is given the sheet only after it is fully set up.
        manager.bindDialog(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // mBehavior is null until a sheet has been built; after that, each start expands the sheet
        // again.
        if (mBehavior != null){
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);//设置高度
        }

    }

    /**
     * Starts from an empty list, lets getSharePlatforms fill it, then appends exactly one local
     * entry: save-to-local when isHaibao is true, copy-text otherwise. Their display words are the
     * strings sendMessage compares.
     */
    private ArrayList<SnsPlatform> grantPlatformList(boolean isHaibao) {
        ArrayList<SnsPlatform> platformList = new ArrayList<>();
        platformList = getSharePlatforms(platformList,isHaibao);
        if (isHaibao){
                platformList.add(SHARE_MEDIA.createSnsPlatform("保存到本地", "保存到本地", "saveposter", "saveposter", 0));
        }else {
                platformList.add(
                        SHARE_MEDIA.createSnsPlatform("复制文本", "复制文本", "umeng_socialize_copyurl", "umeng_socialize_copyurl", 0));
        }


        return platformList;
    }
    @Override
    protected void onDestroy() {
        // clear disposes every subscription this activity bound, mShareRxBus included.
        if(mCompositeDisposable != null)
            mCompositeDisposable.clear();
        // A poster save still pending must not capture the view of a destroyed activity.
        handlerHaibao.removeCallbacksAndMessages(null);

        // The manager is released while the activity is still intact, before super.onDestroy.
        manager.release(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the manager.
        manager.onActivityResult(this, requestCode, resultCode, data);
    }


    /**
     * Short form: videoId 0 skips the share report, the bus code is msg_event_share, and all
     * poster details are empty.
     */
    public void showDialogMenu(String strshare,boolean isHaibao) {
        showDialogMenu(0,strshare, "msg_event_share",isHaibao,"","","","");
    }

    /**
     * Stores the text and shows only the info dialog; the sheet is built on a button press. The
     * text button never shows the poster and reports videoId when it is non-zero. The poster
     * button follows isHaibao and the details, and never reports.
     */
    public void showDialogMenu(int videoId, final String strshare, final String msgcode,boolean isHaibao,String avatarUrl,String userName,String posterUrl,String inviteCode) {

        Log.e("是否需要分享才能观看--05=","==content="+strshare);
        share_content =  strshare;

        initShareInfoDialog(isHaibao);

        share_check_dialog.setContent(strshare);
        share_check_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.setText(strshare);
                Log.e("是否需要分享才能观看--06=","==content="+strshare);
                    // This button always builds the plain sheet, whatever isHaibao the caller
                    // passed.
                    initDialogView(msgcode,false,"","","","");

                    if (dialog != null) {
                        if (!dialog.isShowing()) {

                            registerPlatformClickRxBus(msgcode);
                            // The report runs only for a real id; the short overload passes 0, so
                            // it never reports.
                            if (videoId != 0) {
                                toShareDanji(videoId);
                            }
                            dialog.show();
                        }
                    }

            }
        });

        share_check_dialog.setOnClickListenerHaibao(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Log.e("是否需要分享才能观看--07=","==content="+strshare);
                    ClipboardUtil.setText(strshare);
                    // Uses the caller's isHaibao, so with false this shows the same plain sheet as
                    // the other button, without the report.
                    initDialogView(msgcode,isHaibao,avatarUrl,userName,posterUrl,inviteCode);

                    if (dialog != null) {
                        if (!dialog.isShowing()) {

                            registerPlatformClickRxBus(msgcode);
                            dialog.show();
                        }
                    }

            }
        });

        share_check_dialog.show();
    }

    /**
     * 请求接口判别是否可以分享
     */
    public void checkVideoIsShare(int videoId, BaseNetView baseNetView) {
        ShareVideoRequest request = new ShareVideoRequest();
        request.setId(videoId);
        // bindUntilEvent ends the request at onStop, so a response that arrives after the activity
        // stops is dropped.
        LifecycleTransformer lifecycleTransformer = this.bindUntilEvent(ActivityEvent.STOP);
        ApiImp.getInstance().checkShareV2(request, lifecycleTransformer, baseNetView, new IApiSubscriberCallBack<BaseApiResultData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ErrorResponse error) {
                // An error is posted as false, the same as a reply whose code is not 1.
                RxBus.getInstance().post("msg_event_check_video", false);

            }

            @Override
            public void onNext(BaseApiResultData date) {
                if (date.getCode() == 1) {
                    RxBus.getInstance().post("msg_event_check_video", true);
                } else {
                    RxBus.getInstance().post("msg_event_check_video", false);
                }
            }
        });
    }

    /**
     * 上报分享的视频
     */
    public void toShareDanji(int videoId) {
        ShareVideoRequest request = new ShareVideoRequest();
        request.setId(videoId);
        LifecycleTransformer lifecycleTransformer = this.bindUntilEvent(ActivityEvent.STOP);
        // The result and errors are ignored. The activity itself is passed as the view for the
        // call.
        ApiImp.getInstance().shareVideoDanJi(request, lifecycleTransformer, this, new IApiSubscriberCallBack<CheckOnlyJiShare>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ErrorResponse error) {
            }

            @Override
            public void onNext(CheckOnlyJiShare jiShare) {

            }
        });
    }
    /**
     * Hook for subclasses. By default it returns the list unchanged, which is empty when called
     * from grantPlatformList, so the sheet shows only the local entry.
     */
    public ArrayList<SnsPlatform> getSharePlatforms(ArrayList<SnsPlatform> platformList, boolean isHaibao) {
        return platformList;
    }

}
