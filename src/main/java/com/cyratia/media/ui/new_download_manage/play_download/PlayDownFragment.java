/*
 * Shows the list of on-demand downloads and keeps each row in step with the p2p engine returned by
 * XGApplication.getp2p(). getData runs initData on an io thread: initData reads the stored list,
 * asks the engine which videos are finished, restarts tasks still in
 * XGApplication.downTaskPositionList, and saves the result; setData then binds it to the
 * RecyclerView through PlayDownAdapter. After that, EventBus events either reload the list or
 * update one visible row's views in place. The fragment, the adapter, the download service and
 * XGUtil's stored lists share the video objects, downTaskPositionList and XGConstant flags. The
 * layout manager from initListView must exist before any progress update runs, and onDestroy saves
 * the adapter's data before unregistering.
 */
package com.cyratia.media.ui.new_download_manage.play_download;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.jp3.xg2.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.DeleteVideoRequest;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.PlayDownLoadInfo;
import com.cyratia.media.ui.download_manage.download_done.export_video.ExportVideoActivity;
import com.cyratia.media.ui.new_download_manage.play_download.activity.PlayDownTvActivity;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.cyratia.media.utils.views.recyler_view_item.LinearLaySpacingItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PlayDownAdapter.AdapterListen, so row actions in the adapter come back here through
 * clickTvItem, checkDataSize, deleteVideos and checkPermission.
 */
public class PlayDownFragment extends BaseFragment implements PlayDownAdapter.AdapterListen {
    @BindView(R.id.loading_pb)
    ProgressBar loadingPb;
    @BindView(R.id.loading_msg)
    TextView loadingMsg;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    @BindView(R.id.play_down_delete_all_btn)
    Button playDownDeleteAllBtn;
    @BindView(R.id.play_down_stop_all_btn)
    Button playDownStopAllBtn;
    @BindView(R.id.play_down_export)
    Button playDownExport;
    @BindView(R.id.play_download_edit_layout)
    LinearLayout playDownloadEditLayout;
    @BindView(R.id.fragment_play_down_lv)
    RecyclerView fragmentPlayDownLv;
    private PlayDownAdapter mAdapter;
    private LinearLayoutManager myLayoutManager;
    /**
     * True only between onVisible and onInvisible, or after lazyLoad sees the fragment visible;
     * progress events are ignored while it is false.
     */
    private boolean showSpeedByServices = false;
    private RxPermissions rxPermissions;
    private static final int MSG_UPDATE_TASK = 4;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_down;
    }

    @Override
    protected void onMyCreateView(View view, Bundle bundle) {
        // Registered before any data exists, so each event handler returns early while mAdapter is
        // still null; onDestroy undoes this.
        EventBus.getDefault().register(this);
        initListView();
    }

    /**
     * Each stored entry is kept only if it has at least one video and no equal entry is already in
     * data, so null or empty video lists and duplicates are dropped from both the screen and
     * storage. Every video is checked against the engine: finished ones are marked and copied into
     * the cache list, and unfinished ones get their running state reset.
     */
    private List<PlayDownLoadInfo> initData() {
        ArrayList<PlayDownLoadInfo> data = new ArrayList<>();
        /**
         * 点播列表，重置正在下载的任务状态
         */
        List<PlayDownLoadInfo> list = XGUtil.loadPlaydownList();
        for (PlayDownLoadInfo playDownLoadInfo : list) {
            List<LocalVideoInfo> itemVideos = playDownLoadInfo.getItemVideos();
            if (itemVideos != null && itemVideos.size() > 0) {
                if (!data.contains(playDownLoadInfo)) {
                    for (LocalVideoInfo localVideoInfo : itemVideos) {
                        // P2Pdoxadd is called for every video, but its return value is used only
                        // as the tid of a finished one; if GBK encoding fails it stays -1, which
                        // gives tid "-1".
                        int p2Pdoxadd = -1;
                        try {
                            p2Pdoxadd = XGApplication.getp2p().P2Pdoxadd(localVideoInfo.getUrl().getBytes("GBK"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The engine check runs first, so a video the engine reports as finished
                        // is marked done even when its stored flag is still false.
                        if (checkIsDone(localVideoInfo) || localVideoInfo.isDone()) {
                            /**
                             * 下载完成的，缓存列表中没有则加入，已有则补全封面图
                             */
                            localVideoInfo.setSpeed_info("下载完成");
                            localVideoInfo.setRunning("finished");
                            localVideoInfo.setPercent("1000");
                            localVideoInfo.setTid(p2Pdoxadd + "");
                            localVideoInfo.setDone(true);
                            localVideoInfo.setVideoImage(playDownLoadInfo.getVideoImage());
                            ArrayList<LocalVideoInfo> localVideoInfos = XGUtil.loadCacheList();
                            // The lookup depends on LocalVideoInfo.equals. A new finished video
                            // goes in at index 0, so it heads the cache list.
                            if (!localVideoInfos.contains(localVideoInfo)) {
                                localVideoInfos.add(0, localVideoInfo);
                                XGUtil.saveCacheList(localVideoInfos);
                            } else {
                                boolean isChanged = false;
                                // Only the matching cache entry gets this entry's image, and only
                                // when it has no cover.
                                for (LocalVideoInfo videoInfo : localVideoInfos) {
                                    if (videoInfo.equals(localVideoInfo) && TextUtils.isEmpty(videoInfo.getVideoImage())) {
                                        videoInfo.setVideoImage(playDownLoadInfo.getVideoImage());
                                        isChanged = true;
                                    }
                                }
                                if (isChanged) {
                                    XGUtil.saveCacheList(localVideoInfos);
                                }
                            }
                        } else {
                            // A task stored as "started" is shown as "stopped", unless
                            // downTaskPositionList still holds it. In that case P2Pdoxdownload is
                            // called and its return value becomes the new tid.
                            if (localVideoInfo.getRunning().equals("started")) {
                                localVideoInfo.setRunning("stopped");
                            }
                            if (XGApplication.downTaskPositionList.contains(localVideoInfo)) {
                                localVideoInfo.setRunning("started");
                                try {
                                    localVideoInfo.setTid(XGApplication.getp2p().P2Pdoxdownload(localVideoInfo.getUrl().getBytes("GBK")) + "");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    data.add(playDownLoadInfo);
                }
            }
        }
        // Overwrites storage with the filtered list, so dropped entries are also gone on the next
        // load.
        XGUtil.savePlaydownList(data);
        return data;
    }

    /**
     * Replaces the adapter's data only when the stored list's length differs; a same-length list
     * with changed contents leaves the adapter as it is.
     */
    private void refreshData() {
        List<PlayDownLoadInfo> list = XGUtil.loadPlaydownList();
        if (mAdapter != null && list.size() != mAdapter.getDatas().size()) {
            mAdapter.setDatas(list);
        }
    }

    /**
     * Returns true only when P2Pdoxcheck returns 1. If GBK encoding fails, the value stays 0 and
     * the video counts as unfinished.
     */
    private boolean checkIsDone(LocalVideoInfo info) {
        int p2Pdoxcheck = 0;
        try {
            p2Pdoxcheck = XGApplication.getp2p().P2Pdoxcheck(info.getUrl().getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //返回1表示下载完成
        if (p2Pdoxcheck == 1) {
            return true;
        }
        return false;
    }

    @Override
    protected void lazyLoad() {
        // Loads only the first time the fragment is visible with its list bound and no adapter
        // yet; CheckUpdateSize is posted on every call either way.
        if (isVisible && fragmentPlayDownLv != null && mAdapter == null) {
            getData();
        }
        if (isVisible) {
            // Only sets the flag; clearing it is left to onInvisible and onDestroy.
            showSpeedByServices = isVisible;
        }
        EventBus.getDefault().post(XGConstant.CheckUpdateSize);
    }

    public void getData() {
        // initData runs on the io scheduler and its result is applied on the main thread, unless the
        // fragment was destroyed meanwhile.
        Observable.create(new ObservableOnSubscribe<List<PlayDownLoadInfo>>() {

            @Override
            public void subscribe(ObservableEmitter<List<PlayDownLoadInfo>> emitter) throws Exception {
                // Emits once and never completes. An exception thrown by initData inside
                // Observable.create reaches onError.
                emitter.onNext(initData());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<List<PlayDownLoadInfo>>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new Observer<List<PlayDownLoadInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<PlayDownLoadInfo> list) {
                setData(list);
            }

            @Override
            public void onError(Throwable e) {
                // 读取失败：不再转圈，显示错误
                loadingPb.setVisibility(View.GONE);
                // String.valueOf shows the text "null" when the exception has no message, so
                // setText is never given null.
                loadingMsg.setText(String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The first result creates and attaches the adapter; later results only replace its data. A
     * result after the views were unbound is dropped.
     */
    private void setData(List<PlayDownLoadInfo> list) {
        if (fragmentPlayDownLv == null) return;
        if (fragmentPlayDownLv.getAdapter() == null) {
            mAdapter = new PlayDownAdapter(list, this, getActivity());
            fragmentPlayDownLv.setAdapter(mAdapter);
            // Posted so it runs on a later main-loop pass; loadingLay is null-checked because the
            // views may have been unbound by then.
            fragmentPlayDownLv.post(new Runnable() {
                @Override
                public void run() {
                    showEditLayout();
                    if (loadingLay != null) {
                        loadingLay.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // mAdapter was created on the first pass, so here only its data is swapped.
            mAdapter.setDatas(list);
            showEditLayout();
        }
    }

    /**
     * Needs mAdapter to be set: the buttons show when there is at least one entry and hide on an
     * empty list.
     */
    private void showEditLayout() {
        if (mAdapter.getDatas().size() > 0 && playDownloadEditLayout != null) {
            playDownloadEditLayout.setVisibility(View.VISIBLE);
        } else {
            if (playDownloadEditLayout != null)
                playDownloadEditLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        showSpeedByServices = true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        showSpeedByServices = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must run before any progress event, because updateProgressPartly3 reads visible positions
     * from myLayoutManager. The divider is 1 dp high in R.color.item_divider.
     */
    private void initListView() {
        myLayoutManager = new LinearLayoutManager(getContext());
        fragmentPlayDownLv.setLayoutManager(myLayoutManager);
        fragmentPlayDownLv.setItemAnimator(null);
        fragmentPlayDownLv.addItemDecoration(new LinearLaySpacingItemDecoration(context, LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(1), R.color.item_divider));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets a fragment that is already visible start loading without waiting for a visibility
        // change.
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // The global flag is cleared before reloading, so one change causes one reload.
            // Nothing reloads if the adapter was never created.
            if (XGConstant.hasChangeDownloadLsitData) {
                XGConstant.hasChangeDownloadLsitData = false;
                getData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        showSpeedByServices = false;
        if (mAdapter != null) {
            // Saves the adapter's objects, including running states and percents changed in memory
            // by events, before the fragment goes away.
            XGUtil.savePlaydownList(mAdapter.getDatas());
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.OffLineDownEven offLineDownEven) {
        if (mAdapter == null) {
            return;
        }
        // Type 3 marks every video "stopped", type 1 reloads from storage, and any other type is
        // ignored. Each entry's video list is assumed to be non-null.
        if (offLineDownEven.getType() == 3) {//暂停
            for (PlayDownLoadInfo data : mAdapter.getDatas()) {
                List<LocalVideoInfo> itemVideos = data.getItemVideos();
                for (LocalVideoInfo localVideoInfo : itemVideos) {
                    localVideoInfo.setRunning("stopped");//停止
                }
            }
            mAdapter.notifyDataSetChanged();
        }else if (offLineDownEven.getType()==1) {
            //下载，更新数据
            mAdapter.setDatas(XGUtil.loadPlaydownList());
            showEditLayout();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageByServicesEvent(EvenBusEven.DownLoadingEven even) {
        // Progress is drawn only while the fragment is visible, so hidden rows keep their old text
        // until the next event.
        if (mAdapter != null && isVisible && showSpeedByServices) {
            LogUtil.e("OffLineDownload", "显示下载信息");
            updateProgressPartly3(even.getTid(),even.getChecSize(),even.getDsize(),even.getFsize());
        }
    }


    /**
     * Reloads first if storage holds more entries than the adapter. It then finds the entry whose
     * single video has the event's tid; entries with several videos never match. The row is
     * updated only if it is on screen. Progress is in per-mille: downSize 512 of fileSize 2048
     * gives 512 * 1000 / 2048 = 250, and a finished video stores "1000".
     */
    private synchronized void updateProgressPartly3(int tid,int checkSize,long downSize, long fileSize) {
        List<PlayDownLoadInfo> playDownList = XGUtil.loadPlaydownList();
        if (playDownList.size() > mAdapter.getDatas().size()) {
            mAdapter.setDatas(XGUtil.loadPlaydownList());
            showEditLayout();
        }
        int position = -1;
        for (int i = 0; i < mAdapter.getDatas().size(); i++) {
            if (mAdapter.getDatas().get(i).getItemVideos().size() == 1 && mAdapter.getDatas().get(i).getItemVideos().get(0).getTid().equals(tid + "")) {
                position = i;
                break;
            }
        }
        int firstPos = myLayoutManager.findFirstVisibleItemPosition();
        int lastPos = myLayoutManager.findLastVisibleItemPosition();
        // Also returns when no row matches (-1), or when the row lies outside the visible range,
        // so off-screen entries keep their stored percent.
        if (position == -1 || position < firstPos || position > lastPos) {
            return;
        }
        LogUtil.e("下载", "position==" + position);
        LocalVideoInfo localVideoInfo = mAdapter.getDatas().get(position).getItemVideos().get(0);
        View view = myLayoutManager.findViewByPosition(position);
        // No view exists for the position although it lies in the visible range. A finished video's
        // first task in downTaskPositionList with the same URL is removed; a running one stays.
        if (view == null) {
            // Only when checkSize is 1 does the loop run, and it removes just the first task whose
            // URL matches.
            Iterator<LocalVideoInfo> iterator = XGApplication.downTaskPositionList.iterator();
            while (checkSize == 1 && iterator.hasNext()) {
                LocalVideoInfo next = iterator.next();
                if (next.getUrl().equals(localVideoInfo.getUrl())) {
                    iterator.remove();
                    break;
                }
            }
        } else {
            // The holder is read from the row view's tag R.id.tag_id4; a view without a MyHolder
            // tag is left unchanged.
            if (view.getTag(R.id.tag_id4) instanceof PlayDownAdapter.MyHolder) {
                PlayDownAdapter.MyHolder holder = (PlayDownAdapter.MyHolder) view.getTag(R.id.tag_id4);
                LogUtil.e("下载是否完成","===checSize="+checkSize);
                // All three values being zero means the engine has not reported sizes yet, so the
                // row shows download_get_info instead of a speed.
                if (fileSize == 0 && downSize == 0 && checkSize == 0) {
                    localVideoInfo.setSpeed_info(getStringByRes(R.string.download_get_info));
                    holder.itemOfflineSpeed.setText(getStringByRes(R.string.download_get_info));
                } else if (checkSize == 1) {
                    localVideoInfo.setDone(true);
                    localVideoInfo.setRunning("finished");
                    localVideoInfo.setSpeed_info(XGApplication.getStringByResId(R.string.download_over));
                    localVideoInfo.setPercent("1000");
                    holder.itemOfflineSpeed.setText(getStringByRes(R.string.download_over));
                } else {
                    if (!localVideoInfo.getRunning().equals("started")) {
                        localVideoInfo.setRunning("started");
                    }
                    holder.itemOfflineSpeed.setText(FileUtil.getSize(XGApplication.getp2p().P2Pgetspeed(tid)) + "/s");
                    // Replacing 0 with 1 keeps the division below from throwing.
                    if (fileSize == 0) {
                        fileSize = 1;
                    }
                    int progress = (int) (downSize * 1000 / fileSize);
                    // Progress only moves forward: a value lower than the bar's current one
                    // changes neither the bar nor the stored percent.
                    if (progress >= holder.itemOfflineProgress.getProgress()) {
                        holder.itemOfflineProgress.setProgress(progress);
                        localVideoInfo.setPercent(progress + "");//修改数据对象中的百分比
                    }
                    localVideoInfo.setSpeed_info(holder.itemOfflineSpeed.getText().toString());
                    // The total size text is set once, when it is empty or still "0.0 KB".
                    if (TextUtils.isEmpty(localVideoInfo.getInfo()) || localVideoInfo.getInfo().equals("0.0 KB")) {
                        localVideoInfo.setInfo(FileUtil.getSize(fileSize));
                        holder.itemOfflineFree.setText(FileUtil.getSize(fileSize));
                    }
                }
            }
        }
    }


    @OnClick({R.id.play_down_delete_all_btn, R.id.play_down_export, R.id.play_down_stop_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_down_delete_all_btn://删除所有
                deleteAllVideos();
                break;
            case R.id.play_down_export://一键导出
                // Export is for VIP users only. It passes the cache list of finished videos, not
                // the adapter's list.
                if (!LoginInfoManager.getInstance().isVip()) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.bind_vip));
                    return;
                }
                if (mAdapter != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(XGConstant.KEY_LIST_DATA, XGUtil.loadCacheList());
                    redirectActivity(ExportVideoActivity.class, bundle);
                }
                break;
            case R.id.play_down_stop_all_btn:
                // Runs only when some task is in downTaskPositionList, and expects mAdapter to be
                // set; stopAll is given an empty string and true.
                if (XGApplication.downTaskPositionList.size() > 0) {
                    XGUtil.stopAll("",true);
                    for (PlayDownLoadInfo data : mAdapter.getDatas()) {
                        List<LocalVideoInfo> itemVideos = data.getItemVideos();
                        for (LocalVideoInfo itemVideo : itemVideos) {
                            itemVideo.setRunning("stopped");
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Expects mAdapter to be set. For each video it calls the engine's pause and then its delete,
     * then empties the adapter, downTaskPositionList, the stored play-down list, the service
     * download list and the cache list, and sets showSDSizeByUserClear.
     */
    private void deleteAllVideos() {
        for (PlayDownLoadInfo data : mAdapter.getDatas()) {
            List<LocalVideoInfo> itemVideos = data.getItemVideos();
            for (LocalVideoInfo itemVideo : itemVideos) {
                try {
                    XGApplication.getp2p().P2Pdoxpause(itemVideo.getUrl().getBytes("GBK"));
                    XGApplication.getp2p().P2Pdoxdel(itemVideo.getUrl().getBytes("GBK"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        mAdapter.setDatas(new ArrayList<PlayDownLoadInfo>());
        XGApplication.downTaskPositionList.clear();
        XGUtil.savePlaydownList(mAdapter.getDatas());
        XGUtil.saveServiceDownList(new Vector<LocalVideoInfo>());//保存空的列表
        XGUtil.saveCacheList(new ArrayList<LocalVideoInfo>());
        playDownloadEditLayout.setVisibility(View.GONE);
        XGConstant.showSDSizeByUserClear=true;
    }

    @Override
    public void checkPermission() {
        // Created once and reused on later requests.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // RxPermissions emits one boolean for both permissions, true only if both
                        // are granted. The toast also shows when both are granted but mAdapter is
                        // still null.
                        if (aBoolean && mAdapter != null) {
                            mAdapter.setHasPermission(true);
                        } else {
                            ToastUtil.showToastLong(getStringByRes(R.string.permission_sd));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastLong(getStringByRes(R.string.permission_sd));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void clickTvItem(PlayDownLoadInfo data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(XGConstant.KEY_DATA, data);
        redirectActivity(PlayDownTvActivity.class, bundle);
    }

    @Override
    public void checkDataSize() {
        showEditLayout();
    }

    @Override
    public void deleteVideos(int videoId) {
        if (LoginInfoManager.getInstance().isLogin()) {
            DeleteVideoRequest request = new DeleteVideoRequest();
            request.setId(videoId);
            request.setTag(2);
            request.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
            ApiImp.getInstance().deleteVideo(request, bindUntilEvent(FragmentEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                @Override
                public void onNext(BaseApiResultData<String> result) {

                }

                @Override
                public void onError(ErrorResponse errorResponse) {

                }

                @Override
                public void onCompleted() {

                }
            });
        }

    }
}
