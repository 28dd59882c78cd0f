/*
 * Renders category results as grid cells with one view type and no extra top or bottom rows. Each
 * bound cell carries its bean in a view tag. A single shared click listener reads the bean back
 * after a fast-click check and passes it to the AdapterListen.
 */
package com.cyratia.media.ui.category_sort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.net.bean.CateGoryItemBean;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.XGUtil;
import com.jp3.xg2.R;

import java.util.List;

/**
 * 片库网格（影片或广告一格：海报、名字、评分），点击交给 AdapterListen
 */
public class CateGoryItemAdapter extends BaseRVListAdapter<CateGoryItemBean> implements View.OnClickListener {

    public interface AdapterListen {
        void videoItemClickListen(CateGoryItemBean bean);
    }

    /**
     * May be null, in which case clicks are ignored.
     */
    private AdapterListen adapterListen;

    public CateGoryItemAdapter(List<CateGoryItemBean> datas, AdapterListen adapterListen) {
        super(datas);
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
        return new MyItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_more, parent, false));
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyItemHolder myItemHolder = (MyItemHolder) holder;
        CateGoryItemBean bean = getDatas().get(position);
        myItemHolder.name.setText(bean.getTitle());
        myItemHolder.score.setText(bean.getScore());
        XGUtil.testReferer(myItemHolder.image.getContext(), bean.getPath(), myItemHolder.image, R.mipmap.bg_video_plact_vertical);
        // The bean is stored on the view at bind time, so a recycled cell reports the item it
        // currently shows.
        myItemHolder.itemView.setTag(R.id.tag_id1, bean);
        myItemHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickTooQucik treats as too fast are dropped before reaching the listener.
        if (ClickTooQucik.isFastClick()) return;
        if (adapterListen != null) adapterListen.videoItemClickListen((CateGoryItemBean) view.getTag(R.id.tag_id1));
    }

    static class MyItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView score;

        MyItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_net_resource_image);
            name = itemView.findViewById(R.id.item_net_resource_name);
            score = itemView.findViewById(R.id.item_net_resource_score);
        }
    }
}
