/*
 * Shows the download rows of one video from the stored play-download list, and lets the user start
 * or stop them all, open the video's detail page and watch free storage. createdViewByBase takes
 * the entry from the bundle and loads its rows with getData. It then starts a polling thread whose
 * readings reach MyHandler on the main thread, which refreshes the storage bar or, below a
 * threshold, stops every download. Service progress arrives over EventBus and updates only visible
 * rows. Row changes are written back to the stored list in onPause through upDataVideoInfo.
 */
package com.cyratia.media.ui.new_download_manage.play_download.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.jp3.xg2.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.DeleteVideoRequest;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.PlayDownLoadInfo;
import com.cyratia.media.services.DownLoadSevice;
import com.cyratia.media.ui.download_manage.down_new.NewDownFragment;
import com.cyratia.media.ui.play.VlcVideoBean;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.SDUtils;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.cyratia.media.utils.views.RemindDialog;
import com.cyratia.media.utils.views.recyler_view_item.LinearLaySpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正在播放的下载界面
 */
public class PlayDownTvActivity extends BaseActivity implements PlayDownActivityAdapter.AdapterListen{

    @BindView(R.id.play_down_activity_rv)
    RecyclerView playDownActivityRv;
    @BindView(R.id.play_down_activity_go_detail)
    TextView playDownActivityGoDetail;
    @BindView(R.id.fragment_download_manage_progress_free)
    ProgressBar fragmentDownloadManageProgressFree;
    @BindView(R.id.fragment_download_manage_space_available_text)
    TextView fragmentDownloadManageSpaceAvailableText;
    @BindView(R.id.fragment_download_manage_space_available)
    TextView fragmentDownloadManageSpaceAvailable;
    private RxPermissions rxPermissions;
    private PlayDownActivityAdapter mAdapter;
    /**
     * Entry passed in through the bundle; getData replaces it with the matching stored entry, so
     * later saves and comparisons use that object.
     */
    private PlayDownLoadInfo playDownLoadInfo;
    /**
     * Vod id of the first row, used by the detail button; it is set only while still empty.
     */
    private String videoId;
    private LinearLayoutManager layoutManager;
    public static Disposable threadRun;
    /**
     * Total storage, read once at creation; MyHandler passes it to setAvail with each new
     * free-space reading.
     */
    private long totalSize = 0;
    /**
     * Last free value sent by the polling thread; because it starts at 0, the first nonzero
     * reading is always sent.
     */
    private long oldFree = 0;
    /**
     * Keeps the polling thread in showSDSize running; volatile so that thread sees onDestroy
     * clearing it.
     */
    private volatile boolean isloop = false;
    private long dsize = 0, fsize = 0;//已下载大小，文件总大小
    private MyHandler mHandler;
    public boolean flag = false;
    /**
     * Turned on by onResume and start-all, and off by onPause and stop-all; while off, service
     * progress events are dropped.
     */
    private boolean showSpeedByServices = false;//是否显示下载服务回调的进度信息

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_play_down_tv;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);
        playDownLoadInfo = (PlayDownLoadInfo) getBundle().getSerializable(XGConstant.KEY_DATA);
        // Without an entry the screen stays empty: EventBus, toolbar, adapter and polling thread
        // are never set up, which is why later callbacks check mAdapter for null.
        if (playDownLoadInfo == null) return;
        EventBus.getDefault().register(this);
        initToolBar("",playDownLoadInfo.getVideoName());
        layoutManager = new LinearLayoutManager(this);
        playDownActivityRv.setLayoutManager(layoutManager);
        // With no item animator, notifyDataSetChanged after start-all or stop-all redraws rows
        // without change animations.
        playDownActivityRv.setItemAnimator(null);
        playDownActivityRv.addItemDecoration(new LinearLaySpacingItemDecoration(this,LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(1),R.color.item_divider));
        getData();
        totalSize = SDUtils.getSDTotalSize(this);
        setAvail(totalSize, XGApplication.getp2p().P2PGetFree());
        // The handler must exist before showSDSize starts, since the polling thread sends readings
        // through it.
        mHandler = new MyHandler(new WeakReference<PlayDownTvActivity>(this));
        showSDSize();
    }

    /**
     * Finds the stored entry whose video id matches the field and walks its rows. A row already
     * marked done, or one the P2P layer reports finished (P2Pdoxcheck returns 1), is stamped
     * finished at 1000 with its file size and is put at the front of the cache list if missing.
     * The stored entry then replaces the field; if none matches, the passed-in rows are shown. The
     * adapter is built on the first call and refreshed on later ones.
     */
    private void getData(){
        List<PlayDownLoadInfo> playDownList = XGUtil.loadPlaydownList();
        // The loop variable shadows the field, so the field is reached through this for the
        // comparison.
        for (PlayDownLoadInfo playDownLoadInfo : playDownList){
            if(playDownLoadInfo.getVideoId() == this.playDownLoadInfo.getVideoId()){
                for (LocalVideoInfo localVideoInfo : playDownLoadInfo.getItemVideos()){
                    if(TextUtils.isEmpty(videoId))
                        videoId = localVideoInfo.getVod_id();
                    // 已存为完成的，或 P2P 已下载完成的（返回1）
                    if(localVideoInfo.isDone() || XGApplication.getp2p().P2Pdoxcheck(localVideoInfo.getUrl().getBytes(Charset.forName("GBK"))) == 1){
                        // URLs go to the P2P layer as GBK bytes; the size is read through the
                        // handle P2Pdoxadd returns for that URL.
                        fsize = XGApplication.getp2p().P2Pgetfilesize(XGApplication.getp2p().P2Pdoxadd(localVideoInfo.getUrl().getBytes(Charset.forName("GBK"))));
                        localVideoInfo.setSpeed_info("下载完成");
                        localVideoInfo.setRunning("finished");
                        // An existing size label is kept; it is only filled when empty or showing
                        // zero.
                        if (TextUtils.isEmpty(localVideoInfo.getInfo()) || localVideoInfo.getInfo().equals("0.0 KB")) {
                            localVideoInfo.setInfo(FileUtil.getSize(fsize));
                        }
                        localVideoInfo.setSize(fsize + "");
                        // Percent is kept in tenths of a percent, so 1000 means complete, the same
                        // value updateProgressPartly3 sets on the bar for a finished row.
                        localVideoInfo.setPercent("1000");
                        localVideoInfo.setDone(true);
                        localVideoInfo.setVideoImage(playDownLoadInfo.getVideoImage());
                        ArrayList<LocalVideoInfo> localVideoInfos = XGUtil.loadCacheList();
                        // contains relies on LocalVideoInfo.equals to find the same row in the
                        // cache.
                        if (!localVideoInfos.contains(localVideoInfo)){
                            localVideoInfos.add(0,localVideoInfo);
                            XGUtil.saveCacheList(localVideoInfos);
                        }else {
                            // The cache is rewritten only when this entry was missing an image,
                            // not on every pass.
                            boolean isNeelSave = false;
                            for (LocalVideoInfo localVideoInfo1 : localVideoInfos ){
                                if(localVideoInfo1.equals(localVideoInfo) && TextUtils.isEmpty(localVideoInfo1.getVideoImage())) {
                                    localVideoInfo1.setVideoImage(playDownLoadInfo.getVideoImage());
                                    isNeelSave = true;
                                }
                            }
                            if(isNeelSave) {
                                XGUtil.saveCacheList(localVideoInfos);
                            }
                        }
                    }

                }
                // From here the field is the stored object, so upDataVideoInfo edits and compares
                // against it.
                this.playDownLoadInfo = playDownLoadInfo;
                break;
            }
        }

        if(mAdapter == null) {
            mAdapter = new PlayDownActivityAdapter(playDownLoadInfo.getItemVideos(), this, this);
            playDownActivityRv.setAdapter(mAdapter);
        }else{
            mAdapter.setDatas(playDownLoadInfo.getItemVideos());
        }
    }



    /**
     * 设置sd卡可用容量
     */
    public void setAvail(long total, long avail) {
        // Shows free space and fills the bar with the used share in tenths of a percent: total 64
        // GB with 16 GB free gives 48 * 1000 / 64 = 750. The null check skips the update when the
        // views are not bound.
        if(fragmentDownloadManageSpaceAvailable != null) {
            fragmentDownloadManageSpaceAvailable.setText(FileUtil.getSize(avail));
            fragmentDownloadManageProgressFree.setProgress(Math.round((total - avail) * 1000 / total));
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @OnClick({R.id.play_down_activity_go_detail,R.id.play_down_activity_star_all,R.id.play_down_activity_stop_all})
    public void onViewClicked(View view) {
        // A second tap within 1000 ms is ignored, and with no rows none of the buttons do
        // anything.
        if (ClickTooQucik.isFastClick(1000)) return;
        if(mAdapter == null || mAdapter.getDatas().size() == 0) return;
        // The detail page is opened with the first row's vod id held in videoId.
        if(view.getId() == R.id.play_down_activity_go_detail){
            VlcVideoBean vlcVideoBean = new VlcVideoBean();
            vlcVideoBean.setVideoId(videoId);
            Bundle bundle = new Bundle();
            bundle.putSerializable(XGConstant.KEY_DATA,vlcVideoBean);
            redirectActivity(VideoInfoActivity.class,bundle);
        }else{
            // notif records whether any row changed, so the list is redrawn only then.
            boolean notif = false;
            if(view.getId() == R.id.play_down_activity_stop_all){//全部停止
                // Service progress is dropped from now on, so late events cannot mark the paused
                // rows as started again.
                showSpeedByServices = false;
                for (LocalVideoInfo localVideoInfo : mAdapter.getDatas()){
                    try {
                        // Only running rows are paused, by their URL as GBK bytes.
                        if ("started".equals(localVideoInfo.getRunning())) {
                            notif = true;
                            XGApplication.getp2p().P2Pdoxpause(localVideoInfo.getUrl().getBytes("GBK"));
                            localVideoInfo.setRunning("stopped");
                            localVideoInfo.setSpeed_info("stopped");
                            // Removes the row's task from the shared running list by tid and saves
                            // that list; the break right after remove stops the for-each before it
                            // steps over the changed list.
                            for (LocalVideoInfo localVideoInfo1:XGApplication.downTaskPositionList){
                                if(localVideoInfo1.getTid().equals(localVideoInfo.getTid())){
                                    XGApplication.downTaskPositionList.remove(localVideoInfo1);
                                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                    notif = true;
                                    break;
                                }
                            }

                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }else {//全部开始
                // Service progress is shown again so the new tasks' speed and percent appear.
                showSpeedByServices = true;
                for (LocalVideoInfo localVideoInfo : mAdapter.getDatas()) {
                    try {
                        if ("stopped".equals(localVideoInfo.getRunning())) {
                            notif = true;

                            // The running list is capped at downLoadingMax: once full, a toast
                            // names the cap and the remaining stopped rows stay stopped. With a
                            // cap of 3 and 3 tasks running, no row is started.
                            if (XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax) {
                                boolean isHadThread = false;
                                // A row whose tid is already in the running list is not started
                                // twice.
                                for (LocalVideoInfo localVideoInfo1:XGApplication.downTaskPositionList){
                                    if(localVideoInfo1.getTid().equals(localVideoInfo.getTid())){
                                        isHadThread = true;
                                        break;
                                    }
                                }
                                //添加到队列中去
                                if (!isHadThread) {
                                    // The tid returned by P2Pdoxdownload becomes the row's key for
                                    // matching service events in updateProgressPartly3.
                                    localVideoInfo.setTid(XGApplication.getp2p().P2Pdoxdownload(localVideoInfo.getUrl().getBytes("GBK")) + "");
                                    notif = true;
                                    localVideoInfo.setRunning("started");
                                    localVideoInfo.setSpeed_info("started");
                                    XGApplication.downTaskPositionList.add(localVideoInfo);
                                }
                            } else {
                                ToastUtil.showToastShort(String.format(getStringByResId(R.string.download_max_size), XGApplication.downLoadingMax));
                                break;
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            }

            if(notif){
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void checkPermission() {
        // Asks for storage read and write; on grant the adapter is told it has permission,
        // otherwise, or on error, a long toast asks for it.
        if(rxPermissions == null) rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if(aBoolean && mAdapter != null) {
                    mAdapter.setHasPermission(true);
                }else{
                    ToastUtil.showToastLong(getStringByResId(R.string.permission_sd));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastLong(getStringByResId(R.string.permission_sd));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void upDataVideoInfo(List<LocalVideoInfo> datas) {
        // Writes the rows onto the field and onto the matching entry of the stored list, saves the
        // list, and raises hasChangeDownloadLsitData so screens that read it reload. An empty row
        // list removes the whole entry; with no match the list is saved unchanged.
        playDownLoadInfo.setItemVideos(datas);
        List<PlayDownLoadInfo> playDownList = XGUtil.loadPlaydownList();
        Iterator<PlayDownLoadInfo> iterator = playDownList.iterator();
        while(iterator.hasNext()) {
            PlayDownLoadInfo playDownLoadInfo = iterator.next();
            if(playDownLoadInfo.getVideoId() == this.playDownLoadInfo.getVideoId()){
                if(datas.size() == 0){
                    iterator.remove();
                }else {
                    playDownLoadInfo.setItemVideos(datas);
                }
                break;
            }
        }
        XGUtil.savePlaydownList(playDownList);
        XGConstant.hasChangeDownloadLsitData = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSpeedByServices = true;
        // BIND_AUTO_CREATE starts the download service if needed and keeps it bound while the
        // screen is in front; onPause unbinds it.
        this.bindService(new Intent(this,DownLoadSevice.class),connection, Context.BIND_AUTO_CREATE);
        // Opened without data, the screen has no list to reload.
        if( XGConstant.hasChangeDownloadLsitData && mAdapter != null)
            getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        showSpeedByServices = false;
        // Pairs with the bindService in onResume; Android throws IllegalArgumentException when
        // unbinding a connection that is not bound.
        this.unbindService(connection);
        // Row state changed by progress events is saved every time the screen leaves the front
        // (opened without data, there are no rows).
        if (mAdapter != null)
            upDataVideoInfo(mAdapter.getDatas());
    }

    private void exitSaveData(List<LocalVideoInfo> datas){
        List<PlayDownLoadInfo> playDownList = XGUtil.loadPlaydownList();
        Iterator<PlayDownLoadInfo> iterator = playDownList.iterator();
        while(iterator.hasNext()) {
            PlayDownLoadInfo playDownLoadInfo = iterator.next();
            if(playDownLoadInfo.getVideoId() == this.playDownLoadInfo.getVideoId()){
                if(datas.size() == 0){
                    iterator.remove();
                }else {
                    playDownLoadInfo.setItemVideos(datas);
                }
                break;
            }
        }
        XGUtil.savePlaydownList(playDownList);
        XGConstant.hasChangeDownloadLsitData = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing isloop lets the polling thread end after its current 5 s sleep.
        EventBus.getDefault().unregister(this);
        isloop = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.OffLineDownEven even){
        // Type 3 is the event MyHandler posts after stopping all downloads for low space; every
        // row is then shown as stopped.
        if(mAdapter == null) return;
        if(even.getType() == 3){
            for (LocalVideoInfo localVideoInfo : mAdapter.getDatas()){
                    localVideoInfo.setRunning("stopped");
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 通过此通知更新界面
     * @param even
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageByServicesEvent(EvenBusEven.DownLoadingEven even){
        // Events that arrive before the screen is set up, or while showSpeedByServices is off, are
        // dropped.
        if(mAdapter == null) return;
        if(!showSpeedByServices) return;
        LogUtil.e("PlayDownTvActivity","显示下载信息");
        updateProgressPartly3(even.getTid(),even.getChecSize(), even.getDsize() ,even.getFsize());
    }

    /**
     * Maps the event tid to a row and updates only rows on screen. Off-screen rows keep their last
     * state. customPosition stays -1 when no row matches, and such an event is dropped.
     */
    private synchronized void updateProgressPartly3(int tid, int checkSize, long dsize, long fsize) {
        // Rows are matched by comparing tid text with the event's int tid: tid 12 matches a row
        // whose tid is "12".
        int customPosition = -1;
        int count = mAdapter.getDatas().size();
        for (int i = 0; i < count; i++) {
            if (mAdapter.getDatas().get(i).getTid().equals(tid + "")) {
                customPosition = i;
                break;
            }
        }

        // 位置在最后一个可见项之后，或者 在第一个可见项之前 不显示
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (customPosition == -1 || customPosition < firstVisibleItem || customPosition > lastVisibleItem) {
            return;
        }

        LogUtil.e("PlayDownActivity下载", "position==" + customPosition);
        LocalVideoInfo localVideoInfo = mAdapter.getDatas().get(customPosition);
        View child = layoutManager.findViewByPosition(customPosition);
        // A visible index with no laid-out view is skipped; only a finished item leaves the
        // running task list then.
        if(child == null) {
            if (checkSize == 1)
                XGApplication.downTaskPositionList.remove(localVideoInfo);
            return;
        }
        // The row view carries its holder under tag_id4; a view without one is left alone.
        if (child.getTag(R.id.tag_id4) instanceof PlayDownActivityAdapter.MyHolder) {
            PlayDownActivityAdapter.MyHolder holder = (PlayDownActivityAdapter.MyHolder) child.getTag(R.id.tag_id4);
            LogUtil.e("PlayDownActivity下载是否完成", "===checSize=" + checkSize);
            // All zeros mean the task has not reported yet, so the row shows the fetching-info
            // text.
            if (dsize == 0 && fsize == 0 && checkSize == 0) {
                localVideoInfo.setSpeed_info(getStringByResId(R.string.download_get_info));
                holder.itemOfflineSpeed.setText(getStringByResId(R.string.download_get_info));

            } else if (checkSize == 1) {
                // checkSize 1 means completion: the row is done and finished, and the bar is set
                // full at 1000.
                localVideoInfo.setDone(true);
                localVideoInfo.setRunning("finished");
                localVideoInfo.setSpeed_info(getStringByResId(R.string.download_over));

                holder.itemOfflineSpeed.setText(getStringByResId(R.string.download_over));
                holder.itemOfflineProgress.setProgress(1000);

            } else {
                // Any progress report marks the row started, which decides whether stop-all or
                // start-all picks it.
                if(!localVideoInfo.getRunning().equals("started")) {
                    localVideoInfo.setRunning("started");
                }
                // Speed is read from the P2P layer by tid on each event, not taken from the event.
                holder.itemOfflineSpeed.setText(FileUtil.getSize(XGApplication.getp2p().P2Pgetspeed(tid)) + "/s");

                // A zero total becomes 1 only to avoid dividing by zero.
                if (fsize == 0){
                    fsize = 1;
                }
                // Tenths of a percent in long arithmetic: 512 of 2048 bytes gives 512000 / 2048 =
                // 250, and 1000L keeps large sizes from overflowing int.
                int percent = (int) ((1000L * dsize) / fsize);

                // The bar only moves forward; a lower percent leaves both the bar and the stored
                // percent unchanged.
                if (percent >= holder.itemOfflineProgress.getProgress()) {
                    holder.itemOfflineProgress.setProgress(percent);

                    localVideoInfo.setPercent(percent + "");

                }
                // The row keeps the speed text now shown, so the save in onPause stores the last
                // speed.
                localVideoInfo.setSpeed_info(holder.itemOfflineSpeed.getText().toString());
                if (TextUtils.isEmpty(localVideoInfo.getInfo()) || localVideoInfo.getInfo().equals("0.0 KB")) {
                    localVideoInfo.setInfo( FileUtil.getSize(fsize));
                    holder.itemOfflineFree.setText(FileUtil.getSize(fsize));
                }
            }
        }
    }


    /**
     * The callbacks are empty: the binding exists only to hold the service between onResume and
     * onPause.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void deleteVideo(int vod_id, String url) {
        // Sends a server-side delete only when logged in, with tag 1, the URL and the user's
        // token. The result is ignored, and the request is bound to the activity until DESTROY.
        if(LoginInfoManager.getInstance().isLogin()){
            DeleteVideoRequest deleteVideoRequest = new DeleteVideoRequest();
            deleteVideoRequest.setId(vod_id);
            deleteVideoRequest.setTag(1);
            deleteVideoRequest.setUrl(url);
            deleteVideoRequest.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());

            ApiImp.getInstance().deleteVideo(deleteVideoRequest, bindUntilEvent(ActivityEvent.DESTROY), PlayDownTvActivity.this,new IApiSubscriberCallBack<BaseApiResultData<String>>() {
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
        }
    }

    /**
     * Receives free-space readings from the polling thread on the looper of the thread that built
     * it, the main thread in createdViewByBase. It holds the activity weakly, so a queued message
     * does not keep a closed screen in memory and is dropped once the screen is gone.
     */
    static class MyHandler extends Handler {
        private WeakReference<PlayDownTvActivity> activityReference;

        public MyHandler(WeakReference<PlayDownTvActivity> activityReference) {
            this.activityReference = activityReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PlayDownTvActivity activity = activityReference.get();
            if (activity == null) {
                return;
            }
            // msg.obj is the boxed long free value set in showSDSize.
            long avail = (long) msg.obj;
            // 可用空间不足 200MB
            if (avail / 1024 < 204800) {
                // The threshold is in units of 1024: 204800 * 1024 = 209,715,200. isOpenCleanDia
                // keeps this to one dialog until a reading rises above the threshold; while it is
                // set, low readings return before the bar is updated.
                if (XGApplication.isOpenCleanDia) {
                    return;
                }
                XGApplication.isOpenCleanDia = true;
                // Stops the other download screen's polling, then pauses every download and tells
                // listeners, including this screen's onMessageEvent, to show rows as stopped.
                if(NewDownFragment.threadRun != null) {
                    NewDownFragment.threadRun.dispose();
                    NewDownFragment.threadRun = null;
                }
                //正在下载的暂停
                XGUtil.stopAll("",true);


                EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(3));

                new RemindDialog.Builder(activity)
                        .setTitle(XGApplication.getStringByResId(R.string.waring))
                        .setMessage(XGApplication.getStringByResId(R.string.sd_no_more))
                        .setPositive(XGApplication.getStringByResId(R.string.button_ok),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).createDialog().show();
            } else {
                XGApplication.isOpenCleanDia = false;
            }
            // Reached for readings above the threshold and for the first low reading, after its
            // dialog is shown.
            activity.setAvail(activityReference.get().totalSize, avail);
        }
    }
    /**
     * Starts at most one thread. Every 5 s it checks, but only while tasks are running or the
     * user-clear flag is set, and it sends a message only when free space changed: 5 GB followed
     * by 5 GB again sends nothing the second time. Each change also posts CheckUpdateSize on
     * EventBus.
     */
    private void showSDSize() {
        if (isloop) return;
        isloop = true;
        new Thread() {
            @Override
            public void run() {
                while (isloop) {
                    try {
                        sleep(5000);
                        if (XGApplication.downTaskPositionList.size() > 0 || XGConstant.showSDSizeByUserClear) {
                            // The user-clear flag is consumed here, so one clear triggers one
                            // check.
                            XGConstant.showSDSizeByUserClear = false;
                            Message message = Message.obtain();
                            long free = XGApplication.getp2p().P2PGetFree();
                            if(oldFree != free){
                                message.obj = free;
                                message.what = 1;
                                mHandler.sendMessage(message);
                                oldFree = free;
                                EventBus.getDefault().post(XGConstant.CheckUpdateSize);
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

    }
}
