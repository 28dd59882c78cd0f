/*
 * Lists finished downloads and switches between play mode and a select mode used for deletion. The
 * selection holds positions as strings, not items, so it only fits the current data list;
 * setEditMoudle and selectAllItem reset it. NewDownDoneFragment toggles the mode, reads
 * getCheckPosition to delete, and keeps its select-all label in step with clickSelectAll.
 */
package com.cyratia.media.ui.download_manage.down_new;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jp3.xg2.R;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.XGUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成列表Adapter：点击播放；编辑模式下点击勾选，选中的 position 以字符串保存（同 NewDownAdapter）
 */
public class NewDownDoneAdapter extends BaseRVListAdapter<LocalVideoInfo> implements View.OnClickListener {
    private boolean isEditMoudle = false;    // 是否是编辑模式
    private boolean clickSelectAll = false;    // 是否点击了全选
    /**
     * Stays null until setEditMoudle, selectAllItem or getCheckPosition first creates it.
     */
    private List<String> checkPosition;        // 需要删除的Item的position
    private Activity activity;

    public NewDownDoneAdapter(List<LocalVideoInfo> datas, Activity activity) {
        super(datas);
        setNoBottomView(true);
        this.activity = activity;
    }

    @Override
    public int getMyItemViewType(int position) {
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

    public void setEditMoudle(boolean editMoudle) {
        // Entering or leaving edit mode always starts from an empty selection.
        checkPosition = new ArrayList<>();
        isEditMoudle = editMoudle;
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
        // Only selectAllItem and setClickSelectAll change this flag; single taps in onClick leave
        // it as it is.
        clickSelectAll = choose;
        checkPosition.clear();
        if (choose) {
            for (int i = 0; i < getDatas().size(); i++) {
                // Example: with 3 items the selection becomes "0", "1", "2".
                checkPosition.add(i + "");
            }
        }
        notifyDataSetChanged();
    }

    public boolean isClickSelectAll() {
        return clickSelectAll;
    }

    public void setClickSelectAll(boolean clickSelectAll) {
        this.clickSelectAll = clickSelectAll;
    }

    public List<String> getCheckPosition() {
        if (checkPosition == null) {
            checkPosition = new ArrayList<>();
        }
        return checkPosition;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downnew_offline, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View item = holder.itemView;
        LocalVideoInfo info = getDatas().get(position);
        ((TextView) item.findViewById(R.id.item_offline_name_new)).setText(info.getTitle());
        ((TextView) item.findViewById(R.id.item_offline_free_new)).setText(info.getInfo());
        ((TextView) item.findViewById(R.id.item_offline_speed_new)).setText(XGApplication.getStringByResId(R.string.download_over));
        ((ProgressBar) item.findViewById(R.id.item_offline_progress_new)).setProgress(1000);
        ImageView image = item.findViewById(R.id.item_offline_image_new);
        XGUtil.testReferer(image.getContext(), info.getVideoImage(), image, R.mipmap.bg_video_plact_horizontal);
        item.findViewById(R.id.item_offline_delete_new).setVisibility(View.GONE);
        CheckBox check = item.findViewById(R.id.item_offline_check_new);
        check.setVisibility(isEditMoudle ? View.VISIBLE : View.GONE);
        // A row is checked only in edit mode and only when its position string is selected;
        // outside edit mode && stops before checkPosition is read.
        check.setChecked(isEditMoudle && checkPosition.contains(position + ""));
        // The checkbox does not take taps itself, so every tap reaches the row's onClick, which
        // drives the selection.
        check.setClickable(false);
        // The position is stored at bind time; onClick reads it back to find the row.
        item.setTag(R.id.tag_id2, position);
        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.tag_id2);
        if (isEditMoudle) {
            // 编辑模式：勾选/取消
            if (!checkPosition.remove(position + "")) {
                checkPosition.add(position + "");
            }
            // Only this row is rebound, which refreshes its checkbox.
            notifyItemChanged(position);
            return;
        }
        // The fast-click check applies only to playback, so quick ticking in edit mode is never
        // dropped.
        if (ClickTooQucik.isFastClick()) return;
        XGUtil.playXG(getDatas().get(position), activity);
    }
}
