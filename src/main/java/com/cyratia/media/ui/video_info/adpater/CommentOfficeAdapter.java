/*
 * Shows a comment list in which each item is either an ad row or an ordinary comment row, chosen
 * per item by its ad flag. getMyItemViewType picks the type, onMyCreateViewHolder inflates the
 * matching layout and onMyBindViewHolder fills it. Binding stores the item, and for comments its
 * position, as view tags, and the adapter itself is the click listener. onClick reads those tags
 * back and forwards them to the AdapterListen given at construction. The base list adapter owns
 * the data, the empty-state image and the end-of-list message set in the constructor.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class CommentOfficeAdapter extends BaseRVListAdapter<GetVideoCommentResponse> implements View.OnClickListener {

    /**
     * Read at every bind; when false the thumb count view is hidden on every comment row.
     */
    boolean showZan;
    /**
     * May be null, in which case onClick returns without doing anything.
     */
    private AdapterListen mAdapterListen;

    /**
     * The caller supplies the list, which the base class reads through getDatas(). showZan applies
     * to all rows for the adapter's lifetime, since nothing shown here changes it.
     */
    public CommentOfficeAdapter(List<GetVideoCommentResponse> getVideoCommentResponses, AdapterListen mAdapterListen, boolean showZan) {
        super(getVideoCommentResponses, 24);
        setEmptyResImage(R.mipmap.icon_no_comment);
        this.mAdapterListen = mAdapterListen;
        this.showZan = showZan;
        setNoMoreMsg(XGConstant.GUAN_FANG_COMMENT);
    }

    @Override
    public int getMyItemViewType(int position) {
        // Ad items map to type 2 and all others to type 0; onMyCreateViewHolder treats any type
        // other than 2 as a comment row.
        return getDatas().get(position).isAd() ? 2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_ad, parent, false);
            return new AdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_office, parent, false);
            return new MyHolder(view);
        }

    }

    @Override
    public void onMyBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).setData(getDatas().get(position), position, showZan);
            // Only rows not yet thumbed get a click handler. Thumbed rows have it set to null
            // explicitly, so a recycled holder does not keep the handler from an earlier unthumbed
            // item.
            if (!getDatas().get(position).isHave_thumbed()) {
                ((MyHolder) holder).itemCommentZan.setTag(R.id.tag_id1, getDatas().get(position));
                ((MyHolder) holder).itemCommentZan.setTag(R.id.tag_id2, position);
                ((MyHolder) holder).itemCommentZan.setOnClickListener(this);
            } else {
                ((MyHolder) holder).itemCommentZan.setOnClickListener(null);
            }
        } else if (holder instanceof AdHolder) {
            ((AdHolder) holder).setDate(getDatas().get(position));
            ((AdHolder) holder).itemView.setTag(R.id.tag_id1, getDatas().get(position));
            ((AdHolder) holder).itemView.setOnClickListener(this);
        }
    }

    /**
     * commentZan receives the comment and its adapter position as stored in the view tags at bind
     * time; commentAdClick receives only the ad item.
     */
    public interface AdapterListen {
        void commentZan(GetVideoCommentResponse getVideoCommentResponse, int position);

        void commentAdClick(GetVideoCommentResponse getVideoCommentResponses);
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_ad_name)
        TextView itemCommentAdName;
        @BindView(R.id.item_comment_ad_image)
        ImageView itemCommentAdImage;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The nickname field carries the ad's title, and the avatar field carries the image passed
         * to XGUtil.testRefererFitCenter along with bg_welcome as its drawable argument.
         */
        private void setDate(GetVideoCommentResponse getVideoCommentResponse) {
            itemCommentAdName.setText(getVideoCommentResponse.getNickname());
            XGUtil.testRefererFitCenter(itemCommentAdImage.getContext(), getVideoCommentResponse.getAvatar(), itemCommentAdImage, R.mipmap.bg_welcome);
        }
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_img_office)
        CircleImageView itemCommentImg;
        @BindView(R.id.item_comment_name_office)
        TextView itemCommentName;
        @BindView(R.id.item_comment_time_office)
        TextView itemCommentTime;
        @BindView(R.id.item_comment_content_office)
        TextView itemCommentContent;
        @BindView(R.id.item_comment_zan_office)
        TextView itemCommentZan;
        /**
         * One formatter per holder, reused across binds, that parses server times in the
         * "yyyy-MM-dd HH:mm:ss" form.
         */
        private DateFormat df;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }

        private void setData(GetVideoCommentResponse getVideoCommentResponse, int position, boolean showZan) {
            itemCommentName.setText(getVideoCommentResponse.getNickname());
            try {
                // Full timestamps are turned into a relative text by DateUtils. A string that
                // fails to parse goes to the catch block, which shows the raw time string instead.
                String friendly_time = DateUtils.getTimeFormatText(df.parse(getVideoCommentResponse.getTime()));
                if (TextUtils.isEmpty(friendly_time)) {
                    // When the relative text is empty, the same string is reparsed with a
                    // date-only pattern, which ignores the trailing time, and shown as just the
                    // date. This local df shadows the field.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    friendly_time = df.format(Objects.requireNonNull(df.parse(getVideoCommentResponse.getTime())));
                }
                itemCommentTime.setText(friendly_time);
            } catch (ParseException e) {
                e.printStackTrace();
                itemCommentTime.setText(getVideoCommentResponse.getTime());
            }

            // A per-position colour string from XGConstant.commentColor overrides the content
            // colour. It must be a form Color.parseColor accepts; otherwise the theme colour below
            // is used.
            if ((XGConstant.commentColor != null && !TextUtils.isEmpty(XGConstant.commentColor.get(position)))) {
                itemCommentContent.setTextColor(Color.parseColor(XGConstant.commentColor.get(position)));
            } else {
                // The colour comes from the theme attribute black_white, with white as the
                // fallback when the attribute does not resolve.
                int color = MaterialColors.getColor(itemCommentImg.getContext(), R.attr.black_white, Color.WHITE);
                itemCommentContent.setTextColor(color);
            }
            itemCommentContent.setText(getVideoCommentResponse.getContent());

            if (showZan) {
                itemCommentZan.setVisibility(View.VISIBLE);
            } else {
                itemCommentZan.setVisibility(View.GONE);
            }

            // Concatenation turns the numeric count into text; the count is set even when the view
            // is hidden.
            itemCommentZan.setText(getVideoCommentResponse.getThumb_num() + "");
            if (getVideoCommentResponse.isHave_thumbed()) {
                // A green icon marks a comment this user has already thumbed and a grey icon one
                // not yet thumbed, matching whether a click handler was attached in
                // onMyBindViewHolder.
                SetTextViewDrawable.setLeftView(itemCommentZan, R.mipmap.icon_good_green);
            } else {
                SetTextViewDrawable.setLeftView(itemCommentZan, R.mipmap.icon_good_grey);
            }

            // A non-empty avatar goes through XGUtil.testRefererResized at 80x80. A null or empty value
            // goes to Glide with the default avatar as placeholder.
            if (getVideoCommentResponse.getAvatar() != null && !getVideoCommentResponse.getAvatar().equals("")) {
                XGUtil.testRefererResized(XGApplication.getContext(), getVideoCommentResponse.getAvatar(), itemCommentImg, R.mipmap.icon_default_photo_man, 80, 80);
            } else {
                GlideApp.with(itemCommentImg.getContext())
                        .load(getVideoCommentResponse.getAvatar())
                        .placeholder(R.mipmap.icon_default_photo_man)
                        .override(80, 80)
                        .into(itemCommentImg);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (mAdapterListen == null) {
            return;
        }
        // Only the thumb view has this id. Any other clicked view is taken to be an ad row's
        // itemView, whose tag_id1 holds the ad item. tag_id2 is the boxed position set at bind
        // time and is unboxed here.
        if (view.getId() == R.id.item_comment_zan_office) {
            mAdapterListen.commentZan((GetVideoCommentResponse) view.getTag(R.id.tag_id1), (int) view.getTag(R.id.tag_id2));
        } else {
            mAdapterListen.commentAdClick((GetVideoCommentResponse) view.getTag(R.id.tag_id1));
        }
    }

    /**
     * No header or footer rows are added, so adapter positions index getDatas() directly.
     */
    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }


}
