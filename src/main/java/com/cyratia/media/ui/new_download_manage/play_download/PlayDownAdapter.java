/*
 * Backs the offline-download list, where each entry groups one or more downloaded videos and is
 * shown either as a single-video row or, for series or groups with several videos, as a series
 * row. All clicks go through one onClick. It debounces, asks the host listener to refresh the
 * permission flag, and then does one of five things: start or pause a download, open playback,
 * delete, or in edit mode toggle the row's checkbox. Download control goes through the
 * application's p2p object with GBK-encoded URLs. Each change is mirrored into the shared
 * XGApplication.downTaskPositionList and saved through XGUtil before the rows are rebound.
 */
package com.cyratia.media.ui.new_download_manage.play_download;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videoplayer.util.PlayerUtils;
import com.jp3.xg2.R;
import com.cyratia.media.application.GlideApp;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.PlayDownLoadInfo;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.NetworkUtils;
import com.cyratia.media.utils.tools.StringUtils;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.views.MessageButtonDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click and checkbox listener. Bound views carry their data in keyed tags
 * (tag_id1 the data, tag_id2 the position, tag_id3 the speed TextView, tag_id4 the holder), so one
 * handler can serve every row.
 */
public class PlayDownAdapter extends BaseRVListAdapter<PlayDownLoadInfo> implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener{




    /**
     * When true, single-video rows show a checkbox instead of the delete icon, and a row click
     * toggles that checkbox rather than starting or pausing a download.
     */
    private boolean isEditMoudle = false;

    /**
     * Remembers the last selectAllItem choice; the adapter itself only stores it for callers
     * through isClickSelectAll and setClickSelectAll.
     */
    private boolean clickSelectAll = false;

    /**
     * Gates every click that gets past the debounce; it stays false until setHasPermission is
     * called.
     */
    private boolean hasPermission = false;


    /**
     * Selected adapter positions, kept as decimal strings such as "0" and "3". Because they are
     * Strings, remove(position) in onCheckedChanged removes by value, not by index. The list is
     * null until setEditMoudle or selectAllItem creates it.
     */
    private List<String> checkPosition;


    private AdapterListen adapterListen;

    /**
     * Callbacks to the host screen: checkPermission before each handled click, clickTvItem when a
     * series row is tapped, and checkDataSize then deleteVideos after a deletion.
     */
    public interface AdapterListen{

        void deleteVideos(int videoId);

        void clickTvItem(PlayDownLoadInfo mapData);

        void checkPermission();

        void checkDataSize();
    }

    /**
     * Passed to playView as the context from which the hosting activity is found for playback.
     */
    Activity activity;

    /**
     * Sets the empty-list image and message and turns off the bottom view before any rows are
     * shown.
     */
    public PlayDownAdapter(List<PlayDownLoadInfo> list, AdapterListen adapterListen, Activity activity) {
        super(list);
        setEmptyResImage(R.mipmap.icon_downloadvideo_56);
        setNoBottomView(true);
        setEmptyMsg(XGApplication.getStringByResId(R.string.download_manage_offline_empty));
        this.adapterListen = adapterListen;
        this.activity = activity;
    }

    public void setEditMoudle(boolean isEditMoudle) {
        // A fresh list on every mode change drops earlier selections, whether edit mode is being
        // turned on or off.
        checkPosition = new ArrayList();
        this.isEditMoudle = isEditMoudle;
        // Full rebind so every single-video row switches between the checkbox and the delete icon.
        notifyDataSetChanged();
    }

    public boolean isEditMoudle() {
        return isEditMoudle;
    }


    public void selectAllItem(boolean isSelected) {
        if(checkPosition == null){
            checkPosition = new ArrayList<>();
        }
        clickSelectAll = isSelected;
        if (!isSelected){
            checkPosition.clear();
        }else {
            int size = getDatas().size();
            checkPosition.clear();
            // Selecting all records every data index; with 3 entries the list becomes "0", "1",
            // "2". Deselecting just empties it.
            for (int i = 0; i < size; i++){
                checkPosition.add(i + "");
            }
        }
        notifyDataSetChanged();
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public boolean isClickSelectAll() {
        return clickSelectAll;
    }

    public void setClickSelectAll(boolean clickSelectAll) {
        this.clickSelectAll = clickSelectAll;
    }

    /**
     * Returns the live list, not a copy, so the caller also sees later checkbox changes.
     */
    public List<String> getCheckPosition() {
        return checkPosition;
    }

    @Override
    public int getMyItemViewType(int position) {
        // Type 2 (series layout) is used for a series entry or for any entry holding more than one
        // video. Otherwise the type is 0 (single layout), whose binding reads only the first
        // video.
        if (this.getDatas().get(position).isTvVideo() || this.getDatas().get(position).getItemVideos().size() > 1){
            return 2;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 2){
            View view = LayoutInflater.
                    from(parent.getContext())
                    .inflate(R.layout.item_downloading_tv, parent, false);

            viewHolder = new MyTvHolder(view);
        }else {
            View view = LayoutInflater.
                    from(parent.getContext())
                    .inflate(R.layout.item_downloading_new, parent, false);

            viewHolder = new MyHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            MyHolder viewHolder = (MyHolder) holder;
            // Single-video rows display only the entry's first video; a null first item leaves the
            // row unbound.
            final LocalVideoInfo mapData = this.getDatas().get(position).getItemVideos().get(0);
            if (mapData == null) {
                return;
            }
            viewHolder.setData(mapData, position);
            // Keyed tags let onClick recover the video, its position, the speed TextView (used to
            // show and read status text) and the holder without looking anything up by position.
            viewHolder.itemView.setTag(R.id.tag_id1, mapData);
            viewHolder.itemView.setTag(R.id.tag_id2, position);
            viewHolder.itemView.setTag(R.id.tag_id3, viewHolder.itemOfflineSpeed);
            viewHolder.itemView.setTag(R.id.tag_id4, viewHolder);
            viewHolder.itemView.setOnClickListener(this);

            viewHolder.itemOfflineDelete.setTag(R.id.tag_id1, mapData);
            viewHolder.itemOfflineDelete.setTag(R.id.tag_id2, position);
            viewHolder.itemOfflineDelete.setOnClickListener(this);

            // The thumbnail card also carries the speed TextView, because playView receives that
            // view's current text as the status to store.
            viewHolder.itemOfflineImageLayout.setTag(R.id.tag_id1, mapData);
            viewHolder.itemOfflineImageLayout.setTag(R.id.tag_id2, position);
            viewHolder.itemOfflineImageLayout.setTag(R.id.tag_id3, viewHolder.itemOfflineSpeed);
            viewHolder.itemOfflineImageLayout.setOnClickListener(this);

            //编辑模式相关的UI
            if (this.isEditMoudle) {
                viewHolder.itemOfflineDelete.setVisibility(View.INVISIBLE);
                // The tag is set before setChecked below, so on a recycled row the resulting
                // onCheckedChanged call reads this row's position rather than the previous one.
                viewHolder.itemOfflineCheck.setTag(position + "");
                // The listener is attached before setChecked, so the programmatic check calls
                // onCheckedChanged. That call finds the position already in the matching state and
                // leaves checkPosition unchanged.
                viewHolder.itemOfflineCheck.setOnCheckedChangeListener(this);
                viewHolder.itemOfflineCheck.setVisibility(View.VISIBLE);
                // The untagged tag holds the checkbox so that an edit-mode row click can forward
                // to it through performClick; the keyed tags set above are not affected.
                viewHolder.itemView.setTag(viewHolder.itemOfflineCheck);
                if(checkPosition.contains(position + "")) {
                    viewHolder.itemOfflineCheck.setChecked(true);
                }else{
                    viewHolder.itemOfflineCheck.setChecked(false);
                }
            } else {
                viewHolder.itemOfflineDelete.setVisibility(View.VISIBLE);
                viewHolder.itemOfflineCheck.setVisibility(View.GONE);
            }


        }else if (holder instanceof MyTvHolder){
            MyTvHolder viewHolder = (MyTvHolder) holder;
            // Series rows pass the whole entry; the tags hold the entry and position for
            // clickTvItem and deleteTvVedios.
            viewHolder.setData(this.getDatas().get(position), position);
            viewHolder.itemView.setTag(R.id.tag_id1, this.getDatas().get(position));
            viewHolder.itemView.setOnClickListener(this);

            viewHolder.itemOfflineTvDelete.setTag(R.id.tag_id1, this.getDatas().get(position));
            viewHolder.itemOfflineTvDelete.setTag(R.id.tag_id2, position);
            viewHolder.itemOfflineTvDelete.setOnClickListener(this);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the position string set at bind time; the contains checks keep each position
        // in the list at most once.
        String position = (String) buttonView.getTag();
        if (isChecked && !checkPosition.contains(position)){
            checkPosition.add(position);
        }else if (!isChecked && checkPosition.contains(position)){
            checkPosition.remove(position);
        }
    }

    /**
     * Set on every click, including clicks then dropped by the debounce or the permission check.
     */
    View lastClickedView;

    @Override
    public void onClick(View v) {
        this.lastClickedView = v;
        // Clicks that come too close together, or that arrive with no host listener, are ignored
        // entirely.
        if(ClickTooQucik.isFastClick() || adapterListen == null){
            return;
        }

        // hasPermission is read right after this call. A permission result therefore counts for
        // this click only if it is stored through setHasPermission during the call; otherwise the
        // previous value decides.
        adapterListen.checkPermission();

        if (!hasPermission) {
            ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.permission_sd));
            return;
        }

        // Series-row clicks and series deletes are handled before the edit-mode check, so they
        // still work in edit mode.
        if (v.getId() == R.id.item_offline_tv_layout){
            adapterListen.clickTvItem((PlayDownLoadInfo) v.getTag(R.id.tag_id1));
            return;
        }

        if (v.getId() == R.id.item_offline_tv_delete){
            deleteTvVedios((PlayDownLoadInfo) v.getTag(R.id.tag_id1), (Integer) v.getTag(R.id.tag_id2), v.getContext());
            return;
        }

        // In edit mode, a single-video row click only toggles its checkbox, found in the untagged
        // tag; delete and thumbnail clicks do nothing.
        if (this.isEditMoudle) {
            if (v.getId() == R.id.item_offline_layout) {
                CheckBox checkBox = (CheckBox) v.getTag();
                // performClick flips the checkbox, and onCheckedChanged then updates
                // checkPosition.
                checkBox.performClick();
            }
            return;
        }

        final LocalVideoInfo mapData = (LocalVideoInfo) v.getTag(R.id.tag_id1);
        final int pos = (int) v.getTag(R.id.tag_id2);

        if (mapData == null) {
            return;
        }

        switch (v.getId()) {
            // Row click starts or pauses the download, using the speed TextView for immediate
            // status text.
            case R.id.item_offline_layout:
                final TextView textView = (TextView) v.getTag(R.id.tag_id3);
                starOrStopDownLoad(mapData, pos, textView);
                break;

            // Thumbnail click plays the video, passing along the status text currently shown.
            case R.id.item_offline_image_layout:

                if (!this.isEditMoudle) {
                    final TextView textView2 = (TextView) v.getTag(R.id.tag_id3);
                    playView(mapData, pos, textView2.getText().toString(), activity);
                }

                break;

            case R.id.item_offline_delete:
                deleteVedio(mapData, pos, v.getContext());
                break;

        }

    }

    /**
     * Toggles one video's download based on its running state: a started video is paused and a
     * stopped one is started, while any other state, such as finished, does nothing. The status
     * text also works as an in-flight marker: while it shows the pausing or connecting
     * placeholder, a repeat tap on the same row is ignored.
     */
    private void starOrStopDownLoad(final LocalVideoInfo mapData, final int position, final TextView textView) {
        String running = mapData.getRunning();
        if (running.equals("started") && !"正在暂停中...".equals(textView.getText().toString())) {
            // Shown at once as feedback; onNext later replaces it by rebinding the row.
            textView.setText("正在暂停中...");
            //暂停该视频下载
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // The p2p layer takes the URL as GBK bytes. Any encoding or pause failure
                        // becomes an "error" item rather than an onError call.
                        XGApplication.getp2p().P2Pdoxpause(mapData.getUrl().getBytes("GBK"));
                        emitter.onNext("stop");
                    }catch (Exception e){
                        e.printStackTrace();
                        emitter.onNext("error");
                    }
                }
            })
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            if (s.equals("error")){
                                ToastUtil.showToastShort("暂停失败");
                                // Rebinding redraws the status from the unchanged data, which
                                // removes the pausing placeholder.
                                notifyItemChanged(position);//恢复状态文字
                                return;
                            }

                            // Removes this video from the shared active-task list by matching tid,
                            // then saves the list; the break right after remove stops the loop
                            // from continuing over the modified list.
                            for (LocalVideoInfo localVideoInfo : XGApplication.downTaskPositionList){
                                if (localVideoInfo.getTid().equals(mapData.getTid())){
                                    XGApplication.downTaskPositionList.remove(localVideoInfo);
                                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                    break;
                                }
                            }
                            // Progress is stored in tenths of a percent (0 to 1000): 300 of 1200
                            // bytes gives 300 * 1000 / 1200 = 250. A file size of zero stores "0"
                            // instead of dividing by zero.
                            int tid = Integer.valueOf(mapData.getTid());
                            long downsize = XGApplication.getp2p().P2Pgetdownsize(tid);
                            long fileSize = XGApplication.getp2p().P2Pgetfilesize(tid);
                            // The update goes through the current data at this position, and the
                            // whole list is saved before the row is redrawn.
                            LocalVideoInfo mapItemData = getDatas().get(position).getItemVideos().get(0);
                            if (fileSize == 0) {
                                mapItemData.setRunning("stopped");
                                mapItemData.setSpeed_info(XGApplication.getStringByResId(R.string.download_manage_stop));
                                mapItemData.setPercent("0");
                            } else {
                                mapItemData.setRunning("stopped");
                                mapItemData.setSpeed_info(XGApplication.getStringByResId(R.string.download_manage_stop));
                                mapItemData.setPercent((int) ((downsize * 1000) / fileSize) + "");
                            }


                            XGUtil.savePlaydownList(getDatas());
                            notifyItemChanged(position);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (running.equals("stopped") && !"正在连接中...".equals(textView.getText().toString())) {

            // Connection type 0 blocks the start, type 1 only warns and continues, and any other
            // value starts without a message.
            int connectionType = NetworkUtils.getConnectionType();
            if (connectionType == 0) {
                ToastUtil.showToastShort("当前暂无网络~");
                return;
            } else if (connectionType == 1) {
                ToastUtil.showToastShort("请注意，当前使用手机网络~");
            }

            // Refuses once the shared active list has reached downLoadingMax entries (for example
            // 3 running with a limit of 3) and resets the text to the stopped label.
            if (XGApplication.downTaskPositionList.size() >= XGApplication.downLoadingMax) {
                ToastUtil.showToastShort("最多同时下载" + XGApplication.downLoadingMax + "个哦");
                textView.
                        setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                return;
            }

            // Placeholder that also blocks repeated start taps until the row is rebound.
            textView.setText("正在连接中...");

            //开启该视频下载
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try{
                        // Runs on an io thread because of subscribeOn below. The task id returned
                        // by the p2p layer is stored on the video as a string so later pause and
                        // size calls can use it.
                        int tid = XGApplication.getp2p().P2Pdoxdownload(mapData.getUrl().getBytes("GBK"));
                        mapData.setTid(tid+"");
                        emitter.onNext("star");
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext("error");
                    }
                }
            })
            .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {
                            if (s.equals("error")){
                                ToastUtil.showToastShort("连接失败");
                                notifyItemChanged(position);//恢复状态文字
                                return;
                            }
                            // If the list has shrunk while the start was running, nothing is
                            // recorded and the row is not touched.
                            if (getDatas().size() > position) {
                                // The contains check keeps the same video object from being added
                                // twice to the shared active list.
                                if (!XGApplication.downTaskPositionList.contains(mapData)) {
                                    XGApplication.downTaskPositionList.add(mapData);
                                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                }

                                LocalVideoInfo mapItemData = getDatas().get(position).getItemVideos().get(0);
                                // The video is marked started with the connecting text, which
                                // later rebinds keep showing until the speed info is changed.
                                mapItemData.setRunning("started");
                                mapItemData.setSpeed_info("正在连接中...");

                                XGUtil.savePlaydownList(getDatas());
                                notifyItemChanged(position);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Asks for confirmation, then removes one video's p2p task along with its entries in the
     * shared active list and in this adapter. It saves both lists and then notifies the host.
     */
    private void deleteVedio(final LocalVideoInfo mapData, final int position, Context context) {
        new MessageButtonDialog<Boolean>(context, context.getString(R.string.message_dialog_title),
                String.format(context.getString(R.string.message_dialog_delete_video),
                        mapData.getTitle()), false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                //移除p2p中正在下载的任务
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        try {
                            // The task is paused before it is deleted; both calls take the
                            // GBK-encoded URL.
                            XGApplication.getp2p().P2Pdoxpause(mapData.getUrl().getBytes("GBK"));
                            XGApplication.getp2p().P2Pdoxdel(mapData.getUrl().getBytes("GBK"));
                            emitter.onNext(true);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            emitter.onNext(false);
                        }

                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public synchronized void onNext(Boolean aBoolean) {
                                // The active entry is matched by URL rather than tid, and the list
                                // is saved with saveServiceDownList.
                                for (LocalVideoInfo localVideoInfo : XGApplication.downTaskPositionList){
                                    if (localVideoInfo.getUrl().equals(mapData.getUrl())){
                                        XGApplication.downTaskPositionList.remove(localVideoInfo);
                                        XGUtil.saveServiceDownList(XGApplication.downTaskPositionList);
                                        break;
                                    }
                                }
                                // Removes the video from its group. position is the value tagged
                                // at bind time, so it must still point at the same entry.
                                for (LocalVideoInfo localVideoInfo : getDatas().get(position).getItemVideos()) {
                                    if (localVideoInfo.getUrl().equals(mapData.getUrl())) {
                                        getDatas().get(position).getItemVideos().remove(localVideoInfo);
                                        break;
                                    }
                                }

                                // Drops the first group left with no videos; since break stops
                                // after the first match, at most one group is removed per delete.
                                for (PlayDownLoadInfo p : getDatas()){
                                    if (p.getItemVideos().size() == 0){
                                        getDatas().remove(p);
                                        break;
                                    }
                                }

                                XGUtil.savePlaydownList(getDatas());
                                // Full refresh because removing a group shifts every later
                                // position.
                                notifyDataSetChanged();

                                if (adapterListen != null){
                                    adapterListen.checkDataSize();
                                    // checkDataSize runs before deleteVideos, which receives the
                                    // vod id parsed through StringUtils.toInt.
                                    adapterListen.deleteVideos(StringUtils.toInt(mapData.getVod_id()));
                                }

                                // Set after each completed deletion, in this path and in the
                                // series delete path.
                                XGConstant.showSDSizeByUserClear = true;
                            }

                            @Override
                            public void onError(Throwable e) {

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

    /**
     * Works like deleteVedio but for a whole series entry: every video in it is paused and
     * deleted, and then the entry itself is removed.
     */
    private void deleteTvVedios(final PlayDownLoadInfo mapData, final int position, Context context) {
        new MessageButtonDialog<Boolean>(context, context.getString(R.string.message_dialog_title),
                String.format(context.getString(R.string.message_dialog_delete_video),
                        mapData.getVideoName()), false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                //移除p2p中正在下载的任务
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // An encoding failure skips that one video and the loop moves on to the
                        // rest; the emitter then signals true once either way.
                        for (LocalVideoInfo mapData1 : mapData.getItemVideos()){
                            try {
                                XGApplication.getp2p().P2Pdoxpause(mapData1.getUrl().getBytes("GBK"));
                                XGApplication.getp2p().P2Pdoxdel(mapData1.getUrl().getBytes("GBK"));
                                // Here the shared-list removal happens on the subscribing thread,
                                // once per video, with a save after each match.
                                for (LocalVideoInfo localVideoInfo : XGApplication.downTaskPositionList){
                                    if (localVideoInfo.getUrl().equals(mapData1.getUrl())){
                                        XGApplication.downTaskPositionList.remove(localVideoInfo);
                                        XGUtil.saveServiceDownList(XGApplication.downTaskPositionList);
                                        break;
                                    }
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        emitter.onNext(true);
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public synchronized void onNext(Boolean aBoolean) {
                                for (PlayDownLoadInfo playDownLoadInfo : getDatas()){
                                    // Removes the first entry with the same video id; break stops
                                    // the loop right after the removal.
                                    if (playDownLoadInfo.getVideoId() == mapData.getVideoId()){
                                        getDatas().remove(playDownLoadInfo);
                                        break;
                                    }
                                }


                                XGUtil.savePlaydownList(getDatas());
                                notifyDataSetChanged();

                                if (adapterListen != null){
                                    adapterListen.checkDataSize();
                                    // Here the host receives the entry's video id rather than a
                                    // vod id.
                                    adapterListen.deleteVideos(mapData.getVideoId());
                                }

                                XGConstant.showSDSizeByUserClear = true;
                            }

                            @Override
                            public void onError(Throwable e) {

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

    /**
     * Starts playback of one video. It marks that row's first video running and every other row's
     * first video stopped, opens the player, and then makes this video the only member of the
     * shared active list.
     */
    private void playView(LocalVideoInfo mapData, int position, String speed_info, Context context) {
        int size = getDatas().size();
        for (int i = 0; i < size; i++) {
            // Only each entry's first video is updated; other videos in a series entry are left as
            // they are.
            LocalVideoInfo mapItemData1 = getDatas().get(i).getItemVideos().get(0);
            if (i != position) {
                mapItemData1.setRunning("stopped");
            }else{
                mapItemData1.setRunning("started");
            }
        }
        // Copies the row's currently shown status text into the video handed to the player.
        mapData.setSpeed_info(speed_info);
        mapData.setIfDown(true);

        // The hosting activity is found from the passed context. If none is found, playback is
        // skipped, but the list changes below still happen.
        Activity activity = PlayerUtils.scanForActivity(context);
        if (activity != null){
            XGUtil.playXG(mapData, activity);
        }

        // Clearing first means any other active entries are dropped from the saved list.
        XGApplication.downTaskPositionList.clear();
        XGApplication.downTaskPositionList.add(mapData);
        XGUtil.saveDownList(XGApplication.downTaskPositionList);
        notifyDataSetChanged();
    }

    /**
     * No extra header or footer items are requested, which matches the way positions are used
     * directly as getDatas() indexes throughout this adapter.
     */
    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    /**
     * Holds one single-video row; its fields are filled by ButterKnife.bind in the constructor.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_offline_check)
        CheckBox itemOfflineCheck;
        @BindView(R.id.item_offline_image)
        ImageView itemOfflineImage;
        @BindView(R.id.item_offline_image_layout)
        CardView itemOfflineImageLayout;
        @BindView(R.id.item_offline_name)
        TextView itemOfflineName;
        @BindView(R.id.item_offline_progress)
        ProgressBar itemOfflineProgress;
        @BindView(R.id.item_offline_speed)
        TextView itemOfflineSpeed;
        @BindView(R.id.item_offline_free)
        TextView itemOfflineFree;
        @BindView(R.id.item_offline_layout)
        LinearLayout itemOfflineLayout;
        @BindView(R.id.item_offline_delete)
        ImageView itemOfflineDelete;

        public MyHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        /**
         * Draws one video and normalizes finished videos along the way: a done video is rewritten
         * to percent 1000, state finished and the finished text, so later code treats it as
         * finished.
         */
        private void setData(LocalVideoInfo mapData, int position) {

            itemOfflineName.setText(mapData.getTitle());
            itemOfflineFree.setText(mapData.getInfo());
            if (mapData.isDone()) {
                mapData.setPercent("1000");
                mapData.setRunning("finished");
                mapData.setSpeed_info(XGApplication.getStringByResId(R.string.download_over));
                itemOfflineProgress.setProgress(1000);
            } else {
                // Progress is in tenths of a percent, and the percent string must parse as an
                // integer; for example, "250" shows a quarter-full bar.
                itemOfflineProgress.setProgress(Integer.valueOf(mapData.getPercent()));
            }
            // For stopped videos, the stored speed text is shown only if it contains the failure
            // word; otherwise the standard stopped label is shown. The info text is cleared in
            // both cases.
            if (mapData.getRunning().equals("stopped")) {
                if (mapData.getSpeed_info().contains("失败")){
                    itemOfflineSpeed.setText(mapData.getSpeed_info());
                }else {
                    itemOfflineSpeed.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                }
                itemOfflineFree.setText("");
            } else {
                itemOfflineSpeed.setText(mapData.getSpeed_info());
            }
            String videoImage = mapData.getVideoImage();
            // Without an image URL the picture comes from getVideoImageByResour through Glide,
            // sized 300 by 200; with a URL, XGUtil.testReferer loads it.
            if (TextUtils.isEmpty(videoImage)){
                GlideApp.with(itemOfflineImage.getContext())
                        .load(mapData.getVideoImageByResour())
                        .placeholder(R.mipmap.bg_video_plact_horizontal)
                        .override(300, 200)
                        .into(itemOfflineImage);
            }else{
                XGUtil.testReferer(itemOfflineImage.getContext(),
                        videoImage,
                        itemOfflineImage,
                        R.mipmap.bg_video_plact_horizontal);
            }

        }
    }

    /**
     * Holds one series row that summarizes all the videos in its entry.
     */
    public static class MyTvHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_offline_tv_check)
        CheckBox itemOfflineTvCheck;
        @BindView(R.id.item_offline_tv_image)
        ImageView itemOfflineTvImage;
        @BindView(R.id.item_offline_tv_image_layout)
        CardView itemOfflineTvImageLayout;
        @BindView(R.id.item_offline_tv_delete)
        ImageView itemOfflineTvDelete;
        @BindView(R.id.item_offline_tv_name)
        TextView itemOfflineTvName;
        @BindView(R.id.item_offline_tv_download_info)
        TextView itemOfflineTvDownloadInfo;
        @BindView(R.id.item_offline_tv_speed)
        TextView itemOfflineTvSpeed;
        @BindView(R.id.item_offline_tv_free)
        TextView itemOfflineTvFree;
        @BindView(R.id.item_offline_tv_layout)
        LinearLayout itemOfflineLayout;


        public MyTvHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        /**
         * Totals the entry's videos: downloaded bytes are fetched from the p2p layer by tid, and
         * started and finished videos are counted, so states started, finished and stopped give
         * counts of 1 and 1. The counts are written back into the entry before they are formatted.
         */
        private void setData(PlayDownLoadInfo mapData, int position) {
            itemOfflineTvName.setText(mapData.getVideoName());

            int downloadingCount = 0;
            int downloadDoneCount = 0;

            long downloadSize = 0;

            for (LocalVideoInfo info : mapData.getItemVideos()){
                // Integer.parseInt requires every video's tid to be numeric; a non-numeric tid
                // throws here.
                downloadSize += XGApplication.getp2p().P2Pgetdownsize(Integer.parseInt(info.getTid()));
                if ("started".equals(info.getRunning())){
                    downloadingCount ++;
                }else if ("finished".equals(info.getRunning())){
                    downloadDoneCount ++;
                }
            }

            itemOfflineTvFree.setText(FileUtil.getSize(downloadSize));

            mapData.setDownLoadingCount(downloadingCount);
            mapData.setDownloadDoneCount(downloadDoneCount);

            itemOfflineTvDownloadInfo.setText(String.format(XGApplication.getStringByResId(R.string.download_tv_info), mapData.getDownLoadingCount(), mapData.getDownloadDoneCount()));

            // The speed slot shows the number of videos in the entry through the download_tv_free
            // format.
            itemOfflineTvSpeed.setText(String.format(XGApplication.getStringByResId(R.string.download_tv_free), mapData.getItemVideos().size()));

            String videoImage = mapData.getVideoImage();
            // Both branches go through testReferer and differ only in the placeholder: the
            // local-video default is used when there is no image URL.
            if (TextUtils.isEmpty(videoImage)){
                XGUtil.testReferer(itemOfflineTvImage.getContext(),
                        mapData.getVideoImage(),
                        itemOfflineTvImage,
                        R.mipmap.bg_local_video_default);
            }else{
                XGUtil.testReferer(itemOfflineTvImage.getContext(),
                        videoImage,
                        itemOfflineTvImage,
                        R.mipmap.bg_video_plact_horizontal);
            }


        }
    }



}
