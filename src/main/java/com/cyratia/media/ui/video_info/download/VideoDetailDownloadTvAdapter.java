/*
 * Shows a grid of episode entries, each with its title and with a download icon once it is marked
 * downloaded. Tapping an entry not yet downloaded hands a copy of it to the AdapterLsiten, then
 * flips its download flag and redraws the row, which removes its click listener. checkPositon
 * colours one title as checked, and oldCheckPosition remembers the last value that caused a
 * refresh; initCheckPositon sets it before the adapter is attached and setCheckPositon afterwards.
 */
package com.cyratia.media.ui.video_info.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jp3.xg2.R;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.utils.tools.ClickTooQucik;

import java.util.List;

public class VideoDetailDownloadTvAdapter extends BaseRVListAdapter<SearchVideoInfoBean.Torrents> implements View.OnClickListener {
    private int module = 1;

    /**
     * -1 matches no position, so every title draws in main_black.
     */
    private int checkPositon = -1;
    private int oldCheckPosition = -1;
    private AdapterLsiten adapterLsiten;

    public VideoDetailDownloadTvAdapter(List<SearchVideoInfoBean.Torrents> data, AdapterLsiten adapterLsiten) {
        super(data);
        setNoBottomView(true);
        this.adapterLsiten = adapterLsiten;
    }

    public VideoDetailDownloadTvAdapter(List<SearchVideoInfoBean.Torrents> data, AdapterLsiten adapterLsiten, int module) {
        super(data);
        setNoBottomView(true);
        this.adapterLsiten = adapterLsiten;
        this.module = module;
    }

    /**
     * Sets both fields without a refresh, so it suits the time before the adapter is attached.
     */
    public void initCheckPositon(int checkPositon) {
        this.checkPositon = checkPositon;
        oldCheckPosition = checkPositon;
    }

    /**
     * Redraws all rows only when the value differs from the last one refreshed: 3 after 3 does
     * nothing, while 5 after 3 redraws everything and records 5.
     */
    public void setCheckPositon(int checkPositon) {
        this.checkPositon = checkPositon;
        if (oldCheckPosition != checkPositon) {
            notifyDataSetChanged();
            oldCheckPosition = checkPositon;
        }
    }

    public int getCheckPositon() {
        return this.checkPositon;
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tv_anthology_vertical, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        myHolder.setData(getDatas().get(position));

        // Only the text colour marks the checked entry: colorPrimary against main_black.
        if (checkPositon == position) {
            myHolder.itemTvAnthologyTx.setBackgroundResource(R.drawable.source_unsel_bg);
            myHolder.itemTvAnthologyTx.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
        } else {
            myHolder.itemTvAnthologyTx.setBackgroundResource(R.drawable.source_unsel_bg);
            myHolder.itemTvAnthologyTx.setTextColor(XGApplication.getColorByResId(R.color.main_black));
        }
        // Only entries not yet downloaded get a listener, with the bean and position stored in
        // view tags for onClick. The else branch clears a listener that a recycled row may still
        // carry from an earlier entry.
        if (!getDatas().get(position).isDownload()) {
            myHolder.itemTvAnthologyTx.setTag(R.id.tag_id1, getDatas().get(position));
            myHolder.itemTvAnthologyTx.setTag(R.id.tag_id2, position);
            myHolder.itemTvAnthologyTx.setOnClickListener(this);
        } else {
            myHolder.itemTvAnthologyTx.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        if (ClickTooQucik.isFastClick(1000)) {
            return;
        }
        if (adapterLsiten != null) {
            SearchVideoInfoBean.Torrents moodle = (SearchVideoInfoBean.Torrents) view.getTag(R.id.tag_id1);
            int position = (int) view.getTag(R.id.tag_id2);
            // The listener gets a new Torrents with five fields copied, not the list element, and
            // its isDownload is the value before the toggle below.
            SearchVideoInfoBean.Torrents moodleEntity = new SearchVideoInfoBean.Torrents();
            moodleEntity.setDownload(moodle.isDownload());
            moodleEntity.setCheck(moodle.isCheck());
            moodleEntity.setId(moodle.getId());
            moodleEntity.setTitle(moodle.getTitle());
            moodleEntity.setUrl(moodle.getUrl());
            adapterLsiten.onTvAnthologyItemClick(moodleEntity, position, moodleEntity.isDownload());
            //position和checkPosition不能写反了
            getDatas().get(position).setDownload(!getDatas().get(position).isDownload());
            // Rebinding the row shows the download icon and clears the click listener.
            notifyItemChanged(position);
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_anthology_tx)
        TextView itemTvAnthologyTx;
        @BindView(R.id.item_tv_anthology_download_icon)
        ImageView item_tv_anthology_download_icon;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData(SearchVideoInfoBean.Torrents data) {
            itemTvAnthologyTx.setText(data.getTitle());
            if (data.isDownload()) {
                item_tv_anthology_download_icon.setVisibility(View.VISIBLE);
            } else {
                item_tv_anthology_download_icon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * onTvAnthologyItemClick receives the copied entry, its position and its download flag before
     * the tap; downLoadAll receives the entries the dialog found not yet downloaded.
     */
    public interface AdapterLsiten {
        void onTvAnthologyItemClick(SearchVideoInfoBean.Torrents moodle, int position, boolean isDownLoad);

        void downLoadAll(List<SearchVideoInfoBean.Torrents> unDownload);
    }
}
