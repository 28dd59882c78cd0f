/*
 * Shows downloads in two lists: running tasks in fragmentOfflineLv through NewDownAdapter, and
 * finished ones in fragmentDownloadDoneLv through NewDownDoneAdapter. Each list is backed by its
 * own saved list, XGUtil.loadList for the first and XGUtil.loadCacheList for the second. When the
 * view is created, initData rewrites the running list: it moves entries the p2p engine reports as
 * complete into the cache list and registers the rest with the engine. While the fragment is
 * visible, a 1.5 second RxJava poll calls updateProgressPartly2 for the tasks in the static
 * XGApplication.downTaskPositionList, which is shared with other code. That method updates visible
 * rows and moves completed tasks to the cache list, then posts DownLoadDoneEven so the done list
 * reloads. EventBus events and the edit bar's buttons change both lists and both adapters
 * together.
 */
package com.cyratia.media.ui.download_manage.down_new;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jp3.xg2.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.ui.download_manage.download_done.export_video.ExportVideoActivity;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.NetworkUtils;
import com.cyratia.media.utils.tools.PreferencesUtils;
import com.cyratia.media.utils.tools.SpacesItemDecoration;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As NewDownAdapter.AdapterListen this fragment can be called back by the running-list adapter,
 * which is constructed with this as its listener in lazyLoad.
 */
public class NewDownFragment extends BaseFragment implements NewDownAdapter.AdapterListen {
    private static final int MSG_UPDATE_TASK = 4;
    @BindView(R.id.fragment_offline_lv)
    RecyclerView fragmentOfflineLv;
    RecyclerView fragmentDownloadDoneLv;
    @BindView(R.id.download_edit_layout)
    LinearLayout downloadEditLayout;
    @BindView(R.id.edit_btn)
    Button editBtn;
    @BindView(R.id.edit_select_all_btn)
    Button editSelectAllBtn;
    @BindView(R.id.edit_stop_all_btn)
    LinearLayout editStopAllBtn;
    @BindView(R.id.edit_delete_btn)
    Button editDeleteBtn;
    @BindView(R.id.edit_export)
    LinearLayout editExport;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    /**
     * dsize and fsize are overwritten on every poll, for whichever task was polled last. initData
     * and refreshData set fsize to the size of each entry they find finished before reading it.
     */
    private long dsize = 0;
    private long fsize = 0;
    public boolean flag = false;
    private NewDownAdapter mAdapterLoading;
    /**
     * mAdapter shows the finished list, and mDataDone is the list it was last given, reloaded from
     * XGUtil.loadCacheList on each DownLoadDoneEven.
     */
    private NewDownDoneAdapter mAdapter;
    private List<LocalVideoInfo> mDataDone;
    private LinearLayoutManager myLayoutManager;
    /**
     * The field is static, so it is shared by every instance of this fragment. Non-null means a
     * poll is subscribed, and starOrStopNotifinDownLoadSpeed uses that to start at most one poll
     * and to stop it.
     */
    public static Disposable threadRun = null;
    private RxPermissions rxPermissions;

    @Override
    protected void onMyCreateView(View viewContent, Bundle savedInstanceState) {
        // Registration pairs with the unregister in onDestroy; until then the three @Subscribe
        // methods receive events on the main thread.
        EventBus.getDefault().register(this);
        fragmentDownloadDoneLv = viewContent.findViewById(R.id.fragment_download_done_lv);
        // The order matters. initData first moves finished entries into the cache list and saves
        // the rest, so initDownDone and the adapters built by lazyLoad and lazyLoadDone read the
        // already rewritten lists.
        initData();
        initDownDone();
        initListView();
        lazyLoad();
        lazyLoadDone();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When lazyLoad runs again, the mAdapterLoading null check stops it from rebuilding the
        // adapter. The poll start and the CheckUpdateSize post still repeat.
        lazyLoad();
    }

    /**
     * A task counts as done only when P2Pdoxcheck returns exactly 1. Any other value, or a failed
     * GBK encoding that leaves checSize at 0, returns false.
     */
    private boolean checkIsDone(LocalVideoInfo channel) {
        int checSize = 0;
        try {
            checSize = XGApplication.getp2p().P2Pdoxcheck(channel.getUrl().getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (checSize == 1) {
            return true;
        }
        return false;
    }

    /**
     * Runs once per view creation. Each entry either moves to the cache list as finished or stays
     * in the running list with a fresh tid; the running list is saved once, after the loop.
     */
    private void initData() {
        List<LocalVideoInfo> list = XGUtil.loadList();
        List<LocalVideoInfo> newList = new ArrayList<>();
        for (LocalVideoInfo channel : list) {
            // Percent is stored in per mille, so "1000" means fully downloaded. Both that stored
            // value and the engine's check must agree before an entry is treated as finished.
            if (channel.getPercent().equals("1000") && checkIsDone(channel)) {
                channel.setSpeed_info("下载完成");
                channel.setRunning("finished");
                // Charset.forName avoids the checked UnsupportedEncodingException. The value
                // P2Pdoxadd returns is used directly as the task id for P2Pgetfilesize.
                fsize = XGApplication.getp2p().P2Pgetfilesize(XGApplication.getp2p().P2Pdoxadd(channel.getUrl().getBytes(Charset.forName("GBK"))));
                if (TextUtils.isEmpty(channel.getInfo()) || channel.getInfo().equals("0.0 KB")) {
                    channel.setInfo(FileUtil.getSize(fsize));
                }
                channel.setSize(fsize + "");
                channel.setPercent("1000");
                // A tid of "-1" marks a finished entry, and updateProgressPartly2 treats tid -1 as
                // complete.
                channel.setTid("-1");
                channel.setDone(true);
                ArrayList<LocalVideoInfo> loadCacheList = XGUtil.loadCacheList();
                // contains relies on LocalVideoInfo.equals, so an entry already cached is not
                // added twice. New entries go to index 0, so the most recent finish is listed
                // first.
                if (!loadCacheList.contains(channel)) {
                    loadCacheList.add(0, channel);
                    XGUtil.saveCacheList(loadCacheList);
                }
                // Skipping the add to newList is what removes a finished entry from the running
                // list when it is saved.
                continue;
            }
            boolean isPlayerPage = false;
            // After a restart nothing is left marked as running, except the entry picked out
            // below.
            if (channel.getRunning().equals("started")) {
                channel.setRunning("stopped");
            }
            // The entry whose title equals XGConstant.userSeeVideoId is marked started. That value
            // is cleared after the loop, so it affects only one initData pass.
            if (XGConstant.userSeeVideoId != null) {
                if (XGConstant.userSeeVideoId.equals(channel.getTitle())) {
                    isPlayerPage = true;
                    channel.setRunning("started");
                }
            }
            try {
                // The tid is refreshed from P2Pdoxadd and stored as a string;
                // updateProgressPartly2 later reads it back with Integer.parseInt.
                channel.setTid(XGApplication.getp2p().P2Pdoxadd(channel.getUrl().getBytes("GBK")) + "");
                if (isPlayerPage) {
                    // The entry is queued only if it has ifDown set and is not already in
                    // downTaskPositionList, and the queue is saved each time it grows.
                    if (!XGApplication.downTaskPositionList.contains(channel)) {
                        if (channel.isIfDown()) {
                            XGApplication.downTaskPositionList.add(channel);
                            XGUtil.saveDownList(XGApplication.downTaskPositionList);
                        }
                    }
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            newList.add(channel);
        }
        // userSeeVideoId is cleared so the next initData does not restart the same entry.
        XGConstant.userSeeVideoId = "";
        XGUtil.saveList(newList);
    }

    /**
     * Registers every cached URL with the engine and drops duplicates by equals. The cache list is
     * rewritten only when that changed its length, for example 5 entries with one duplicate become
     * 4 and are saved.
     */
    public void initDownDone() {
        List<LocalVideoInfo> list = XGUtil.loadCacheList();
        List<LocalVideoInfo> newList = new ArrayList<>();
        for (LocalVideoInfo info : list) {
            try {
                XGApplication.getp2p().P2Pdoxadd(info.getUrl().getBytes("GBK"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!newList.contains(info)) {
                newList.add(info);
            }
        }
        if (newList.size() != list.size()) {
            XGUtil.saveCacheList(newList);
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment. When it is false, only the CheckUpdateSize post at
        // the end runs.
        if (isVisible) {
            if (fragmentOfflineLv != null) {
                if (mAdapterLoading == null) {
                    // The adapter is built once, from the running list as initData saved it.
                    mAdapterLoading = new NewDownAdapter(XGUtil.loadList(), this, getActivity());
                    fragmentOfflineLv.setAdapter(mAdapterLoading);
                    // post defers the check until the RecyclerView has handled the new adapter.
                    // The edit bar is shown only when there are rows, but the loading layout is
                    // hidden either way.
                    fragmentOfflineLv.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapterLoading.getDatas().size() > 0) {
                                if (downloadEditLayout != null) {
                                    downloadEditLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            if (loadingLay != null) {
                                loadingLay.setVisibility(View.GONE);
                            }
                        }
                    });
                    // is_data is checked first. If both flags are set, only the is_data list is
                    // handled in this call, and the is_data_exo list waits for a later adapter
                    // creation.
                    if (PreferencesUtils.getBoolean(XGApplication.getContext(), "is_data", false)) {
                        loadSaveSharePreDefault(XGUtil.loadSharePreList(), true);
                    } else if (PreferencesUtils.getBoolean(XGApplication.getContext(), "is_data_exo", false)) {
                        loadSaveSharePreDefault(XGUtil.loadSharePreListExo(), false);
                    }
                }
            }
        }
        if (isVisible) {
            // Visibility starts the poll; onInvisible stops it.
            starOrStopNotifinDownLoadSpeed(true);
        }
        // Posted on every call, visible or not, so any subscriber to CheckUpdateSize runs each
        // time lazyLoad is called.
        EventBus.getDefault().post(XGConstant.CheckUpdateSize);
    }

    public void lazyLoadDone() {
        // The done adapter is created only once per fragment instance; later changes reach it
        // through setDatas in the DownLoadDoneEven handler.
        if (isVisible && mAdapter == null) {
            mDataDone = XGUtil.loadCacheList();
            fragmentDownloadDoneLv.setVisibility(View.VISIBLE);
            mAdapter = new NewDownDoneAdapter(mDataDone, getActivity());
            fragmentDownloadDoneLv.setAdapter(mAdapter);
        }
    }

    /**
     * Runs once before each poll starts. It moves finished entries to the cache list as initData
     * does, but saves the running list and updates the adapter only when at least one entry
     * finished. For example, 3 entries with one finished become 2 saved rows and a
     * DownLoadDoneEven.
     */
    private void refreshData() {
        List<LocalVideoInfo> loadList = XGUtil.loadList();
        List<LocalVideoInfo> newList = new ArrayList<>();
        boolean isDone = false;
        for (LocalVideoInfo channel : loadList) {
            if (channel.getPercent().equals("1000") && checkIsDone(channel)) {
                isDone = true;
                channel.setSpeed_info(getStringByRes(R.string.download_over));
                channel.setRunning("finished");
                fsize = XGApplication.getp2p().P2Pgetfilesize(XGApplication.getp2p().P2Pdoxadd(channel.getUrl().getBytes(Charset.forName("GBK"))));
                if (TextUtils.isEmpty(channel.getInfo()) || channel.getInfo().equals("0.0 KB")) {
                    channel.setInfo(FileUtil.getSize(fsize));
                }
                channel.setSize(fsize + "");
                channel.setPercent("1000");
                channel.setTid("-1");
                channel.setDone(true);
                ArrayList<LocalVideoInfo> cacheList = XGUtil.loadCacheList();
                if (!cacheList.contains(channel)) {
                    cacheList.add(0, channel);
                    XGUtil.saveCacheList(cacheList);
                }
                continue;
            }
            newList.add(channel);
        }
        LogUtil.e("ffffffffffffff", "111111111111111111111111111");
        // With no finished entry, or no adapter yet, the running list on disk is left as it was,
        // although finished entries may already have been added to the cache list.
        if (isDone && mAdapterLoading != null) {
            XGUtil.saveList(newList);
            mAdapterLoading.setDatas(newList);
            EventBus.getDefault().post(new EvenBusEven.DownLoadDoneEven());
            LogUtil.e("ffffffffffffff", "22222222222222222222222");
        }
    }

    /**
     * For each saved entry whose URL matches a shared entry with ifDown set, marks it started and
     * collects it. If one saved entry matches several shared entries, it is collected once per
     * match. An empty shareList changes nothing and leaves the preference flag set.
     */
    public void loadSaveSharePreDefault(List<LocalVideoInfo> shareList, boolean isDefault) {
        List<LocalVideoInfo> loadOutList = XGUtil.loadList();
        List<LocalVideoInfo> needStart = new ArrayList<>();
        if (shareList.size() > 0) {
            for (LocalVideoInfo saved : loadOutList) {
                for (LocalVideoInfo share : shareList) {
                    if (saved.getUrl().equals(share.getUrl()) && share.isIfDown()) {
                        saved.setRunning("started");
                        needStart.add(saved);
                    }
                }
            }
            // The flag is cleared so the same shared list is applied only once.
            if (isDefault) {
                PreferencesUtils.putBoolean(XGApplication.getContext(), "is_data", false);
            } else {
                PreferencesUtils.putBoolean(XGApplication.getContext(), "is_data_exo", false);
            }
            // The list is saved with the started states before the adapter starts each task.
            XGUtil.saveList(loadOutList);
            for (LocalVideoInfo temp : needStart) {
                // mAdapterLoading must be non-null here; lazyLoad calls this only right after
                // creating it. downTaskDefaultUrl ends up holding the URL of the last entry
                // started.
                mAdapterLoading.starOrStopDownLoadDefault(temp);
                XGApplication.downTaskDefaultUrl = temp.getUrl();
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Stops the shared poll while the fragment is hidden.
        starOrStopNotifinDownLoadSpeed(false);
        if (mAdapterLoading != null) {
            // Leaving either list's edit mode resets the shared edit bar. Only the running-list
            // branch shows the stop-all button again.
            if (mAdapterLoading.isEditMoudle()) {
                editBtn.setText(XGApplication.getStringByResId(R.string.download_edit));
                mAdapterLoading.setEditMoudle(false);
                mAdapterLoading.setClickSelectAll(false);
                editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
                editSelectAllBtn.setVisibility(View.GONE);
                editDeleteBtn.setVisibility(View.GONE);
                editStopAllBtn.setVisibility(View.VISIBLE);
            }
        }
        if (mAdapter != null) {
            if (mAdapter.isEditMoudle()) {
                editBtn.setText(XGApplication.getStringByResId(R.string.download_edit));
                mAdapter.setEditMoudle(false);
                mAdapter.setClickSelectAll(false);
                editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
                editSelectAllBtn.setVisibility(View.GONE);
                editDeleteBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Idempotent: starting does nothing while a poll exists, and stopping does nothing when none
     * exists. Because threadRun is static, this also applies across instances.
     */
    public void starOrStopNotifinDownLoadSpeed(boolean isStart) {
        if (isStart) {
            if (threadRun == null) {
                startThread();
            }
        } else if (threadRun != null) {
            threadRun.dispose();
            threadRun = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no item animator, the frequent setDatas and notifyDataSetChanged refreshes redraw
        // rows without change animations.
        fragmentDownloadDoneLv.setItemAnimator(null);
        fragmentDownloadDoneLv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        fragmentDownloadDoneLv.addItemDecoration(new SpacesItemDecoration(2));
    }

    private void initListView() {
        // The manager is kept in a field because updateProgressPartly2 asks it for the visible
        // range and row views.
        myLayoutManager = new LinearLayoutManager(getContext());
        fragmentOfflineLv.setLayoutManager(myLayoutManager);
        fragmentOfflineLv.setItemAnimator(null);
        fragmentOfflineLv.addItemDecoration(new SpacesItemDecoration(2));

    }

    // Updates the visible rows of running tasks; finished tasks move to the done list.
    private synchronized void updateProgressPartly2() {
        // An explicit iterator is used so that finished or vanished tasks can be removed with
        // iterator.remove while the loop runs.
        Iterator<LocalVideoInfo> iterator = XGApplication.downTaskPositionList.iterator();
        while (iterator.hasNext()) {
            LocalVideoInfo info = iterator.next();
            int count = mAdapterLoading.getDatas().size();
            // A task's row is found by matching tid. If no row matches, position stays -1. It then
            // counts as visible only when the list shows no item, since both bounds are then
            // RecyclerView.NO_POSITION (-1), and findViewByPosition returns null, which drops the
            // task.
            int position = -1;
            for (int i = 0; i < count; i++) {
                if (mAdapterLoading.getDatas().get(i).getTid().equals(info.getTid())) {
                    position = i;
                    break;
                }
            }
            int firstItem = myLayoutManager.findFirstVisibleItemPosition();
            int lastItem = myLayoutManager.findLastVisibleItemPosition();
            // Tasks whose rows are off screen are neither updated nor removed on this tick.
            if (position >= firstItem && position <= lastItem) {
                View view = myLayoutManager.findViewByPosition(position);
                // A visible position with no view drops the task from the shared queue and saves
                // the queue.
                if (view == null) {
                    iterator.remove();
                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                } else if (view.getTag(R.id.tag_id4) instanceof NewDownAdapter.MyHolder) {
                    NewDownAdapter.MyHolder holder = (NewDownAdapter.MyHolder) view.getTag(R.id.tag_id4);
                    // parseInt throws NumberFormatException for a tid that is not a number.
                    int tid = Integer.parseInt(info.getTid());
                    dsize = XGApplication.getp2p().P2Pgetdownsize(tid);
                    fsize = XGApplication.getp2p().P2Pgetfilesize(tid);
                    // A file size of 0 means the engine has no size yet, so the URL is registered
                    // again and both sizes are read once more under the same tid.
                    if (fsize == 0) {
                        try {
                            XGApplication.getp2p().P2Pdoxadd(info.getUrl().getBytes("GBK"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        dsize = XGApplication.getp2p().P2Pgetdownsize(tid);
                        fsize = XGApplication.getp2p().P2Pgetfilesize(tid);
                    }
                    LogUtil.e("下载速度", "speed_info==" + dsize + "/" + fsize + "..." + XGApplication.getp2p().P2Pgetspeed(tid));
                    LogUtil.e("下载速度", "更新位置" + position + "===tid=" + tid + "==url==" + info.getUrl());
                    int checSize = 0;
                    try {
                        checSize = XGApplication.getp2p().P2Pdoxcheck(info.getUrl().getBytes("GBK"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    LogUtil.e("下载是否完成", "===checSize=" + checSize);
                    // Three outcomes. With nothing known, the row shows a waiting text. Because &&
                    // binds tighter than ||, the task is complete when (fsize is non-zero and
                    // equal to dsize), or tid is -1, or the engine check returns 1. Anything else
                    // is in progress.
                    if (fsize == 0 && dsize == 0 && checSize == 0) {
                        mAdapterLoading.getDatas().get(position).setSpeed_info(getStringByRes(R.string.download_get_info));
                        holder.itemOfflineSpeedNew.setText(getStringByRes(R.string.download_get_info));
                    } else if (fsize != 0 && dsize == fsize || tid == -1 || checSize == 1) {
                        flag = false;
                        // The task is removed from the queue first, while position still indexes
                        // the same row in the adapter.
                        iterator.remove();
                        LogUtil.e("下载完成", mAdapterLoading.getDatas().get(position).getTitle() + "==============" + mAdapterLoading.getDatas().size());
                        LocalVideoInfo channel = mAdapterLoading.getDatas().get(position);
                        channel.setSpeed_info(getStringByRes(R.string.download_over));
                        channel.setRunning("finished");
                        if (TextUtils.isEmpty(channel.getInfo()) || channel.getInfo().equals("0.0 KB")) {
                            channel.setInfo(FileUtil.getSize(fsize));
                        }
                        channel.setSize(fsize + "");
                        channel.setPercent("1000");
                        channel.setTid("-1");
                        channel.setDone(true);
                        ArrayList<LocalVideoInfo> cacheList = XGUtil.loadCacheList();
                        if (!cacheList.contains(channel)) {
                            cacheList.add(0, channel);
                            XGUtil.saveCacheList(cacheList);
                        }
                        // After deleteData the remaining rows are saved as the new running list,
                        // and DownLoadDoneEven makes the done list reload.
                        mAdapterLoading.deleteData(position);
                        XGUtil.saveList(mAdapterLoading.getDatas());
                        EventBus.getDefault().post(new EvenBusEven.DownLoadDoneEven());
                    } else {
                        LocalVideoInfo channel = mAdapterLoading.getDatas().get(position);
                        // A task that still has data coming is marked started, even if it had been
                        // stopped.
                        if (!channel.getRunning().equals("started")) {
                            channel.setRunning("started");
                        }
                        holder.itemOfflineSpeedNew.setText(FileUtil.getSize(XGApplication.getp2p().P2Pgetspeed(tid)) + "/s");
                        // progress is kept in per mille; it stays 0 while the file size is unknown
                        int progress = fsize == 0 ? 0 : (int) (dsize * 1000 / fsize);
                        // For example, dsize 3,500,000 and fsize 10,000,000 give 350 (35.0%). The
                        // arithmetic is in long, so it does not overflow for ordinary sizes. The
                        // bar and stored percent only move forward, so a smaller reading leaves
                        // both unchanged.
                        if (progress >= holder.itemOfflineProgressNew.getProgress()) {
                            holder.itemOfflineProgressNew.setProgress(progress);
                            channel.setPercent("" + progress);
                        }
                        // speed_info keeps the text just shown, so a rebound row can show the last
                        // speed.
                        channel.setSpeed_info(holder.itemOfflineSpeedNew.getText().toString());
                        // The size text is filled in only once, while it is empty or still "0.0
                        // KB".
                        if (TextUtils.isEmpty(channel.getInfo()) || channel.getInfo().equals("0.0 KB")) {
                            channel.setInfo(FileUtil.getSize(fsize));
                            holder.itemOfflineFreeNew.setText(FileUtil.getSize(fsize));
                        }
                    }
                }
            }

        }
    }

    /**
     * refreshData runs once before the first tick. Observable.interval ticks on the computation
     * scheduler; map and onNext run on the main thread, where the rest of the queue work is done.
     * doOnSubscribe stores the handle before the first tick arrives.
     */
    private void startThread() {
        // Guarded here as well, so that a direct call cannot stack a second poll.
        if (threadRun == null) {
            refreshData();
            Observable.interval(1500, TimeUnit.MILLISECONDS)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            threadRun = disposable;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<Long, String>() {

                        @Override
                        public String apply(Long aLong) throws Exception {
                            LogUtil.e("New下载数量", XGApplication.downTaskPositionList.size() + "=====================");
                            if (XGApplication.downTaskPositionList.size() > 0) {
                                // Removing inside the for-each is followed at once by break, which
                                // ends the loop before the iterator advances again. So at most one
                                // entry with ifDown false is dropped per tick; two such entries
                                // take two ticks.
                                for (LocalVideoInfo channel : XGApplication.downTaskPositionList) {
                                    if (!channel.isIfDown()) {
                                        XGApplication.downTaskPositionList.remove(channel);
                                        XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                        break;
                                    }
                                }
                            }
                            if (XGApplication.downTaskPositionList.size() > 0) {
                                // The result of isWifiConnected is not used here.
                                NetworkUtils.isWifiConnected();
                                // "1" tells onNext there are queued tasks to update; "0" skips the
                                // work for that tick.
                                return "1";
                            } else {
                                return "0";
                            }
                        }
                    })
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String downLoadFlag) {
                            if ("1".equals(downLoadFlag)) {
                                updateProgressPartly2();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The poll has ended, so the next start subscribes a new one.
                            threadRun = null;
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


    }


    @Override
    public void onPause() {
        // The running rows, with their latest percent and speed text, are saved whenever the
        // fragment pauses.
        super.onPause();
        if (mAdapterLoading != null) {
            XGUtil.saveList(mAdapterLoading.getDatas());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // threadRun is static, so this disposes the poll even if another instance started it.
        flag = false;
        if (threadRun != null) {
            threadRun.dispose();
            threadRun = null;
        }
        // This matches the register in onMyCreateView, so the EventBus does not keep delivering to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.OffLineDownEven even) {
        if (mAdapterLoading == null) {
            return;
        }
        if (even.getType() == 3) {
            for (LocalVideoInfo info : mAdapterLoading.getDatas()) {
                info.setRunning("stopped");
            }
            mAdapterLoading.notifyDataSetChanged();
            return;
        } else if (even.getType() == 4) {
            List<LocalVideoInfo> channels = XGUtil.loadList();
            if (downloadEditLayout != null) {
                downloadEditLayout.setVisibility(View.VISIBLE);
            }
            // The default task is started only while the queue is below downLoadingMax; otherwise
            // the event does nothing.
            if (XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax) {
                try {
                    // An empty default URL returns before setDatas, so the adapter is not
                    // reloaded.
                    if (TextUtils.isEmpty(XGApplication.downTaskDefaultUrl)) {
                        return;
                    }
                    if (XGApplication.downTaskPositionList.size() > 0) {
                        // Any running tasks are stopped before the default one starts.
                        XGUtil.stopAll("", true);
                    }
                    String url = XGApplication.downTaskDefaultUrl;
                    for (int i = 0; i < channels.size(); i++) {
                        if (url.equals(channels.get(i).getUrl())) {
                            mAdapterLoading.starOrStopDownLoadDefault(channels.get(i));
                            editStopAllBtn.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mAdapterLoading.setDatas(channels);
            }
        } else if (even.getType() == 5) {
            List<LocalVideoInfo> list = XGUtil.loadList();
            mAdapterLoading.setDatas(list);
        } else {
            // The saved list is compared with the rows now shown to tell a newly added task from a
            // state change.
            List<LocalVideoInfo> listData = XGUtil.loadList();
            int oldSize = mAdapterLoading.getDatas().size();
            int newSize = listData.size();
            if (downloadEditLayout != null) {
                downloadEditLayout.setVisibility(View.VISIBLE);
            }
            if (newSize > 0) {
                // Growth is read as a new task at index 0, which is queued, saved, registered with
                // the engine and shown. For example, 2 rows growing to 3 queue the first entry
                // while the queue is below downLoadingMax.
                if (newSize > oldSize && XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax) {
                    XGApplication.downTaskPositionList.add(listData.get(0));
                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                    try {
                        XGApplication.getp2p().P2Pdoxadd(listData.get(0).getUrl().getBytes("GBK"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    mAdapterLoading.setDatas(listData);
                } else {
                    // A row is running when any queued task has its tid, else stopped.
                    for (int i = 0; i < oldSize; i++) {
                        // With an empty queue this inner loop never runs, so each row keeps its
                        // current state. A row set to stopped by an earlier queued item is set to
                        // started when a later item matches.
                        for (LocalVideoInfo item : XGApplication.downTaskPositionList) {
                            if (item.getTid().equals(mAdapterLoading.getDatas().get(i).getTid())) {
                                mAdapterLoading.getDatas().get(i).setRunning("started");
                                break;
                            } else {
                                mAdapterLoading.getDatas().get(i).setRunning("stopped");
                            }
                        }
                    }
                    mAdapterLoading.notifyDataSetChanged();
                }
            } else {
                // An empty saved list clears all rows.
                mAdapterLoading.setDatas(new ArrayList<LocalVideoInfo>());

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckIsShowStopALl(Boolean isShow) {
        if (isShow) {
            editStopAllBtn.setVisibility(View.VISIBLE);
        } else {
            editStopAllBtn.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.DownLoadDoneEven even) {
        LogUtil.e("下载完成界面", "已经完成的fragment收到广播了=============================");
        mDataDone = XGUtil.loadCacheList();
        if (mAdapter != null) {
            mAdapter.setDatas(mDataDone);
            if (downloadEditLayout != null) {
                downloadEditLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.edit_stop_all_btn, R.id.edit_btn, R.id.edit_select_all_btn, R.id.edit_delete_btn, R.id.edit_export})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_stop_all_btn:
                // Stop-all does nothing while the queue is empty. Otherwise every row is marked
                // stopped and the button is hidden.
                if (XGApplication.downTaskPositionList.size() > 0) {
                    XGUtil.stopAll("", true);
                    for (LocalVideoInfo info : mAdapterLoading.getDatas()) {
                        info.setRunning("stopped");
                    }
                    editStopAllBtn.setVisibility(View.GONE);
                    mAdapterLoading.notifyDataSetChanged();
                }
                break;
            case R.id.edit_btn: {
                EditCanle();
            }
            break;

            case R.id.edit_select_all_btn:
                // Both adapters toggle select-all. The done adapter's setText runs second, so its
                // state decides the button text.
                mAdapterLoading.selectAllItem(!mAdapterLoading.isClickSelectAll());
                if (mAdapterLoading.isClickSelectAll()) {
                    editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all_cancle));
                } else {
                    editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
                }
                mAdapter.selectAllItem(!mAdapter.isClickSelectAll());
                if (mAdapter.isClickSelectAll()) {
                    editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all_cancle));
                } else {
                    editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
                }

                break;

            case R.id.edit_delete_btn:
                // This local flag hides the field of the same name. It becomes true if either list
                // had selected rows.
                boolean flag = false;
                if (mAdapterLoading.getCheckPosition().size() > 0) {
                    flag = true;
                    List<LocalVideoInfo> list = new ArrayList<>();
                    int size = mAdapterLoading.getDatas().size();
                    for (int i = 0; i < size; i++) {
                        // Selected rows are kept as index strings, for example "0" and "2".
                        // Unselected rows are copied into the new list, and selected rows are
                        // removed from the engine.
                        if (!mAdapterLoading.getCheckPosition().contains(i + "")) {
                            list.add(mAdapterLoading.getDatas().get(i));
                        } else {
                            try {
                                // Each selected running task is paused and deleted in the engine,
                                // and the first queue entry with the same tid is removed. The
                                // break after remove keeps the for-each from advancing past the
                                // change.
                                XGApplication.getp2p().P2Pdoxpause(mAdapterLoading.getDatas().get(i).getUrl().getBytes("GBK"));
                                XGApplication.getp2p().P2Pdoxdel(mAdapterLoading.getDatas().get(i).getUrl().getBytes("GBK"));
                                for (LocalVideoInfo infoPosition : XGApplication.downTaskPositionList) {
                                    if (infoPosition.getTid().equals(mAdapterLoading.getDatas().get(i).getTid())) {
                                        XGApplication.downTaskPositionList.remove(infoPosition);
                                        XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                        break;
                                    }
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mAdapterLoading.getCheckPosition().clear();
                    mAdapterLoading.setDatas(list);
                    XGUtil.saveList(mAdapterLoading.getDatas());

                    // When no running rows remain, the edit bar stays visible and stop-all is
                    // hidden.
                    if (list.size() == 0) {
                        downloadEditLayout.setVisibility(View.VISIBLE);
                        editStopAllBtn.setVisibility(View.GONE);
                    }
                    XGConstant.showSDSizeByUserClear = true;
                    LogUtil.e("checkIsTaskDown---02", "size=" + XGApplication.downTaskPositionList.size());
                }

                if (mAdapter.getCheckPosition().size() > 0) {
                    flag = true;
                    List<LocalVideoInfo> list = new ArrayList<>();
                    int size = mAdapter.getDatas().size();
                    for (int i = 0; i < size; i++) {
                        if (!mAdapter.getCheckPosition().contains(i + "")) {
                            list.add(mAdapter.getDatas().get(i));
                        } else {
                            try {
                                // Finished entries are only deleted in the engine; they have no
                                // queue entry to remove.
                                XGApplication.getp2p().P2Pdoxdel(mAdapter.getDatas().get(i).getUrl().getBytes("GBK"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mAdapter.getCheckPosition().clear();
                    mAdapter.setDatas(list);
                    XGUtil.saveCacheList(mAdapter.getDatas());

                    if (list.size() == 0) {
                        downloadEditLayout.setVisibility(View.VISIBLE);
                    }
                    XGConstant.showSDSizeByUserClear = true;
                }


                // A toast is shown when nothing was selected in either list; otherwise edit mode
                // is left.
                if (!flag) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.download_edit_delete_empty));
                } else {
                    EditCanle();
                }
                // The stop-all button is brought in line with the queue after any deletions.
                checkIsTaskDown();


                break;

            case R.id.edit_export: {
                // Export is only for VIP users. It hands the whole saved cache list to
                // ExportVideoActivity, not just the selected rows.
                if (LoginInfoManager.getInstance().isVip()) {
                    if (mAdapter != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(XGConstant.KEY_LIST_DATA, XGUtil.loadCacheList());
                        redirectActivity(ExportVideoActivity.class, bundle);
                    }
                } else {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.bind_vip));
                }
            }
            break;
        }

    }

    /**
     * Toggles edit mode for both lists together. It enters edit mode only when neither adapter is
     * in it, and otherwise takes both out. If either adapter is null, nothing changes.
     */
    public void EditCanle() {
        if (mAdapterLoading != null) {
            if (mAdapter != null) {
                if (!mAdapterLoading.isEditMoudle() && !mAdapter.isEditMoudle()) {
                    editBtn.setText(XGApplication.getStringByResId(R.string.button_cancel));
                    mAdapterLoading.setEditMoudle(true);
                    mAdapter.setEditMoudle(true);
                    editSelectAllBtn.setVisibility(View.VISIBLE);
                    editDeleteBtn.setVisibility(View.VISIBLE);
                } else {
                    editBtn.setText(XGApplication.getStringByResId(R.string.download_edit));
                    mAdapterLoading.setEditMoudle(false);
                    mAdapterLoading.setClickSelectAll(false);
                    mAdapter.setEditMoudle(false);
                    mAdapter.setClickSelectAll(false);
                    editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
                    editSelectAllBtn.setVisibility(View.GONE);
                    editDeleteBtn.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * The stop-all button is shown exactly when the shared queue has tasks.
     */
    public void checkIsTaskDown() {
        if (XGApplication.downTaskPositionList.size() > 0) {
            editStopAllBtn.setVisibility(View.VISIBLE);
        } else {
            editStopAllBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean && mAdapterLoading != null) {
                            mAdapterLoading.setHasPermission(true);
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
    protected int getLayoutId() {
        // The layout is expected to hold every view id bound with @BindView or looked up in
        // onMyCreateView.
        return R.layout.fragment_newdown;
    }


}
