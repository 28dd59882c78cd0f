/*
 * Feeds video comments to a RecyclerView and picks a row kind per item. Entries whose isAd() is
 * true get an ad row with a name and an image; the rest get a comment row with avatar, author,
 * time, content and a zan count. Binding stores the item and its position as view tags and makes
 * the adapter itself the click listener, so onClick can read the tags back and pass them to
 * AdapterListen. Content colour is taken by position from the shared XGConstant.commentColor.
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

import com.google.android.material.color.MaterialColors;
import com.jp3.xg2.R;
import com.cyratia.media.application.GlideApp;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.GetVideoCommentResponse;
import com.cyratia.media.utils.tools.DateUtils;
import com.cyratia.media.utils.tools.SetTextViewDrawable;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.views.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CommentAdapter extends BaseRVListAdapter<GetVideoCommentResponse> implements View.OnClickListener {
    private AdapterListen mAdapterListen;
    /**
     * Read on every bind of a comment row; false hides each row's zan view with GONE.
     */
    boolean showZan;


    /**
     * adapterListen may be null, which turns every click into a no-op. The empty-state image and
     * message go to the base class setters.
     */
    public CommentAdapter(List<GetVideoCommentResponse> datas, AdapterListen adapterListen, boolean showZan) {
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

        // Only type 2 builds an ad row; any other value from getMyItemViewType gets a comment row.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_ad, parent, false);
            return new AdHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.setData(getDatas().get(position), position, showZan);
            // A listener is attached only while the item is unthumbed and is cleared otherwise, so
            // a recycled holder that earlier showed an unthumbed row stops reacting. Tags from
            // that earlier row may remain, but nothing reads them.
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
            // Ad rows carry only the item; onClick sends every view whose id is not
            // item_comment_zan down the ad branch.
            adHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
            adHolder.itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (mAdapterListen == null) {
            return;
        }
        if (v.getId() == R.id.item_comment_zan) {
            // The position tag holds an Integer that the int cast unboxes, so a tap on the row at
            // position 3 calls commentZan(item, 3).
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
         * Full timestamp pattern for getTime(); each holder builds one and reuses it on every
         * bind.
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
                // When getTimeFormatText returns empty text, the string is parsed again with a
                // date-only pattern, which reads the leading date and ignores the time, and is
                // then formatted back. A string that does not match the full pattern goes to the
                // catch and is shown raw.
                String s = DateUtils.getTimeFormatText(df.parse(bean.getTime()));
                if (TextUtils.isEmpty(s)) {
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    s = dateFormat.format(Objects.requireNonNull(dateFormat.parse(bean.getTime())));
                }
                itemCommentTime.setText(s);
            } catch (ParseException e) {
                e.printStackTrace();
                itemCommentTime.setText(bean.getTime());
            }

            // Entries are looked up by adapter position, not by comment, and must be strings that
            // Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException.
            // Missing or empty entries use the theme's black_white attribute, or white when the
            // theme lacks it.
            if (XGConstant.commentColor != null && !TextUtils.isEmpty(XGConstant.commentColor.get(position))) {
                itemCommentContent.setTextColor(Color.parseColor(XGConstant.commentColor.get(position)));
            } else {
                int textColor = MaterialColors.getColor(itemCommentImg.getContext(), R.attr.black_white, Color.WHITE);
                itemCommentContent.setTextColor(textColor);
            }

            itemCommentContent.setText(bean.getContent());
            if (showZan) {
                itemCommentZan.setVisibility(View.VISIBLE);
            } else {
                itemCommentZan.setVisibility(View.GONE);
            }

            // The count is set even when the view is hidden. The green or grey icon follows
            // isHave_thumbed, the same flag that decides whether a listener is attached.
            itemCommentZan.setText(bean.getThumb_num() + "");
            if (bean.isHave_thumbed()) {
                SetTextViewDrawable.setLeftView(itemCommentZan, R.mipmap.icon_good_green);
            } else {
                SetTextViewDrawable.setLeftView(itemCommentZan, R.mipmap.icon_good_grey);
            }

            // A null or empty avatar goes straight to Glide, which leaves the default photo in
            // place. Real avatar addresses go through testRefererResized instead. Both paths load at
            // 80x80.
            if (bean.getAvatar() == null || bean.getAvatar().equals("")) {
                GlideApp.with(itemCommentImg.getContext())
                        .load(bean.getAvatar())
                        .placeholder(R.mipmap.icon_default_photo_man)
                        .override(80, 80)
                        .into(itemCommentImg);
            } else {
                XGUtil.testRefererResized(itemCommentImg.getContext(), bean.getAvatar(),
                        itemCommentImg, R.mipmap.icon_default_photo_man, 80, 80);
            }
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
         * Labels the ad with its nickname and passes the avatar address, the view and the
         * bg_welcome id to testRefererFitCenter.
         */
        private void setDate(GetVideoCommentResponse bean) {
            itemCommentAdName.setText(bean.getNickname());
            XGUtil.testRefererFitCenter(itemCommentAdImage.getContext(),bean.getAvatar(), itemCommentAdImage, R.mipmap.bg_welcome);
        }
    }

    public interface AdapterListen {
        void commentZan(GetVideoCommentResponse bean, int position);

        void commentAdClick(GetVideoCommentResponse bean);
    }
}
