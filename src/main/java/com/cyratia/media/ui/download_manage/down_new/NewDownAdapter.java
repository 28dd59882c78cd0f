/*
 * Drives a RecyclerView list of downloaded or downloading videos, one row per LocalVideoInfo,
 * where a tap starts or pauses a download, plays an item, or deletes it after a confirm dialog.
 * onMyBindViewHolder fills each row and tags its views with the item, its position and the speed
 * TextView, so the single shared onClick can tell which row was hit. Calls on
 * XGApplication.getp2p() run on the RxJava io scheduler and their results return on the main
 * thread. There the item state is updated, the list and the global downTaskPositionList are saved
 * through XGUtil, and an EventBus boolean is posted. An edit mode swaps the delete icon for a
 * checkbox and records the chosen positions as strings in checkPosition.
 */
package com.cyratia.media.ui.download_manage.down_new;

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
import com.cyratia.media.utils.tools.NetworkUtils;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 下载列表Adapter
 */

public class NewDownAdapter extends BaseRVListAdapter<LocalVideoInfo> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holder most recently bound by onMyBindViewHolder. Rebinding any row replaces it, so it does
     * not refer to one particular row.
     */
    MyHolder mHolder;
    /**
     * View from the latest onClick. It is stored before the fast-click and permission checks, so
     * it is set even for taps that are then ignored.
     */
    View lastClickedView;
    private boolean isEditMoudle = false;    // 是否是编辑模式
    private boolean clickSelectAll = false;    // 是否点击了全选
    private boolean hasPermission = false;
    /**
     * Positions are stored as decimal strings, e.g. row 3 is stored as "3", to match the checkbox
     * tags set in onMyBindViewHolder. It is null until setEditMoudle or selectAllItem creates it,
     * and getCheckPosition hands out this live list.
     */
    private List<String> checkPosition;        // 需要删除的Item的position
    Activity activity;
    /**
     * Row index found by starOrStopDownLoadDefault and read later by its main-thread onNext. It is
     * separate from the position parameters of the other methods.
     */
    int position = 0;
    private AdapterListen adapterListen;

    /**
     * Implemented by the owner of the adapter. onClick calls checkPermission before every action
     * and then reads hasPermission, so an implementation should call setHasPermission before
     * returning if the current tap is to go through.
     */
    public interface AdapterListen {
        void checkPermission();
    }

    /**
     * Only one row type is used, so every holder is a MyHolder.
     */
    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    public NewDownAdapter(List<LocalVideoInfo> datas, AdapterListen adapterListen, Activity activity) {
        super(datas);
        setNoBottomView(true);
        setEmptyMsg(XGApplication.getStringByResId(R.string.download_manage_offline_empty));
        this.adapterListen = adapterListen;
        this.activity = activity;
    }

    /**
     * With no extra top or bottom items, the position passed to onMyBindViewHolder indexes
     * getDatas() directly.
     */
    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    // 设置编辑模式
    public void setEditMoudle(boolean EditMoudle) {
        // Each switch starts with an empty selection, so leaving and re-entering edit mode clears
        // earlier checks. The full refresh then shows or hides the checkboxes on every row.
        checkPosition = new ArrayList<>();
        isEditMoudle = EditMoudle;
        notifyDataSetChanged();
    }

    public boolean isEditMoudle() {
        return isEditMoudle;
    }

    // 全选或反选
    public void selectAllItem(boolean choose) {
        if (checkPosition == null) {
            checkPosition = new ArrayList<>();
        }
        clickSelectAll = choose;
        if (!choose) {        // 不选择全部
            checkPosition.clear();
        } else {
            // Adds every index of the current data, e.g. a size of 3 gives "0", "1", "2". Rows
            // added later are not included.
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

    public List<String> getCheckPosition() {
        return checkPosition;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View dataView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downnew_offline, parent, false);
        return new MyHolder(dataView);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mHolder = (MyHolder) holder;
        mHolder.setData(getDatas().get(position), position);
        // item 点击事件
        mHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
        mHolder.itemView.setTag(R.id.tag_id2, position);
        mHolder.itemView.setTag(R.id.tag_id3, mHolder.itemOfflineSpeedNew);
        mHolder.itemView.setTag(R.id.tag_id4, mHolder);
        mHolder.itemView.setOnClickListener(this);
        // 删除
        mHolder.itemOfflineDeleteNew.setTag(R.id.tag_id1, getDatas().get(position));
        mHolder.itemOfflineDeleteNew.setTag(R.id.tag_id2, position);
        mHolder.itemOfflineDeleteNew.setOnClickListener(this);
        // 图片
        mHolder.itemOfflineImageLayoutNew.setTag(R.id.tag_id1, getDatas().get(position));
        mHolder.itemOfflineImageLayoutNew.setTag(R.id.tag_id2, position);
        mHolder.itemOfflineImageLayoutNew.setTag(R.id.tag_id3, mHolder.itemOfflineSpeedNew);
        mHolder.itemOfflineImageLayoutNew.setOnClickListener(this);
        // checkbox
        if (isEditMoudle) {        // 编辑模式
            // 隐藏删除按钮，显示选择按钮
            mHolder.itemOfflineDeleteNew.setVisibility(View.INVISIBLE);
            // 设置selected标签和listener
            mHolder.itemOfflineCheckNew.setTag(position + "");
            mHolder.itemOfflineCheckNew.setOnCheckedChangeListener(this);
            mHolder.itemOfflineCheckNew.setVisibility(View.VISIBLE);
            // 使用itemlistener的参数点击checkbox
            mHolder.itemView.setTag(mHolder.itemOfflineCheckNew);
            // checkbox绑定item的点击状态
            if (checkPosition.contains(position + "")) {        // 选中需删除的条目
                mHolder.itemOfflineCheckNew.setChecked(true);
            } else {        // 没选中需删除的条目
                mHolder.itemOfflineCheckNew.setChecked(false);
            }
        } else {
            // 显示删除按钮，隐藏选择按钮
            mHolder.itemOfflineDeleteNew.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the checkbox takes no room outside edit mode.
            mHolder.itemOfflineCheckNew.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the row position string set at bind time. The contains checks keep each
        // position in the list at most once, so repeated callbacks for the same state do no harm.
        String temp = (String) buttonView.getTag();
        if (isChecked) {
            if (!checkPosition.contains(temp)) {
                checkPosition.add(temp);
            }
        } else {
            if (checkPosition.contains(temp)) {
                checkPosition.remove(temp);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        lastClickedView = v;
        if (ClickTooQucik.isFastClick()) return;
        if (null == adapterListen) return;
        adapterListen.checkPermission();
        // hasPermission is whatever setHasPermission last stored, possibly from within the
        // checkPermission call just above. When it is false, the tap only shows a toast.
        if (!hasPermission) {
            ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.permission_sd));
            return;
        }
        // 编辑模式->必须点选择按钮
        if (isEditMoudle) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.item_offline_layout_new:
                    // 点击该条目的选择按钮
                    CheckBox cb = (CheckBox) v.getTag();
                    cb.performClick();
                    break;
            }
            return;
        }
        // 非编辑模式->开始/暂停、播放或删除
        LocalVideoInfo mapData = (LocalVideoInfo) v.getTag(R.id.tag_id1);
        int position = (int) v.getTag(R.id.tag_id2);
        if (null == mapData) {
            return;
        }
        int viewId = v.getId();
        switch (viewId) {
            case R.id.item_offline_layout_new:
                // 开始或者暂停
                TextView tv = (TextView) v.getTag(R.id.tag_id3);
                starOrStopDownLoad(mapData, position, tv);
                break;
            case R.id.item_offline_image_layout_new:
                // 播放该项
                if (!isEditMoudle) {
                    TextView tv2 = (TextView) v.getTag(R.id.tag_id3);
                    playView(mapData, position, tv2.getText().toString(), activity);
                }
                break;
            case R.id.item_offline_delete_new:
                // 删除该项
                deleteVedio(mapData, position, activity);
                break;
        }
    }

    /**
     * Toggles one download according to the item's running field, "started" or "stopped"; any
     * other value does nothing. The speed text is set to a pausing or connecting message at once
     * and checked on entry, so further taps on that row are ignored until the background call
     * answers.
     */
    private void starOrStopDownLoad(final LocalVideoInfo mapData, final int position, TextView speedView) {
        String running = mapData.getRunning();
        if (running.equals("started") && !"正在暂停中...".equals(speedView.getText().toString())) {
            speedView.setText("正在暂停中...");
            // The pause call runs on the io thread, onNext on the main thread.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    try {
                        // The URL is encoded as GBK bytes before it is passed on. Any exception,
                        // including an unsupported encoding, becomes an "error" item rather than
                        // an Rx error.
                        XGApplication.getp2p().P2Pdoxpause(mapData.getUrl().getBytes("GBK"));
                        e.onNext("stop");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        e.onNext("error");
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String value) {
                    if (value.equals("error")) {
                        ToastUtil.showToastShort("暂停失败");
                        // the row shows its speed again, so a later tap can pause it
                        speedView.setText(mapData.getSpeed_info());
                        return;
                    }
                    // Drops the first task with the same tid and saves the list. Leaving the loop
                    // right after the remove keeps the for-each from advancing over a list it has
                    // just modified.
                    for (LocalVideoInfo temp : XGApplication.downTaskPositionList) {
                        if (temp.getTid().equals(mapData.getTid())) {
                            XGApplication.downTaskPositionList.remove(temp);
                            XGUtil.saveDownList(XGApplication.downTaskPositionList);
                            break;
                        }
                    }
                    // Subscribers receive true while any task remains in downTaskPositionList, and
                    // false once none are left.
                    if (XGApplication.downTaskPositionList.size() > 0) {
                        EventBus.getDefault().post(true);
                    } else {
                        EventBus.getDefault().post(false);
                    }
                    // tid must be a numeric string, since Integer.valueOf throws
                    // NumberFormatException otherwise.
                    int tid = Integer.valueOf(mapData.getTid());
                    long down = XGApplication.getp2p().P2Pgetdownsize(tid);
                    long fileSize = XGApplication.getp2p().P2Pgetfilesize(tid);
                    // The list may have shrunk while the pause call ran on the io thread.
                    if (getDatas().size() <= position) {
                        return;
                    }
                    LocalVideoInfo local = getDatas().get(position);
                    local.setRunning("stopped");
                    local.setSpeed_info(XGApplication.getStringByResId(R.string.download_manage_stop));
                    // Percent is stored in thousandths: e.g. 250 of 1000 bytes gives 250 * 1000 /
                    // 1000 = 250. A zero file size is special-cased to avoid dividing by zero, and
                    // the long arithmetic keeps down * 1000 from overflowing int.
                    if (fileSize == 0) {
                        local.setPercent("0");
                    } else {
                        int percent = (int) (down * 1000 / fileSize);
                        local.setPercent(percent + "");
                    }
                    // The whole list is saved, then only this row is redrawn.
                    XGUtil.saveList(getDatas());
                    notifyItemChanged(position);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        } else if (running.equals("stopped") && !"正在连接中...".equals(speedView.getText().toString())) {
            // Posted before the network and limit checks below, so it is sent even when the start
            // is then refused.
            EventBus.getDefault().post(true);
            // Connection type 0 ends the attempt with a toast. Type 1 continues, with a warning
            // toast, only when XGConstant.hasMobileNetDownload is set. Other values pass straight
            // on.
            int networkState = NetworkUtils.getConnectionType();
            if (networkState == 0) {
                ToastUtil.showToastShort("当前暂无网络~");
                return;
            } else if (networkState == 1) {
                if (!XGConstant.hasMobileNetDownload) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.net_mobile_stop_download));
                    return;
                } else {
                    ToastUtil.showToastShort("请注意，当前使用手机网络~");
                }
            }
            // Refuses once the running count reaches the limit and resets the row to the stopped
            // text. For example, with downLoadingMax 3 and three tasks listed, a fourth start is
            // refused.
            if (XGApplication.downTaskPositionList.size() >= XGApplication.downLoadingMax) {        // 如果前面的个数不小于最大本地下载数
                ToastUtil.showToastShort("最多同时下载" + XGApplication.downLoadingMax + "个哦");
                speedView.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
            } else {
                speedView.setText("正在连接中...");
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        try {
                            XGApplication.getp2p().P2Pdoxdownload(mapData.getUrl().getBytes("GBK"));
                            e.onNext("star");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            e.onNext("error");
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String value) {
                        if (value.equals("error")) {
                            ToastUtil.showToastShort("连接失败");
                            // the row reads stopped again, so a later tap can start it
                            speedView.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                            return;
                        }
                        // Guards against the list having shrunk while the call ran. In that case
                        // the task is not added to downTaskPositionList either.
                        if (getDatas().size() <= position) {
                            return;
                        }
                        // contains relies on LocalVideoInfo equality, so the same task is not
                        // listed twice.
                        if (XGApplication.downTaskPositionList.contains(mapData)) {
                        } else {
                            XGApplication.downTaskPositionList.add(mapData);
                            XGUtil.saveDownList(XGApplication.downTaskPositionList);
                        }
                        // The row at the saved position is the one updated, which is the tapped
                        // item as long as the list was not reordered in the meantime.
                        LocalVideoInfo local = getDatas().get(position);
                        local.setRunning("started");
                        local.setSpeed_info("正在连接中...");
                        XGUtil.saveList(getDatas());
                        notifyItemChanged(position);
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
    }

    /**
     * 删除选项
     */
    private void deleteVedio(final LocalVideoInfo mapData, final int position, final Context activity) {
        // The dialog message is built from a format resource using the item title. Only btnOk does
        // any work; btnNo is empty.
        MessageButtonDialog messageButtonDialog = new MessageButtonDialog<>(activity, activity.getString(R.string.message_dialog_title),
                String.format(activity.getString(R.string.message_dialog_delete_video), mapData.getTitle()), false,
                new MessageButtonDialog.MyDialogOnClick() {
                    @Override
                    public void btnOk(MessageButtonDialog dialog) {
                        Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                                try {
                                    // The task is paused before it is deleted, both on the io
                                    // thread. Only UnsupportedEncodingException is caught here;
                                    // any other exception goes to the empty onError, leaving both
                                    // lists unchanged.
                                    XGApplication.getp2p().P2Pdoxpause(mapData.getUrl().getBytes("GBK"));
                                    XGApplication.getp2p().P2Pdoxdel(mapData.getUrl().getBytes("GBK"));
                                    e.onNext(true);
                                } catch (UnsupportedEncodingException e1) {
                                    e1.printStackTrace();
                                    e.onNext(false);
                                }
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public synchronized void onNext(Boolean value) {
                                for (LocalVideoInfo temp : XGApplication.downTaskPositionList) {
                                    if (temp.getTid().equals(mapData.getTid())) {
                                        XGApplication.downTaskPositionList.remove(temp);
                                        XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                        break;
                                    }
                                }
                                if (XGApplication.downTaskPositionList.size() > 0) {
                                    EventBus.getDefault().post(true);
                                } else {
                                    EventBus.getDefault().post(false);
                                }
                                // An Iterator is used so the matching item can be removed from the
                                // data list during the scan. Only the first item with that tid is
                                // removed.
                                Iterator<LocalVideoInfo> iterator = getDatas().iterator();
                                while (iterator.hasNext()) {
                                    LocalVideoInfo temp = iterator.next();
                                    if (temp.getTid().equals(mapData.getTid())) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                                XGUtil.saveList(getDatas());
                                // A full refresh is needed because the removal shifts the
                                // positions stored in the tags and checkbox tags of every later
                                // row.
                                notifyDataSetChanged();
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
                });
        messageButtonDialog.show();
    }

    /**
     * 播放离线视频
     */
    private void playView(LocalVideoInfo mapData, int position, String speedInfo, Context context) {
        int Sum = getDatas().size();
        for (int i = 0; i < Sum; i++) {
            LocalVideoInfo local = getDatas().get(i);
            if (i != position) {
                local.setRunning("stopped");
            } else {
                local.setRunning("started");
            }
        }
        // The row's on-screen speed text is copied into the item before it is played.
        mapData.setSpeed_info(speedInfo);
        XGUtil.playXG(mapData, (Activity) context);
        // Afterwards downTaskPositionList holds only this item and is saved, replacing any earlier
        // tasks.
        XGApplication.downTaskPositionList.clear();
        XGApplication.downTaskPositionList.add(mapData);
        XGUtil.saveDownList(XGApplication.downTaskPositionList);
        notifyDataSetChanged();
    }

    // 开始下载指定的视频
    public void starOrStopDownLoadDefault(final LocalVideoInfo mapData) {
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getUrl().equals(mapData.getUrl())) {
                position = i;
            }
        }
        int networkState = NetworkUtils.getConnectionType();
        if (networkState == 0) {
            ToastUtil.showToastShort("当前暂无网络~");
            return;
        } else if (networkState == 1) {
            if (!XGConstant.hasMobileNetDownload) {
                ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.net_mobile_stop_download));
                return;
            } else {
                ToastUtil.showToastShort("请注意，当前使用手机网络~");
            }
        }
        EventBus.getDefault().post(true);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    XGApplication.getp2p().P2Pdoxdownload(mapData.getUrl().getBytes("GBK"));
                    // downTaskDefaultUrl is set only after the download call returns without
                    // throwing.
                    XGApplication.downTaskDefaultUrl = mapData.getUrl();
                    e.onNext("star");
                } catch (Exception exception) {
                    exception.printStackTrace();
                    e.onNext("error");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String value) {
                // Unlike in starOrStopDownLoad, no row text was changed beforehand, so an error
                // only shows a toast.
                if (value.equals("error")) {
                    ToastUtil.showToastShort("连接失败");
                    return;
                }
                // Reads the position field set at the start of this call, and skips the update if
                // the list has shrunk since then.
                if (getDatas().size() <= position) {
                    return;
                }
                if (!XGApplication.downTaskPositionList.contains(mapData)) {
                    XGApplication.downTaskPositionList.add(mapData);
                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                }
                LocalVideoInfo local = getDatas().get(position);
                local.setRunning("started");
                local.setSpeed_info("正在连接中...");
                XGUtil.saveList(getDatas());
                notifyItemChanged(position);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Holds one row's views. Its fields are filled by ButterKnife.bind through the generated
     * binding class.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_offline_check_new)
        CheckBox itemOfflineCheckNew;
        @BindView(R.id.item_offline_image_new)
        ImageView itemOfflineImageNew;
        @BindView(R.id.item_offline_image_layout_new)
        CardView itemOfflineImageLayoutNew;
        @BindView(R.id.item_offline_name_new)
        TextView itemOfflineNameNew;
        @BindView(R.id.item_offline_progress_new)
        ProgressBar itemOfflineProgressNew;
        @BindView(R.id.item_offline_speed_new)
        TextView itemOfflineSpeedNew;
        @BindView(R.id.item_offline_free_new)
        TextView itemOfflineFreeNew;
        @BindView(R.id.item_offline_layout_new)
        LinearLayout itemOfflineLayoutNew;
        @BindView(R.id.item_offline_delete_new)
        ImageView itemOfflineDeleteNew;

        public MyHolder(View view) {
            super(view);
            // Fills the annotated fields from view, failing if any required id is missing from the
            // layout.
            ButterKnife.bind(this, view);
        }

        private void setData(LocalVideoInfo mapData, int position) {
            // 赋值
            ViewGroup.LayoutParams lp = itemOfflineLayoutNew.getLayoutParams();
            if (mapData.isIfDown()) {
                itemOfflineLayoutNew.setVisibility(View.VISIBLE);
                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                itemOfflineNameNew.setText(mapData.getTitle());
                itemOfflineFreeNew.setText(mapData.getInfo());
                // getPercent must be a numeric string, since Integer.valueOf parses it.
                // starOrStopDownLoad writes it in thousandths.
                itemOfflineProgressNew.setProgress(Integer.valueOf(mapData.getPercent()));
                String status = mapData.getRunning();
                // A stopped row shows its stored speed text only when that text contains the
                // failure marker; otherwise it shows the stopped string resource. A row that is
                // neither started nor stopped keeps the text from its previous binding.
                if (status.equals("stopped")) {
                    if (mapData.getSpeed_info().contains("失败")) {
                        itemOfflineSpeedNew.setText(mapData.getSpeed_info());
                    } else {
                        itemOfflineSpeedNew.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                    }
                } else if (status.equals("started")) {
                    itemOfflineSpeedNew.setText(mapData.getSpeed_info());
                }
                String img = mapData.getVideoImage();
                // Without an image URL, getVideoImageByResour is parsed as a resource id and
                // loaded through Glide at 300 by 200 with a placeholder. Otherwise
                // XGUtil.testReferer loads the URL.
                if (TextUtils.isEmpty(img)) {
                    GlideApp.with(itemOfflineImageNew.getContext()).load(Integer.valueOf(mapData.getVideoImageByResour()))
                            .placeholder(R.mipmap.bg_video_plact_horizontal).override(300, 200).into(itemOfflineImageNew);
                } else {
                    XGUtil.testReferer(itemOfflineImageNew.getContext(), img, itemOfflineImageNew,
                                        R.mipmap.bg_video_plact_horizontal);
                }
            } else {
                // 隐藏视图
                itemOfflineLayoutNew.setVisibility(View.GONE);
                lp.height = 0;
                lp.width = 0;
            }
        }
    }
}
