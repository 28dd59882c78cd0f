/*
 * Adapts NetResoutVideoInfo items to grid cells for the activity. It plugs into
 * BaseRVListAdapter's hooks with one view type and no extra top or bottom items. It inflates
 * item_recommend_more for each holder and binds the model at the same position in getDatas. The
 * adapter itself is the one click listener shared by every cell: the bound model rides on the item
 * view's tag, and onClick hands it to the AdapterListen passed to the constructor.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more;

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

public class RecommendMoreAdapter extends BaseRVListAdapter<NetResoutVideoInfo> implements View.OnClickListener {
    /**
     * Callback for a tapped cell, given the model bound to that cell.
     */
    public interface AdapterListen{
        void videoItemClickListen(NetResoutVideoInfo model);
    }
    private AdapterListen adapterListen;
    public RecommendMoreAdapter(List<NetResoutVideoInfo> datas, AdapterListen adapterListen) {
        super(datas);
        this.adapterListen = adapterListen;
    }

    @Override
    public int getMyItemViewType(int position) {
        // Every position uses type 0, so onMyCreateViewHolder ignores viewType.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_more,parent,false);
        return new MyItemHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendMoreAdapter.MyItemHolder myItemHolder = (MyItemHolder) holder;
        myItemHolder.setData(getDatas().get(position));
        // The model is stored under tag_id1 so the shared onClick can tell which item was tapped
        // without looking up a position.
        myItemHolder.itemView.setTag(R.id.tag_id1,getDatas().get(position));
        myItemHolder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickTooQucik.isFastClick reports as too quick are dropped before they reach
        // the listener.
        if (ClickTooQucik.isFastClick()) return;
        if (adapterListen != null) adapterListen.videoItemClickListen((NetResoutVideoInfo) view.getTag(R.id.tag_id1));
    }

    static class MyItemHolder extends RecyclerView.ViewHolder{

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
        @BindView(R.id.itemnet_resource_txt_definition)
        TextView album_resource_txt_definition;

        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The cast requires the poster frame to sit in a RelativeLayout. Width is 33% of
            // XGConstant.Screen_Width and height is 1.5 times that, so a 1080 screen gives 356 by
            // 534.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemNetResourceImageFr.getLayoutParams();
            layoutParams.width = (int) (XGConstant.Screen_Width*0.33);
            layoutParams.height =(int) (layoutParams.width * 1.5);
            itemNetResourceImageFr.requestLayout();
        }
        private void setData(NetResoutVideoInfo model) {
            // This reset comes first because holders are recycled; only definition 3 turns the
            // share image back on.
            itemNetResourceImageShare.setVisibility(View.GONE);
            itemNetResourceName.setText(model.getTitle());
            itemNetResourceScore.setText(model.getScore());
            // Episode label only when zh torrents exist, else empty. If finished, it shows the
            // count, so 12 gives "12集（全）". Otherwise it shows the last torrent's title.
            if (model.getTorrents() != null && model.getTorrents().getZh() != null && model.getTorrents().getZh().size() > 0){
                if (model.getFinished() == 1){
                    itemNetResourceTime.setText(model.getTorrents().getZh().size()+"集（全）");
                }else {
                    itemNetResourceTime.setText(model.getTorrents().getZh().get(model.getTorrents().getZh().size() - 1).getTitle());
                }
            } else {
                itemNetResourceTime.setText("");
            }
            if (TextUtils.isEmpty(model.getDefinition()+"")){
                album_resource_txt_definition.setVisibility(View.GONE);
            }else {
                // Definitions 1 and 2 show the label on different backgrounds. Definition 3 hides
                // the label and shows the share image, and any other value hides both.
                if (model.getDefinition() == 1){
                    album_resource_txt_definition.setVisibility(View.VISIBLE);
                    album_resource_txt_definition.setBackgroundResource(R.drawable.gaoqing_bg);
                }else if (model.getDefinition() == 2){
                    album_resource_txt_definition.setBackgroundResource(R.drawable.puqing_bg);
                    album_resource_txt_definition.setVisibility(View.VISIBLE);
                }else if (model.getDefinition() == 3){
                    album_resource_txt_definition.setVisibility(View.GONE);
                    itemNetResourceImageShare.setVisibility(View.VISIBLE);
                }else {
                    album_resource_txt_definition.setVisibility(View.GONE);
                }
                // The text is set from XGConstant.getDefinition for every value, even when the
                // label is hidden.
                album_resource_txt_definition.setText(XGConstant.getDefinition(model.getDefinition()));
            }
            // Poster loading is passed to XGUtil.testReferer with the cell's context, the poster
            // from getImages, the image view and a mipmap resource.
            XGUtil.testReferer(itemNetResourceImage.getContext(),model.getImages().getPoster(),itemNetResourceImage, R.mipmap.bg_video_plact_vertical);
        }
    }
}
