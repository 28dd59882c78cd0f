/*
 * Adapts a list of video comments to a RecyclerView with two row kinds: items whose isAd() is true
 * use the ad layout, and the rest use the comment layout. Comment rows show a name, a time derived
 * from getCreate_time, content coloured by position from XGConstant.commentColor, and an avatar;
 * ad rows show a name and an image. Clicks on the zan view of unthumbed comments and on whole ad
 * rows come back to onClick. onClick reads the tags set during binding and forwards them to
 * AdapterListen.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.GetVideoCommentResponse;
import com.cyratia.media.utils.tools.DateUtils;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.views.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CommentAdapterPlayer extends BaseRVListAdapter<GetVideoCommentResponse> implements View.OnClickListener {
    private AdapterListen mAdapterListen;
    boolean showZan;


    /**
     * adapterListen may be null, in which case onClick returns without doing anything.
     */
    public CommentAdapterPlayer(List<GetVideoCommentResponse> datas, AdapterListen adapterListen, boolean showZan) {
        super(datas, 24);
        setEmptyResImage(R.mipmap.icon_no_comment);
        mAdapterListen = adapterListen;
        this.showZan = showZan;
        setEmptyMsg(XGApplication.getStringByResId(R.string.video_detail_comment_list_empty));
    }

    @Override
    public int getMyItemViewType(int position) {
        // 2 marks an ad entry, 0 a normal comment
        if (getDatas().get(position).isAd()) {
            return 2;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than 2 builds a comment row holder.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_ad, parent, false);
            return new AdHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onMyBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.setData(getDatas().get(position), position, showZan);
            // Already-thumbed items have their listener removed, so a reused holder cannot fire
            // commentZan for them. tag_id1 carries the item and tag_id2 its position.
            if (!getDatas().get(position).isHave_thumbed()) {
                myHolder.itemCommentZan.setTag(R.id.tag_id1, getDatas().get(position));
                myHolder.itemCommentZan.setTag(R.id.tag_id2, position);
                myHolder.itemCommentZan.setOnClickListener(this);
            } else {
                myHolder.itemCommentZan.setOnClickListener(null);
            }

        } else if (holder instanceof AdHolder) {
            AdHolder adHolder = (AdHolder) holder;
            adHolder.setDate(getDatas().get(position));
            // The whole ad row is clickable, and only tag_id1 is set, which is all the ad branch
            // of onClick reads.
            adHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
            adHolder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (mAdapterListen == null) {
            return;
        }
        // Every view that reaches here is either the zan view or an ad item view, so the id test
        // is enough to tell them apart.
        if (v.getId() == R.id.item_comment_zan) {
            mAdapterListen.commentZan((GetVideoCommentResponse) v.getTag(R.id.tag_id1), (int) v.getTag(R.id.tag_id2));
        } else {
            mAdapterListen.commentAdClick((GetVideoCommentResponse) v.getTag(R.id.tag_id1));
        }
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_img)
        CircleImageView itemCommentImg;
        @BindView(R.id.item_comment_name)
        TextView itemCommentName;
        @BindView(R.id.item_comment_time)
        TextView itemCommentTime;
        @BindView(R.id.item_comment_content)
        TextView itemCommentContent;
        @BindView(R.id.item_comment_zan)
        TextView itemCommentZan;
        /**
         * Parses create times in the yyyy-MM-dd HH:mm:ss form; each holder builds it once.
         */
        private DateFormat df;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }

        private void setData(GetVideoCommentResponse bean, int position, boolean showZan) {
            itemCommentName.setText(bean.getNickname());
            try {
                // When getTimeFormatText yields empty text, a date-only pattern re-parses the same
                // string, reading just the leading date and ignoring the time, then formats it
                // back. A string that does not match the full pattern lands in the catch and is
                // shown unchanged.
                String s = DateUtils.getTimeFormatText(df.parse(bean.getCreate_time()));
                if (TextUtils.isEmpty(s)) {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    s = dateFormat.format(Objects.requireNonNull(dateFormat.parse(bean.getCreate_time())));
                }
                itemCommentTime.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
                itemCommentTime.setText(bean.getCreate_time());
            }

            // Colour strings are chosen by row position, and a string Color.parseColor cannot read
            // throws IllegalArgumentException. Absent or empty entries use the white colour
            // resource.
            if (XGConstant.commentColor != null && !TextUtils.isEmpty(XGConstant.commentColor.get(position))) {
                itemCommentContent.setTextColor(Color.parseColor(XGConstant.commentColor.get(position)));
            } else {
                int textColor = XGApplication.getColorByResId(R.color.white);
                itemCommentContent.setTextColor(textColor);
            }

            itemCommentContent.setText(bean.getContent());
            // Only the visibility of itemCommentZan is set here; setData does not touch its text
            // or left icon.
            if (showZan) {
                itemCommentZan.setVisibility(View.VISIBLE);
            } else {
                itemCommentZan.setVisibility(View.GONE);
            }

            // Every avatar, including a null or empty one, goes through testRefererResized at 80x80 with
            // the default photo.
            XGUtil.testRefererResized(itemCommentImg.getContext(), bean.getAvatar(),
                    itemCommentImg, R.mipmap.icon_default_photo_man, 80, 80);
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_comment_ad_name)
        TextView itemCommentAdName;
        @BindView(R.id.item_comment_ad_image)
        ImageView itemCommentAdImage;

        public AdHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Labels the ad with the nickname and hands the avatar address, the view and the
         * bg_welcome id to testRefererFitCenter.
         */
        private void setDate(GetVideoCommentResponse bean) {
            itemCommentAdName.setText(bean.getNickname());
            XGUtil.testRefererFitCenter(itemCommentAdImage.getContext(), bean.getAvatar(), itemCommentAdImage, R.mipmap.bg_welcome);
        }
    }

    /**
     * commentZan gets the item and the position stored at bind time; commentAdClick gets only the
     * item.
     */
    public interface AdapterListen {
        void commentZan(GetVideoCommentResponse bean, int position);

        void commentAdClick(GetVideoCommentResponse bean);
    }
}
