/*
 * Shows a list of movie trailers, where each row plays a video inline or shows an image advert,
 * and routes the row's clicks to a ClickWantLike listener. On bind, the holder's setData fills the
 * views from one TrailerModel.DataBean and builds a new video controller for the row. The adapter
 * then tags the clickable views with that bean and its position, so the shared onClick can hand
 * both back to the listener. Playback-start and advert-click callbacks from the controller are
 * also forwarded to the listener. The change methods edit only the list items and leave redrawing
 * to the caller.
 */
package com.cyratia.media.ui.trailer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jp3.xg2.R;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.ui.m3u8video.dkplayer.ProgressManagerImpl;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.XGUtil;

import java.util.List;

public class TraileritemAdapter extends BaseRVListAdapter<TrailerModel.DataBean> implements View.OnClickListener {
    public static final String TAG = "M3u8itemAdapter";

    /**
     * Overwritten on every bind, so it refers to whichever holder was bound last, not to any
     * particular row.
     */
    MyItemHolder myItemHolder;
    Context context;

    public TraileritemAdapter(Context context, List<TrailerModel.DataBean> mDatas,ClickWantLike adapterListen) {
        super(mDatas);
        this.adapterListen=adapterListen;
        this.context = context;
        setNoBottomView(true);

    }

    /**
     * Receives all row actions; onClick sends nothing when it is null.
     */
    private ClickWantLike adapterListen;

    /**
     * 想看和看过切换
     * @param position
     */
    public void changeWantStatus(int position,int want_num){
        // Only the model changes here; the row shows the new count and state after the caller
        // triggers a rebind.
        getDatas().get(position).setWant_to_see(want_num);
        getDatas().get(position).setHave_wanted(true);
    }

    /**
     * 点赞，刷新点赞状态和个数
     * @param position
     */
    public void changeLikeStatus(TrailerModel.DataBean dataBean,int position,int likeNum){
        // The dataBean argument is not read; the item is found by position alone, and as with the
        // want status, redrawing is left to the caller.
        getDatas().get(position).setThumb_num(likeNum);
        getDatas().get(position).setIs_thumbed(true);
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_auto_play_trailer, parent, false);
        return new MyItemHolder(view);
    }
    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // setData is given the same holder as its receiver and as its first argument, so
        // myItemHolder.controller inside it is the controller it has just created.
        myItemHolder = (MyItemHolder) holder;
        myItemHolder.setData(myItemHolder,context,getDatas().get(position),position);
        // A click on the row itself (outside the player and the content text) opens the detail.
        myItemHolder.itemView.setTag(R.id.tag_id1,getDatas().get(position));
        // Each clickable view carries the bean under tag_id1 and the position under tag_id2, and
        // onClick reads both back by casting, so the two must stay in this order.
        myItemHolder.itemView.setTag(R.id.tag_id2,position);
        myItemHolder.itemView.setOnClickListener(this);

        myItemHolder.item_switch_want_tv.setTag(R.id.tag_id1,getDatas().get(position));
        myItemHolder.item_switch_want_tv.setTag(R.id.tag_id2,position);
        myItemHolder.item_switch_want_tv.setOnClickListener(this);

        myItemHolder.video_item_ad.setTag(R.id.tag_id1,getDatas().get(position));
        myItemHolder.video_item_ad.setTag(R.id.tag_id2,position);
        myItemHolder.video_item_ad.setOnClickListener(this);

        myItemHolder.video_item_trailer_content.setTag(R.id.tag_id1,getDatas().get(position));
        myItemHolder.video_item_trailer_content.setTag(R.id.tag_id2,position);
        myItemHolder.video_item_trailer_content.setOnClickListener(this);
        // The callbacks use the position captured at bind time and read whatever item is at that
        // index when they fire.
        myItemHolder.controller.initInterFace(new StandardVideoController.StartPlayInterFace() {
            @Override
            public void isStart() {
                // When playback starts on a functional video advert whose is_download is 1, an
                // advert is triggered with isFormClick false. The play count is recorded for every
                // row either way.
                if (getDatas().get(position).isVideoAd() && getDatas().get(position).getIs_download() == 1) {
                    adapterListen.toAd(getDatas().get(position),position,false);
                }
                adapterListen.savePlayNum(getDatas().get(position),position);
            }
            @Override
            public void isClickVideoAd22() {
                if (getDatas().get(position).isVideoAd()) {
                    adapterListen.toAd(getDatas().get(position),position,true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // The whole click is dropped when ClickTooQucik.isFastClick() returns true.
        if (!ClickTooQucik.isFastClick()){
            if (adapterListen!=null){
                switch (view.getId()){//想看按钮切换
                    case R.id.item_switch_want_tv:
                        adapterListen.toWant((TrailerModel.DataBean) view.getTag(R.id.tag_id1),(int)view.getTag(R.id.tag_id2));
                        break;
                    case R.id.video_item_trailer_content://预告的内容
                        adapterListen.toClickTextExchanger((TrailerModel.DataBean) view.getTag(R.id.tag_id1),(int)view.getTag(R.id.tag_id2),true);
                        break;
                    case R.id.item_trailer_row://点击视频条目进入详情
                        // The row itself is the clicked view, so the player is found beneath it
                        // and passed to the listener.
                        adapterListen.onItemClick(view.findViewById(R.id.video_player_tr),(TrailerModel.DataBean) view.getTag(R.id.tag_id1),(int)view.getTag(R.id.tag_id2));
                        break;
                    case R.id.video_item_ad_tr://预告自动下载的广告
                        adapterListen.toAd((TrailerModel.DataBean) view.getTag(R.id.tag_id1),(int)view.getTag(R.id.tag_id2),true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int onAddBottomItemCount() {
        // Together with the other two overrides, this adds no header or footer rows and uses a
        // single view type 0.
        return 0;
    }

    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }


    /**
     * Holds the views of one row plus the video controller built for its current item.
     */
    static class MyItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_player_tr)
        IjkVideoView ijkVideoView;
        @BindView(R.id.divider_tr)
        View divider;
        @BindView(R.id.tv_title_tr)
        TextView title;
        @BindView(R.id.video_item_ad_tr)
        ImageView video_item_ad;
        @BindView(R.id.item_switch_want_tv)
        TextView item_switch_want_tv;//点击切换想看状态
        @BindView(R.id.video_item_start_play_time)
        TextView video_item_start_play_time;//上映时间
        @BindView(R.id.video_item_trailer_content)
        TextView video_item_trailer_content;// 预告内容
        @BindView(R.id.video_item_want_can_num)
        TextView video_item_want_can_num;// 想看的人数
        @BindView(R.id.switch_ll_tr)
        LinearLayout switch_ll;
        @BindView(R.id.trailer_ad_auto_gone)
        LinearLayout trailer_ad_auto_gone;

        /**
         * Replaced on every setData, so settings made on a previous controller never carry over to
         * the next item.
         */
        StandardVideoController controller;
        public MyItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        private void setData(MyItemHolder myItemHolder, Context mContext, TrailerModel.DataBean dataBean, int position) {
            controller = new StandardVideoController(itemView.getContext());
            ijkVideoView.addToVideoViewManager();
            ijkVideoView.setAutoRotate(true);
            ImageView thumb = myItemHolder.controller.getThumb();
            // The URL is trimmed before use; a null URL fails here, and again in the log call
            // below.
            ijkVideoView.setUrl(dataBean.getUrl().trim());
            controller.setTitle(dataBean.getTitle());
            ijkVideoView.setVideoController(controller);
            title.setText(dataBean.getTitle());
            title.setTag(position);
            video_item_start_play_time.setText("上映日期: "+dataBean.getTime());
            // Concatenating with an empty string turns the value into text, so a null content
            // appears as the word "null".
            video_item_trailer_content.setText((dataBean.getContent()+""));
            // The count is made invisible rather than gone, so it keeps its space in the layout;
            // for example, 0 hides it and 5 shows "5 人想看".
            if (dataBean.getWant_to_see()>0){
                video_item_want_can_num.setText(dataBean.getWant_to_see()+" 人想看");
                video_item_want_can_num.setVisibility(View.VISIBLE);
            }else {
                video_item_want_can_num.setVisibility(View.INVISIBLE);
            }

            ijkVideoView.setProgressManager(new ProgressManagerImpl());
            Log.e("预告--01-", "名字==" + dataBean.getTitle()+"==播放地址=="+dataBean.getUrl().trim());
            // With no plays, the time label shows only the video length, or is hidden if the
            // length is empty. Otherwise it shows both, for example 12 plays and "02:30" give
            // "12次观看   02:30".
            if (dataBean.getPlay_times()==0){
                if (TextUtils.isEmpty(dataBean.getVideo_length())) {
                    myItemHolder.controller.setTimeRight(View.GONE, "");
                }else {
                    myItemHolder.controller.setTimeRight(View.VISIBLE, dataBean.getVideo_length());
                }
            }else {
                myItemHolder.controller.setTimeRight(View.VISIBLE, dataBean.getPlay_times()+"次观看" + "   "+dataBean.getVideo_length());
            }
            // These visibilities are reset on every bind because holders are recycled, and a view
            // hidden for an advert row would otherwise stay hidden for the next trailer.
            item_switch_want_tv.setVisibility(View.VISIBLE);//设置想看显示和隐藏
            if( dataBean.isHave_wanted() ){//想看
                item_switch_want_tv.setBackgroundResource(R.drawable.bg_main_radius_5_to_curg_video_false);
                item_switch_want_tv.setText(XGApplication.getStringByResId(R.string.trailer_want_can_ok));
            } else {
                item_switch_want_tv.setBackgroundResource(R.drawable.bg_main_radius_5_to_curg_video);
                item_switch_want_tv.setText(XGApplication.getStringByResId(R.string.trailer_want_can));
            }
            thumb.setScaleType(ImageView.ScaleType.FIT_XY);
            //设置预告片广告显示
            trailer_ad_auto_gone.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // An image advert hides the player and the want/count area and shows the thumbnail in
            // the advert image instead. Its title replaces the content text.
            if (dataBean.isCheckAd() && !dataBean.isVideoAd()) {//是广告 不是 功能性广告
                video_item_trailer_content.setText(dataBean.getTitle());
                trailer_ad_auto_gone.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                switch_ll.setVisibility(View.GONE);
                video_item_ad.setVisibility(View.VISIBLE);
                ijkVideoView.setVisibility(View.GONE);
                //显示图片
                XGUtil.testRefererFitCenter(mContext,dataBean.getThumbnail(),video_item_ad,R.mipmap.bg_video_plact_horizontal);
                XGUtil.testRefererFitCenter(mContext,dataBean.getThumbnail(),thumb,R.mipmap.bg_video_plact_horizontal);
            } else {//是预告片
                switch_ll.setVisibility(View.VISIBLE);
                video_item_ad.setVisibility(View.GONE);
                ijkVideoView.setVisibility(View.VISIBLE);
                // A functional advert plays like a trailer but takes its cover from getImage and
                // swaps the time label for a download prompt. This overwrites the label that was
                // set above.
                if (dataBean.isVideoAd()) {//是功能性广告
                    XGUtil.testRefererFitCenter(mContext,dataBean.getImage(),thumb,R.mipmap.bg_video_plact_horizontal);
                    divider.setVisibility(View.GONE);
                    myItemHolder.controller.setTimeRight(View.VISIBLE, "  点击下载了解更多  ");
                    myItemHolder.controller.setMBottomContainerIsShow = true;
                    myItemHolder.controller.isVideoShowAd =true;
                } else {//普通的件预告片
                    XGUtil.testRefererFitCenter(mContext,dataBean.getThumbnail(),thumb,R.mipmap.bg_video_plact_horizontal);
                }
            }
        }
    }

    /**
     * Callbacks through which the adapter reports row clicks, playback starts and advert triggers
     * to its owner. Each call carries the row's bean and its position.
     */
    interface ClickWantLike {

        //点击视频本身进行播放
        void onItemClick(IjkVideoView ijkVideoView, TrailerModel.DataBean data, int position);

        //点击切换想看状态
        void toWant(TrailerModel.DataBean data,int position);

        //视频开始播放时进行统计
        void savePlayNum(TrailerModel.DataBean data,int position);

        //触发广告，isFormClick 表示是否来自点击
        void toAd(TrailerModel.DataBean data, int position,boolean isFormClick);

        //点击预告片的内容部分
        void toClickTextExchanger(TrailerModel.DataBean data,int position,boolean isFormClick);
    }

}
