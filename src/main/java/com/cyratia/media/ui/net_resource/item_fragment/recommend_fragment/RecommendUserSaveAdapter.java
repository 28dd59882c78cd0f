/*
 * Shows NetResoutVideoInfo items as poster cards in a vertical RecyclerView list, using the
 * item_recommend layout and adding no header or footer rows. Each bind fills a MyItemHolder and
 * stores the item on the card's view, so a single shared click handler can read it back and pass
 * it to AdapterListen. Taps that come too fast in a row are ignored. The refreshing flag is only
 * stored and returned here.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jp3.xg2.R;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.NetResoutVideoInfo;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.XGUtil;

import java.util.List;

/**
 * 推荐
 */
public class RecommendUserSaveAdapter extends BaseRVListAdapter<NetResoutVideoInfo> implements View.OnClickListener {
    /**
     * Receives taps on cards and may be null, in which case taps do nothing.
     */
    private AdapterListen adapterListen;
    private boolean isRefreshing;

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    public RecommendUserSaveAdapter(List<NetResoutVideoInfo> dataList, AdapterListen adapterListen) {
        super(dataList, 24);
        setVerticalScroll(true);
        this.adapterListen = adapterListen;
    }


    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View recordView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new MyItemHolder(recordView);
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
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyItemHolder myItemHolder = (MyItemHolder) holder;
        myItemHolder.setData(getDatas().get(position));
        // The item is kept on the view under tag_id1, so onClick gets it without having to look up
        // a position.
        myItemHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
        myItemHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    static class MyItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_net_resource_image)
        ImageView itemNetResourceImage;
        @BindView(R.id.item_net_resource_score)
        TextView itemNetResourceScore;
        @BindView(R.id.item_net_resource_time)
        TextView itemNetResourceTime;
        @BindView(R.id.item_net_resource_name)
        TextView itemNetResourceName;
        @BindView(R.id.item_net_resource_image_share)
        ImageView itemNetResourceImageShare;
        @BindView(R.id.item_net_resource_imagefr)
        FrameLayout itemNetResourceImageFr;
        @BindView(R.id.item_net_resource_vip)
        TextView itemNetVip;
        @BindView(R.id.itemnet_resource_txt_definition)
        TextView album_resource_txt_definition;

        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast requires the frame to sit inside a RelativeLayout in item_recommend.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemNetResourceImageFr.getLayoutParams();
            // The card is 31% of the screen width and 1.5 times as tall; on a 1080 px screen that
            // gives a 334 × 501 px frame.
            layoutParams.width = (int) (XGConstant.Screen_Width * 0.31);
            layoutParams.height = (int) (layoutParams.width * 1.5);
            itemNetResourceImageFr.requestLayout();
        }

        private void setData(NetResoutVideoInfo data) {
            // The share icon and VIP badge are reset to GONE on every bind because holders are
            // reused. Only the checks below make them visible again.
            itemNetResourceImageShare.setVisibility(View.GONE);
            itemNetVip.setVisibility(View.GONE);
            itemNetResourceName.setText(data.getTitle());
            itemNetResourceScore.setText(data.getScore());

            // A finished series shows its episode count, e.g. 12 episodes gives "12集（全）".
            // Otherwise it shows the last episode's title. Without torrents it is empty.
            if (data.getTorrents() != null && data.getTorrents().getZh() != null && data.getTorrents().getZh().size() > 0) {
                // getFinished() == 1 chooses the episode count over the last title.
                if (data.getFinished() == 1)
                    itemNetResourceTime.setText(data.getTorrents().getZh().size() + "集（全）");
                else
                    itemNetResourceTime.setText(data.getTorrents().getZh().get(data.getTorrents().getZh().size() - 1).getTitle());
            } else {
                itemNetResourceTime.setText("");
            }

            if (TextUtils.isEmpty(data.getDefinition() + "")) {
                album_resource_txt_definition.setVisibility(View.GONE);
            } else {
                // Values 1 and 2 show the definition badge on different backgrounds. Value 3 hides
                // the badge and shows the share icon instead. Any other value hides the badge.
                if (data.getDefinition() == 1) {
                    album_resource_txt_definition.setVisibility(View.VISIBLE);
                    album_resource_txt_definition.setBackgroundResource(R.drawable.gaoqing_bg);
                } else if (data.getDefinition() == 2) {
                    album_resource_txt_definition.setBackgroundResource(R.drawable.puqing_bg);
                    album_resource_txt_definition.setVisibility(View.VISIBLE);
                } else if (data.getDefinition() == 3) {
                    album_resource_txt_definition.setVisibility(View.GONE);
                    itemNetResourceImageShare.setVisibility(View.VISIBLE);
                } else {
                    album_resource_txt_definition.setVisibility(View.GONE);
                }
                // The badge text is set for every value, even when the badge is hidden.
                album_resource_txt_definition.setText(XGConstant.getDefinition(data.getDefinition()));
            }
            // The badge shows when getIs_look() is 1 and getStandbytime(), in epoch seconds, is
            // still ahead of the current time; e.g. a time 500 s from now shows it.
            if (data.getIs_look() == 1 && !TextUtils.isEmpty(data.getStandbytime() + "") && data.getStandbytime() > (System.currentTimeMillis() / 1000))
                itemNetVip.setVisibility(View.VISIBLE);


            // The poster URL comes from the Images the presenter built from each item's path; the
            // mipmap is used as the placeholder image.
            XGUtil.testReferer(itemNetResourceImage.getContext(), data.getImages().getPoster(), itemNetResourceImage, R.mipmap.bg_video_plact_vertical);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the last one is dropped before the listener is reached.
        if (ClickTooQucik.isFastClick())
            return;
        if (adapterListen != null)
            adapterListen.videoItemClickListen((NetResoutVideoInfo) v.getTag(R.id.tag_id1));
    }

    public interface AdapterListen {
        void videoItemClickListen(NetResoutVideoInfo videoInfo);
    }
}
