/*
 * Shows the related videos on the m3u8 detail page with their title and intro. It has no header or
 * footer rows and uses a single view type. Each bound row carries its bean and position in view
 * tags, and one shared click handler reads them back and passes them to AdapterListen.
 */
package com.cyratia.media.ui.m3u8video.detailItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.net.bean.M3U8RecommendBean;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.jp3.xg2.R;

import java.util.List;

/**
 * m3u8 详情页的相关推荐（标题、简介），点击交给 AdapterListen 在本页换播
 */
public class M3u8RecommendAdapter extends BaseRVListAdapter<M3U8RecommendBean.DataBean> implements View.OnClickListener {

    /**
     * Receives the tapped recommendation and its position.
     */
    public interface AdapterListen {
        void videoItemClickListen(M3U8RecommendBean.DataBean datas, int item);
    }

    private Context context;
    /**
     * May be null, in which case taps are ignored.
     */
    private AdapterListen adapterListen;

    public M3u8RecommendAdapter(List<M3U8RecommendBean.DataBean> datas, Context context, AdapterListen adapterListen) {
        super(datas);
        this.context = context;
        this.adapterListen = adapterListen;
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

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_m3u8_recommend, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        M3U8RecommendBean.DataBean bean = getDatas().get(position);
        ((TextView) holder.itemView.findViewById(R.id.item_m3u8_recommend_title)).setText(bean.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.item_m3u8_recommend_intro)).setText(bean.getIntro());
        holder.itemView.setTag(R.id.tag_id1, bean);
        // The position is stored next to the bean because the listener needs both; it is the
        // position at bind time.
        holder.itemView.setTag(R.id.tag_id2, position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap that comes too soon after the previous one is dropped.
        if (ClickTooQucik.isFastClick()) return;
        if (adapterListen != null) {
            // The position tag is unboxed from Integer, so it relies on onMyBindViewHolder having
            // set it.
            adapterListen.videoItemClickListen((M3U8RecommendBean.DataBean) view.getTag(R.id.tag_id1), (int) view.getTag(R.id.tag_id2));
        }
    }
}
