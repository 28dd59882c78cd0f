/*
 * Binds the views and click handlers of M3u8DetailActivity in the ButterKnife manner. The
 * constructor looks up each required view by id, casts it to the expected type and assigns it to
 * the activity's field; five of the views also get a debounced listener that forwards the click to
 * target.OnClicks. unbind reverses all of this. Because each lookup throws when a view is missing
 * or of the wrong type, the activity's layout must contain every one of these ids. The binding is
 * made once, after the content view is set, and unbind may run only once.
 */
package com.cyratia.media.ui.m3u8video.dkplayer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

/**
 * Binds the views and click handlers of M3u8DetailActivity (the same views as M3u8DetailActivityJieS).
 */
public class M3u8DetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private M3u8DetailActivity target;
  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View detailM3u8BackView;

  private View starSendCommentView;

  private View commentCountView;

  private View namellView;

  private View commentRecommendView;

  public M3u8DetailActivity_ViewBinding(M3u8DetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  public M3u8DetailActivity_ViewBinding(final M3u8DetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type.
    target.playerContainer = Utils.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_m3u8_back, "field 'detail_m3u8_back' and method 'OnClicks'");
    target.detail_m3u8_back = Utils.castView(view, R.id.detail_m3u8_back, "field 'detail_m3u8_back'", ImageView.class);
    detailM3u8BackView = view;
    // A DebouncingOnClickListener ignores a click that follows another one too closely, so
    // OnClicks is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    // Assigned as a field only; it gets no click handler.
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.video_info_star_send_comment, "field 'videoInfoStarSendComment' and method 'OnClicks'");
    target.videoInfoStarSendComment = Utils.castView(view, R.id.video_info_star_send_comment, "field 'videoInfoStarSendComment'", ImageView.class);
    starSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    // The comment count text is clickable too, and its clicks also go to OnClicks.
    view = Utils.findRequiredView(source, R.id.video_info_video_comment_count, "field 'video_info_video_comment_count' and method 'OnClicks'");
    target.video_info_video_comment_count = Utils.castView(view, R.id.video_info_video_comment_count, "field 'video_info_video_comment_count'", TextView.class);
    commentCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    // Two lists are bound: the comment list and the recommendation list.
    target.videoCommentRv = Utils.findRequiredViewAsType(source, R.id.vlc_play_video_comment_rv, "field 'videoCommentRv'", RecyclerView.class);
    target.videoCommentRecommend = Utils.findRequiredViewAsType(source, R.id.vlc_play_video_comment_rv_recommend, "field 'videoCommentRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.detail_item_player_namell, "field 'detail_item_player_namell' and method 'OnClicks'");
    target.detail_item_player_namell = Utils.castView(view, R.id.detail_item_player_namell, "field 'detail_item_player_namell'", LinearLayout.class);
    namellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    target.detail_item_player_name_tosee = Utils.findRequiredViewAsType(source, R.id.detail_item_player_name_tosee, "field 'detail_item_player_name_tosee'", TextView.class);
    target.detatil_m3u8_top_msg = Utils.findRequiredViewAsType(source, R.id.detatil_m3u8_top_msg, "field 'detatil_m3u8_top_msg'", TextView.class);
    target.detatil_m3u8_top_title = Utils.findRequiredViewAsType(source, R.id.detatil_m3u8_top_title, "field 'detatil_m3u8_top_title'", TextView.class);
    // The recommendation label also forwards its clicks to OnClicks.
    view = Utils.findRequiredView(source, R.id.video_info_video_comment_recommend, "field 'video_info_video_comment_recommend' and method 'OnClicks'");
    target.video_info_video_comment_recommend = Utils.castView(view, R.id.video_info_video_comment_recommend, "field 'video_info_video_comment_recommend'", TextView.class);
    commentRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    M3u8DetailActivity target = this.target;
    // A second unbind call throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer holds the views after unbinding.
    target.playerContainer = null;
    target.detail_m3u8_back = null;
    target.infoLayout = null;
    target.videoInfoStarSendComment = null;
    target.video_info_video_comment_count = null;
    target.videoCommentRv = null;
    target.videoCommentRecommend = null;
    target.detail_item_player_namell = null;
    target.detail_item_player_name_tosee = null;
    target.detatil_m3u8_top_msg = null;
    target.detatil_m3u8_top_title = null;
    target.video_info_video_comment_recommend = null;
    // Removing the listeners stops the views from referring back to the activity.
    detailM3u8BackView.setOnClickListener(null);
    detailM3u8BackView = null;
    starSendCommentView.setOnClickListener(null);
    starSendCommentView = null;
    commentCountView.setOnClickListener(null);
    commentCountView = null;
    namellView.setOnClickListener(null);
    namellView = null;
    commentRecommendView.setOnClickListener(null);
    commentRecommendView = null;
  }
}
