/*
 * Supplies the recommend page banners to the banner library. Each page is inflated from its layout
 * and shows the item's title. It loads the thumbnail through XGUtil.testReferer with a placeholder
 * image and passes the clicked item to the listener.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jp3.xg2.R;
import com.cyratia.media.net.bean.PostSlideRecommendBannerApi;
import com.cyratia.media.utils.tools.XGUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 推荐页轮播图：图片和标题，点击交给 OnItemClickListener
 */
public class RecommendBannerAdapter extends BannerAdapter<PostSlideRecommendBannerApi.DataBean, RecommendBannerAdapter.BannerHolder> {
    /**
     * May be null, in which case clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public RecommendBannerAdapter(List<PostSlideRecommendBannerApi.DataBean> datas, OnItemClickListener onItemClickListener) {
        super(datas);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since the recycler adds the view itself.
        return new BannerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_banner, parent, false));
    }

    @Override
    public void onBindView(BannerHolder holder, final PostSlideRecommendBannerApi.DataBean data, int position, int size) {
        holder.title.setText(data.getTitle());
        XGUtil.testReferer(holder.image.getContext(), data.getThumbnail(), holder.image, R.mipmap.bg_video_plact_vertical);
        // Set on every bind because holders are reused across positions. The listener captures
        // this bind's data, so a recycled holder reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onClick(data);
            }
        });
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        /**
         * Finds the two views once per holder, so binds don't search the item view again.
         */
        BannerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_recommend_banner_image);
            title = itemView.findViewById(R.id.item_recommend_banner_title);
        }
    }

    public interface OnItemClickListener {
        void onClick(PostSlideRecommendBannerApi.DataBean dataBean);
    }
}
