/*
 * Lists tracks in which at most one row is marked checked and shown in the primary colour.
 * clickIndex and oldClickIndex track that row. Both onClick and setCheckPositon move the check by
 * clearing the old item's flag, setting the new one and refreshing the whole list. A user click
 * also notifies the listener with the track id and position, then blocks further clicks until
 * setChangeTracking(false) is called.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jp3.xg2.R;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.ToastUtil;

import java.util.List;

public class TrackAdapter extends BaseRVListAdapter<AdapterTrackBean> implements View.OnClickListener {

    /**
     * clickIndex is the checked row; oldClickIndex is the row whose flag gets cleared on the next
     * move. The two are equal after every completed change.
     */
    private int clickIndex;
    private int oldClickIndex;
    private AdapterListen adapterListen;
    /**
     * Set to true after a click triggers a switch; only setChangeTracking clears it.
     */
    private boolean changeTracking = false;

    /**
     * The row at clickIndex is taken as checked. The items' check flags are not touched here, so
     * the data must already agree with it.
     */
    public TrackAdapter(List<AdapterTrackBean> data, AdapterListen adapterListen, int clickIndex) {
        super(data);
        setNoBottomView(true);
        this.adapterListen = adapterListen;
        this.clickIndex = clickIndex;
        this.oldClickIndex = clickIndex;
    }

    /**
     * Resets both indices without touching check flags or refreshing the list.
     */
    public void setClickIndex(int clickIndex) {
        this.clickIndex = clickIndex;
        this.oldClickIndex = clickIndex;
    }

    public void setChangeTracking(boolean changeTracking) {
        this.changeTracking = changeTracking;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    /**
     * With old 1 and new 3, item 1 is unchecked, item 3 checked, oldClickIndex becomes 3 and the
     * list refreshes. An equal index does nothing. Unlike onClick, this neither notifies the
     * listener nor sets changeTracking.
     */
    public void setCheckPositon(int clickIndex) {
        this.clickIndex = clickIndex;
        if (this.clickIndex != this.oldClickIndex) {
            getDatas().get(oldClickIndex).setCheck(false);
            getDatas().get(this.clickIndex).setCheck(true);
            this.oldClickIndex = this.clickIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onMyBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyHolder) holder).setData(position, getDatas().get(position));
        ((MyHolder) holder).itemTrackName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored if they come too fast, if there is no listener, or while a switch is
        // pending. Only the pending case shows a long toast.
        if (ClickTooQucik.isFastClick() || adapterListen == null || changeTracking) {
            if (changeTracking) {
                ToastUtil.showToastLong("正在切换音轨，请稍后..");
            }
            return;
        }
        // tag_id1 is the row position and tag_id2 the track id, both written in setData.
        int newIndex = (int) v.getTag(R.id.tag_id1);
        if (newIndex != oldClickIndex) {
            clickIndex = newIndex;
            getDatas().get(oldClickIndex).setCheck(false);
            getDatas().get(clickIndex).setCheck(true);
            this.oldClickIndex = clickIndex;
            notifyDataSetChanged();
            adapterListen.itemTrackClick((int) v.getTag(R.id.tag_id2), newIndex);
            // From here every click only shows the toast until the caller calls
            // setChangeTracking(false).
            changeTracking = true;
        }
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

    public interface AdapterListen {
        void itemTrackClick(int trackId, int index);
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_track_name)
        TextView itemTrackName;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The position and track id are stored as tags so that the shared onClick can tell which
         * row was tapped.
         */
        public void setData(int position, AdapterTrackBean adapterTrackBean) {
            itemTrackName.setText(adapterTrackBean.getName());
            itemTrackName.setTag(R.id.tag_id1, position);
            itemTrackName.setTag(R.id.tag_id2, adapterTrackBean.getTrackId());
            if (adapterTrackBean.isCheck()) {
                // The checked row uses colorPrimary and all others white; the whole list is
                // refreshed after each move, so stale colours are redrawn.
                itemTrackName.setTextColor(ContextCompat.getColor(itemTrackName.getContext(), R.color.colorPrimary));
            } else {
                itemTrackName.setTextColor(ContextCompat.getColor(itemTrackName.getContext(), R.color.white));
            }
        }
    }
}
