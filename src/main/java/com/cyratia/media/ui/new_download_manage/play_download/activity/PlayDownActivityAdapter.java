/*
 * Shows download tasks as rows in a RecyclerView and turns taps on them into pause, resume, delete
 * and play actions on the P2P engine from XGApplication.getp2p(). Binding stores each row's
 * LocalVideoInfo, position and status TextView as view tags, and the shared onClick reads them
 * back to pick the action. Pause, resume and delete wrap their engine call in an RxJava
 * Observable. On success they update the row's data, the shared XGApplication.downTaskPositionList
 * (saved through XGUtil) and the host through AdapterListen. An edit mode swaps each delete icon
 * for a checkbox and records checked rows as position strings.
 */
package com.cyratia.media.ui.new_download_manage.play_download.activity;

import android.annotation.SuppressLint;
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

import com.jp3.xg2.R;
import com.cyratia.media.application.GlideApp;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.LocalVideoInfo;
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
import java.util.Iterator;
import java.util.List;

public class PlayDownActivityAdapter extends BaseRVListAdapter<LocalVideoInfo> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * True while rows show checkboxes instead of delete icons; onMyBindViewHolder and onClick both
     * branch on it.
     */
    private boolean isEditMoudle = false;
    /**
     * Only stores the last selectAllItem argument or setClickSelectAll value; nothing else in this
     * class reads it.
     */
    private boolean clickSelectAll = false;
    /**
     * While this is false onClick refuses every action; only setHasPermission changes it.
     */
    private boolean hasPermission = false;//读写储存卡的权限
    /**
     * Positions of checked rows, held as decimal strings such as "3", so contains and remove
     * compare string values. It is null until setEditMoudle or selectAllItem first runs; binding
     * in edit mode and onCheckedChanged expect it to exist.
     */
    private List<String> checkPosition;
    Activity activity;
    private AdapterListen adapterListen;

    /**
     * Sets the empty-list image and message and turns off the base adapter's bottom view before
     * any row is bound.
     */
    public PlayDownActivityAdapter(List<LocalVideoInfo> datas, AdapterListen adapterListen, Activity activity) {
        super(datas);
        setEmptyResImage(R.mipmap.icon_downloadvideo_56);
        setNoBottomView(true);
        this.activity = activity;
        setEmptyMsg(XGApplication.getStringByResId(R.string.download_manage_offline_empty));
        this.adapterListen = adapterListen;
    }

    /**
     * 设置是否进入编辑模式
     */
    public void setEditMoudle(boolean moudle) {
        // Entering or leaving edit mode always starts with an empty selection; the full refresh
        // then shows or hides every checkbox.
        checkPosition = new ArrayList<>();
        this.isEditMoudle = moudle;
        notifyDataSetChanged();
    }

    /**
     * 获得是否进入编辑模式
     */
    public boolean isEditMoudle() {
        return isEditMoudle;
    }

    /**
     * 点击全选
     */
    public void selectAllItem(boolean isSelect) {
        // Creates the list on first use, so select-all works even if edit mode was never set.
        if (checkPosition == null)
            checkPosition = new ArrayList<>();

        clickSelectAll = isSelect;
        if(!isSelect) {
            checkPosition.clear();
        }else {
            // Selecting all fills positions 0 to size-1 as strings: with 3 items the list becomes
            // "0", "1", "2". The rebind then checks each box from this list.
            int size = getDatas().size();
            checkPosition.clear();
            for (int i = 0; i < size; i++) {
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
     * Returns the live list, not a copy, so callers also see later checkbox changes.
     */
    public List<String> getCheckPosition() {
        return checkPosition;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading_activity, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyHolder myHolder = (MyHolder) holder;
        // A null entry is skipped without binding.
        LocalVideoInfo mapData = getDatas().get(position);
        if(mapData == null)
            return;
        myHolder.setData(mapData, position);
        // These tags let the single onClick find this row's data (tag_id1), position (tag_id2) and
        // status TextView (tag_id3) without a listener per row; tag_id4 holds the holder itself.
        myHolder.itemView.setTag(R.id.tag_id1, mapData);
        myHolder.itemView.setTag(R.id.tag_id2, position);
        myHolder.itemView.setTag(R.id.tag_id3, myHolder.itemOfflineSpeed);
        myHolder.itemView.setTag(R.id.tag_id4, myHolder);
        myHolder.itemView.setOnClickListener(this);

        // The delete icon carries only data and position, because deleting needs no status text.
        myHolder.itemOfflineDelete.setTag(R.id.tag_id1, mapData);
        myHolder.itemOfflineDelete.setTag(R.id.tag_id2, position);
        myHolder.itemOfflineDelete.setOnClickListener(this);

        // The thumbnail card also gets the status TextView, whose current text playView saves as
        // the speed info.
        myHolder.itemOfflineImageLayout.setTag(R.id.tag_id1, mapData);
        myHolder.itemOfflineImageLayout.setTag(R.id.tag_id2, position);
        myHolder.itemOfflineImageLayout.setTag(R.id.tag_id3, myHolder.itemOfflineSpeed);
        myHolder.itemOfflineImageLayout.setOnClickListener(this);

        if(isEditMoudle) {
            myHolder.itemOfflineDelete.setVisibility(View.INVISIBLE);
            // The tag is set before the listener and setChecked, so any callback fired by
            // setChecked sees this row's position. Since the checked state comes from
            // checkPosition, that callback neither adds nor removes anything new.
            myHolder.itemOfflineCheck.setTag(position + "");
            myHolder.itemOfflineCheck.setOnCheckedChangeListener(this);
            myHolder.itemOfflineCheck.setVisibility(View.VISIBLE);
            // The row's plain tag holds the checkbox, which onClick toggles when the row is tapped
            // in edit mode.
            myHolder.itemView.setTag(myHolder.itemOfflineCheck);
            if(checkPosition.contains(position+"")) {
                myHolder.itemOfflineCheck.setChecked(true);
            }else {
                myHolder.itemOfflineCheck.setChecked(false);
            }
        }else {
            myHolder.itemOfflineDelete.setVisibility(View.VISIBLE);
            myHolder.itemOfflineCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Set on every click, including ones dropped as too fast; nothing in this class reads it.
     */
    View lastClickedView;
    @Override
    public void onClick(View v) {
        lastClickedView = v;
        if (ClickTooQucik.isFastClick()) return;

        // With no listener, no action runs at all. checkPermission is called first and
        // hasPermission is read right after, so the check uses whatever setHasPermission last
        // stored.
        if (adapterListen != null) {
            adapterListen.checkPermission();
            if(!hasPermission) {
                ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.permission_sd));
                return;
            }
            if(isEditMoudle) {
                // In edit mode a tap on a view with id item_offline_layout clicks its checkbox,
                // which flips it and runs onCheckedChanged. Every other tap, including delete and
                // thumbnail, is ignored.
                if(v.getId() == R.id.item_offline_layout) {
                    CheckBox checkBox = (CheckBox) v.getTag();
                    checkBox.performClick();
                }
                return;
            }
            final LocalVideoInfo mapData = (LocalVideoInfo) v.getTag(R.id.tag_id1);
            final int position = (int) v.getTag(R.id.tag_id2);
            TextView view = null;
            if (mapData == null)
                return;
            // Dispatch goes by the clicked view's id: the row toggles the download, the delete
            // icon asks to delete, and the thumbnail card starts playback using the status text
            // from tag_id3.
            switch (v.getId()) {
                case R.id.item_offline_layout://开始或暂停
                    view = (TextView) v.getTag(R.id.tag_id3);
                    starOrStopDownLoad(mapData, position, view);
                    break;
                case R.id.item_offline_delete://删除按钮
                    deleteVedio(mapData, position, activity);
                    break;
                case R.id.item_offline_image_layout://播放
                    if (!isEditMoudle) {
                        view = (TextView) v.getTag(R.id.tag_id3);
                        playView(mapData, position, view.getText().toString(), activity);
                    }
                    break;
            }
        }
    }


    /***
     * 暂停或开始任务
     * */
    @SuppressLint("CheckResult")
    private void starOrStopDownLoad(final LocalVideoInfo mapData, final int position, final TextView view) {
        // The task state is the string in running: "started" leads to a pause, "stopped" to a
        // resume, and any other value, such as "finished" set by setData, does nothing. The status
        // text also acts as a busy flag: while it shows the pausing or connecting message, a
        // repeat tap matches neither branch.
        String running = mapData.getRunning();
        if (running.equals("started") && !"正在暂停中...".equals(view.getText().toString())) {//开启状态，点击停止
            view.setText("正在暂停中...");
            //创建被观察者
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // No scheduler is set on this Observable, so the pause call and its onNext
                        // run on the calling thread before this method returns. The engine takes
                        // the URL as GBK bytes, and any exception becomes an "error" item instead
                        // of onError, so onNext handles both outcomes.
                        XGApplication.getp2p().P2Pdoxpause(mapData.getUrl().getBytes("GBK"));
                        emitter.onNext("stop");
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext("error");
                    }
                }
            }).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String s) {
                    // On failure the row is only redrawn, which replaces the temporary pausing
                    // text with the state held in the data.
                    if (s.equals("error")) {
                        ToastUtil.showToastShort("暂停失败");
                        notifyItemChanged(position);//恢复状态文字
                        return;
                    }
                    // The first task with the same URL is dropped from the shared active list and
                    // both saved lists are rewritten. The loop breaks right after removing, so the
                    // iterator never advances over the changed list.
                    for (LocalVideoInfo info : XGApplication.downTaskPositionList) {
                        if (info.getUrl().equals(mapData.getUrl())) {
                            XGApplication.downTaskPositionList.remove(info);
                            XGUtil.saveDownList(XGApplication.downTaskPositionList);
                            XGUtil.saveServiceDownList(XGApplication.downTaskPositionList);
                            break;
                        }
                    }
                    // Progress is kept in tenths of a percent: 250 of 1000 bytes gives
                    // (250*1000)/1000 = 250, which setData shows as progress 250. A file size of 0
                    // gives "0" instead of dividing by zero.
                    int taskid = Integer.valueOf(mapData.getTid());
                    long size = XGApplication.getp2p().P2Pgetdownsize(taskid);
                    long maxsize = XGApplication.getp2p().P2Pgetfilesize(taskid);
                    LocalVideoInfo localVideoInfo = getDatas().get(position);
                    localVideoInfo.setRunning("stopped");
                    localVideoInfo.setSpeed_info(XGApplication.getStringByResId(R.string.download_manage_stop));
                    if (maxsize == 0) {
                        localVideoInfo.setPercent("0");
                    } else {
                        localVideoInfo.setPercent("" + (int) ((size * 1000) / maxsize));
                    }
                    // The host gets the whole list so it can refresh its totals before the row is
                    // redrawn.
                    adapterListen.upDataVideoInfo(getDatas());
                    notifyItemChanged(position);//手动刷新
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } else if (running.equals("stopped") && !"正在连接中...".equals(view.getText().toString())) {//停止状态，点击开始
            // Type 0 stops the resume with a no-network toast; type 1 only warns about mobile data
            // and goes on; other values pass silently.
            int tp = NetworkUtils.getConnectionType();
            switch (tp) {
                case 0:
                    ToastUtil.showToastShort("当前暂无网络~");
                    break;
                case 1:
                    ToastUtil.showToastShort("请注意，当前使用手机网络~");
            }
            if (tp == 0) return;
            // The active list's size caps concurrent downloads: at downLoadingMax entries or more,
            // the row is reset to the stopped label and nothing starts.
            if (XGApplication.downTaskPositionList.size() >= XGApplication.downLoadingMax) {
                ToastUtil.showToastShort("最多同时下载" + XGApplication.downLoadingMax + "个哦");
                view.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                return;
            }
            view.setText("正在连接中...");
            // The engine call runs on the io scheduler and its result arrives on the main thread,
            // because onNext touches views and adapter data.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // The engine's return value becomes the task id, which later size queries
                        // parse back into an int.
                        mapData.setTid(XGApplication.getp2p().P2Pdoxdownload(mapData.getUrl().getBytes("GBK")) + "");
                        emitter.onNext("star");
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext("error");

                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//在主线程接收结果
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String s) {
                            if (s.equals("error")) {
                                ToastUtil.showToastShort("连接失败");
                                notifyItemChanged(position);//恢复状态文字
                                return;
                            }
                            // The list may have shrunk while connecting; a position past its end
                            // is ignored so get does not throw.
                            if (getDatas().size() <= position)
                                return;
                            // contains uses LocalVideoInfo.equals, so the same task is not added
                            // twice. Only the download list is saved here, whereas the pause path
                            // saves both lists.
                            if (!XGApplication.downTaskPositionList.contains(mapData)) {
                                XGApplication.downTaskPositionList.add(mapData);
                                XGUtil.saveDownList(XGApplication.downTaskPositionList);
                            }
                            LocalVideoInfo localVideoInfo = getDatas().get(position);
                            localVideoInfo.setRunning("started");
                            localVideoInfo.setSpeed_info("正在连接中...");
                            adapterListen.upDataVideoInfo(getDatas());
                            notifyItemChanged(position);//手动刷新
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
     * 删除任务
     * */
    private void deleteVedio(final LocalVideoInfo mapData, final int position, final Context context) {
        // Nothing is removed until the user confirms; the message puts the video title into the
        // delete string resource.
        MessageButtonDialog<Boolean> dialog = new MessageButtonDialog<>(context, context.getString(R.string.message_dialog_title),
                String.format(context.getString(R.string.message_dialog_delete_video), mapData.getTitle()), false, new MessageButtonDialog.MyDialogOnClick<Boolean>() {
            @Override
            public void btnOk(MessageButtonDialog<Boolean> myCustomDialog) {
                //创建被观察者
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        try {
                            // The task is paused first and then deleted, both keyed by the GBK
                            // bytes of the URL; only an encoding failure is caught here.
                            XGApplication.getp2p().P2Pdoxpause(mapData.getUrl().getBytes("GBK"));//暂停
                            XGApplication.getp2p().P2Pdoxdel(mapData.getUrl().getBytes("GBK"));//停止并删除

                            emitter.onNext(true);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            emitter.onNext(false);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public synchronized void onNext(Boolean b) {
                        // The first entry with a matching URL is removed from the shared active
                        // list and then from the adapter's own data; each loop stops at its first
                        // match.
                        for (LocalVideoInfo info : XGApplication.downTaskPositionList) {
                            if (info.getUrl().equals(mapData.getUrl())) {
                                XGApplication.downTaskPositionList.remove(info);
                                XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                break;
                            }
                        }
                        //删除任务
                        Iterator<LocalVideoInfo> it = getDatas().iterator();
                        while (it.hasNext()) {
                            LocalVideoInfo next = it.next();
                            if (next.getUrl().equals(mapData.getUrl())) {
                                it.remove();
                                break;
                            }
                        }
                        //删除后刷新占用空间
                        adapterListen.upDataVideoInfo(getDatas());
                        // The host hears of the change before the full redraw. deleteVideo then
                        // gets the vod id, converted by StringUtils.toInt, and the URL, so the
                        // local record can be removed.
                        notifyDataSetChanged();//手动刷新
                        //删除本地视频记录
                        if (adapterListen != null)
                            adapterListen.deleteVideo(StringUtils.toInt(mapData.getVod_id()), mapData.getUrl());
                        // Set to true after each confirmed delete; this class never resets it.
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
            public void btnNo(MessageButtonDialog<Boolean> myCustomDialog) {

            }
        });
        dialog.show();
    }

    /**
     * 播放任务
     * */
    private void playView(LocalVideoInfo mapData, int position, String text, Context context) {

        // Playing one row marks it started and every other row stopped in the adapter data. For
        // example, tapping position 2 of 4 leaves 0, 1 and 3 stopped.
        int size = getDatas().size();
        for (int i = 0; i < size; i++) {
            LocalVideoInfo localVideoInfo = getDatas().get(i);
            if (i != position) {
                localVideoInfo.setRunning("stopped");
            } else {
                localVideoInfo.setRunning("started");
            }
        }
        //保留当前显示的速度信息
        mapData.setSpeed_info(text);
        //播放
        XGUtil.playXG(mapData, (Activity) context);
        // The shared active list is replaced by this single task and saved, matching the one row
        // now marked started.
        XGApplication.downTaskPositionList.clear();
        XGApplication.downTaskPositionList.add(mapData);
        XGUtil.saveDownList(XGApplication.downTaskPositionList);
        notifyDataSetChanged();//手动刷新
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the position string set during binding; the contains checks keep each
        // position in the list at most once.
        String position = (String) buttonView.getTag();
        if (isChecked) {
            if (!checkPosition.contains(position))
                checkPosition.add(position);
        } else {
            if (checkPosition.contains(position))
                checkPosition.remove(position);
        }
    }

    @Override
    public int getMyItemViewType(int position) {
        // Every row uses a single view type, and the base adapter gets no extra top or bottom
        // rows.
        return 0;
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }


    /**
     * Holds one row's views. ButterKnife.bind in the constructor fills them through the generated
     * binding class, which assigns these fields directly, so they must not be private.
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

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * 刷新视频下载百分比和下载状态
         */
        private void setData(LocalVideoInfo mapData, int position) {
            itemOfflineName.setText(mapData.getTitle());
            // When no size text is stored, or it reads "0.0 KB", the engine is asked for the file
            // size using the numeric tid, and FileUtil.getSize formats the result.
            if(TextUtils.isEmpty(mapData.getInfo()) || mapData.getInfo().equals("0.0 KB")) {
                long filesize = XGApplication.getp2p().P2Pgetfilesize(Integer.parseInt(mapData.getTid()));
                itemOfflineFree.setText(FileUtil.getSize(filesize));
            }else {
                itemOfflineFree.setText(mapData.getInfo());
            }
            // A finished download is fixed in the data itself: percent 1000, state "finished" and
            // the completed label. Later taps on it then match neither branch of
            // starOrStopDownLoad.
            if (mapData.isDone()) {
                mapData.setPercent("1000");
                mapData.setRunning("finished");
                mapData.setSpeed_info(XGApplication.getStringByResId(R.string.download_over));
                itemOfflineProgress.setProgress(1000);
            } else {
                // Otherwise percent, a string in tenths of a percent, is parsed and shown
                // unchanged.
                itemOfflineProgress.setProgress(Integer.valueOf(mapData.getPercent()));
            }
            // Stopped rows show the stop label unless speed_info contains 失败 (failed), so a
            // failure message is still shown while stopped. Other states show speed_info directly.
            if (mapData.getRunning().equals("stopped")) {
                if (mapData.getSpeed_info().contains("失败")) {
                    itemOfflineSpeed.setText(mapData.getSpeed_info());
                } else {
                    itemOfflineSpeed.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                }
            } else {
                itemOfflineSpeed.setText(mapData.getSpeed_info());
            }
            // Without an image URL, Glide loads the thumbnail from getVideoImageByResour at
            // 300x200; with one, XGUtil.testReferer loads it. Both use the same placeholder.
            String images = mapData.getVideoImage();
            if (TextUtils.isEmpty(images)) {
                GlideApp.with(itemOfflineImage.getContext())
                        .load(mapData.getVideoImageByResour())
                        .placeholder(R.mipmap.bg_video_plact_horizontal)
                        .override(300, 200)
                        .into(itemOfflineImage);
            } else {
                XGUtil.testReferer(itemOfflineImage.getContext(), images, itemOfflineImage, R.mipmap.bg_video_plact_horizontal);
            }
        }
    }


    /**
     * 点击删除下载视频，通知count变化,或者点击删除文件时
     */
    public interface AdapterListen {
        /**
         * Called with the whole list after a pause, resume or delete changes it.
         */
        void upDataVideoInfo(List<LocalVideoInfo> infos);
        /**
         * Called before every click that passes the fast-click check; onClick reads hasPermission
         * right after.
         */
        void checkPermission();
        /**
         * Called after a confirmed delete with the converted vod id and the URL.
         */
        void deleteVideo(int vod_id, String url);


    }
}
