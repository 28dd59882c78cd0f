/*
 * Connects a VideoInfoActivity to its layout. The constructor looks up each listed view by
 * resource id and stores it in the matching activity field with a checked cast. On the clickable
 * views it installs a debouncing click listener that forwards the click to the activity's single
 * onViewClicked(View) handler. Views that receive a listener are also kept in this object's own
 * fields, because unbind() needs them to remove those listeners later. unbind() reverses the work
 * exactly once: it drops the target, nulls the activity fields it filled and detaches every
 * listener, so the constructor must complete before the activity uses a bound field.
 */
package com.cyratia.media.ui.video_info;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.cyratia.media.utils.views.AdView;

/**
 * Holds one binding between a single activity instance and its view tree; implementing Unbinder
 * lets the owner release it through the library's unbind() call without knowing any of the field
 * names.
 */
public class VideoInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set by the constructor and cleared by unbind(), and its
   * null value is what marks the binding as already released.
   */
  private VideoInfoActivity target;

  /**
   * Each View field from here down keeps a view that got a click listener, so unbind() can call
   * setOnClickListener(null) on exactly those views; views bound without a listener have no field
   * in this class.
   */
  private View videoInfoCheckMoreInofClickView;

  private View videoInfoDownloadClickView;

  private View videoInfoImgShareClickView;

  private View videoInfoNewCloseClickView;

  private View videoInfoNewCloseReadClickView;

  private View videoInfoAboutTabClickView;

  private View videoInfoResoursTabAddnewClickView;

  private View videoInfoResoursTabClickView;

  private View moreResoursLayoutClickView;

  private View moreResoursPlayClickView;

  private View moreResoursPlayPositionClickView;

  private View videoInfoTracksMoreClickView;

  private View videoInfoShareNewClickView;

  private View videoInfoLikeNewClickView;

  private View videoInfoDownNewClickView;

  private View videoInfoStarSendCommentClickView;

  private View videoInfoShareClickView;

  private View videoInfoResoursShareClickView;

  /**
   * Kept for video_ad_top_ll, which is both written into the activity and clickable, so it needs
   * this separate handle for detaching the listener.
   */
  private View videoAdTopLlClickView;

  private View videoInfoTxP2pLlClickView;

  private View videoInfoTxLiuLlClickView;

  private View videoInfoTxP2p2LlClickView;

  private View videoInfoTxLiu2LlClickView;

  private View videoInfoToUpdateClickView;

  private View videoInfoSeeJieshuoClickView;

  /**
   * This field and the next three are the only handles to their views: the constructor gives those
   * views listeners but never writes them into the activity.
   */
  private View moreResoursBackShareClickView;

  private View moreShareShowClickView;

  private View playerViewErrorBackClickView;

  private View moreResoursBackClickView;

  /**
   * Convenience form for use inside the activity: it searches from the window's decor view, so it
   * only works once the activity's content view is in place; before that, the first lookup finds
   * nothing and throws.
   */
  public VideoInfoActivity_ViewBinding(VideoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; target is final because every anonymous listener below
   * captures it. Lookups run top to bottom, and the first missing id or wrong view type throws an
   * IllegalStateException whose message includes the quoted description, leaving the fields
   * assigned before it already set on the activity.
   */
  public VideoInfoActivity_ViewBinding(final VideoInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable element: it carries the raw View from the lookup
    // to the typed cast, to this binder's field, and to the listener attachment.
    View view;
    // Plain fields use findRequiredViewAsType, which does the lookup and the typed cast in one
    // step; the quoted string only feeds the error message when the id is absent or the type
    // differs.
    target.videoInfoName = Utils.findRequiredViewAsType(source, R.id.video_info_name, "field 'videoInfoName'", TextView.class);
    target.videoInfoNameNew = Utils.findRequiredViewAsType(source, R.id.video_info_name_new, "field 'videoInfoNameNew'", TextView.class);
    target.videoInfoNameNewRead = Utils.findRequiredViewAsType(source, R.id.video_info_name_new_read, "field 'videoInfoNameNewRead'", TextView.class);
    target.videoInfoSimpleScore = Utils.findRequiredViewAsType(source, R.id.video_info_simple_score, "field 'videoInfoSimpleScore'", TextView.class);
    target.videoInfoSimple = Utils.findRequiredViewAsType(source, R.id.video_info_simple, "field 'videoInfoSimple'", TextView.class);
    target.videoInfoBlurd = Utils.findRequiredViewAsType(source, R.id.video_info_blurd, "field 'videoInfoBlurd'", TextView.class);
    // Clickable views are first looked up untyped, so the same View object can be cast into the
    // activity field, remembered here and given a listener; the description names both the field
    // and onViewClicked so a failure reports both uses.
    view = Utils.findRequiredView(source, R.id.video_info_check_more_inof, "field 'videoInfoCheckMoreInof' and method 'onViewClicked'");
    // castView only checks and converts the type of the view already found; the id is passed again
    // just so the error message can name it.
    target.videoInfoCheckMoreInof = Utils.castView(view, R.id.video_info_check_more_inof, "field 'videoInfoCheckMoreInof'", TextView.class);
    // Remembering the view is what lets unbind() detach this listener; without this handle the
    // listener, and the activity it captures, would stay attached to the view.
    videoInfoCheckMoreInofClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable step it posts to
    // the main thread after the previous click has run, so a rapid double tap reaches the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class forwards to this one handler with the clicked view, so
        // onViewClicked has to tell the elements apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.videoInfoMsg = Utils.findRequiredViewAsType(source, R.id.video_info_msg, "field 'videoInfoMsg'", TextView.class);
    target.videoInfoDirectors = Utils.findRequiredViewAsType(source, R.id.video_info_directors, "field 'videoInfoDirectors'", TextView.class);
    target.videoInfoActors = Utils.findRequiredViewAsType(source, R.id.video_info_actors, "field 'videoInfoActors'", TextView.class);
    target.videoInfoManyResousLayout = Utils.findRequiredViewAsType(source, R.id.video_info_many_resous_layout, "field 'videoInfoManyResousLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_info_download, "field 'videoInfoDownload' and method 'onViewClicked'");
    target.videoInfoDownload = Utils.castView(view, R.id.video_info_download, "field 'videoInfoDownload'", TextView.class);
    videoInfoDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoInfoResoursTabAddRecy = Utils.findRequiredViewAsType(source, R.id.video_info_resours_tab_add_recy, "field 'videoInfoResoursTabAddRecy'", RecyclerView.class);
    target.videoInfoResoursTabAddRecy2 = Utils.findRequiredViewAsType(source, R.id.video_info_resours_tab_add_recy_2, "field 'videoInfoResoursTabAddRecy2'", RecyclerView.class);
    // Field name and resource id differ here: the view with id video_info_img_share is stored as
    // video_info_img_ad. Renaming either side must keep this pairing, and the ImageView cast
    // requires the element to be an ImageView or a subclass.
    view = Utils.findRequiredView(source, R.id.video_info_img_share, "field 'video_info_img_ad' and method 'onViewClicked'");
    target.video_info_img_ad = Utils.castView(view, R.id.video_info_img_share, "field 'video_info_img_ad'", ImageView.class);
    videoInfoImgShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same id-to-field difference as above. The view is typed as a FrameLayout, so the element
    // at video_info_img_share_sdk must be a FrameLayout or a subclass for the cast to pass.
    target.video_info_img_ad_sdk = Utils.findRequiredViewAsType(source, R.id.video_info_img_share_sdk, "field 'video_info_img_ad_sdk'", FrameLayout.class);
    target.videoInfoResoursRv = Utils.findRequiredViewAsType(source, R.id.video_info_resours_rv, "field 'videoInfoResoursRv'", RecyclerView.class);
    target.videoInfoResoursRv2 = Utils.findRequiredViewAsType(source, R.id.video_info_resours_rv_2, "field 'videoInfoResoursRv2'", RecyclerView.class);
    target.VideoInfoResoursLL = Utils.findRequiredViewAsType(source, R.id.video_info_resours_ll, "field 'VideoInfoResoursLL'", LinearLayout.class);
    target.cardLay = Utils.findRequiredViewAsType(source, R.id.card_lay, "field 'cardLay'", LinearLayout.class);
    // The close element is a LinearLayout that acts as a button; it goes through the same lookup,
    // cast, remember and listen steps as every other clickable view here.
    view = Utils.findRequiredView(source, R.id.video_info_new_close, "field 'VideoInfoCloseNew' and method 'onViewClicked'");
    target.VideoInfoCloseNew = Utils.castView(view, R.id.video_info_new_close, "field 'VideoInfoCloseNew'", LinearLayout.class);
    videoInfoNewCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.VideoInfoResoursRead = Utils.findRequiredViewAsType(source, R.id.video_info_resours_read, "field 'VideoInfoResoursRead'", LinearLayout.class);
    target.VideoInfoResoursTextRead = Utils.findRequiredViewAsType(source, R.id.video_info_resours_text_read, "field 'VideoInfoResoursTextRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_info_new_close_read, "field 'VideoInfoCloseRead' and method 'onViewClicked'");
    target.VideoInfoCloseRead = Utils.castView(view, R.id.video_info_new_close_read, "field 'VideoInfoCloseRead'", LinearLayout.class);
    videoInfoNewCloseReadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id ends in rl, but the field and the cast use LinearLayout. Because the cast checks the
    // real layout element, turning that element into a RelativeLayout would make binding throw.
    target.videoInfoResoursTabNewReasoursRl = Utils.findRequiredViewAsType(source, R.id.video_info_resours_rl, "field 'videoInfoResoursTabNewReasoursRl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_info_about_tab, "field 'videoInfoAboutTab' and method 'onViewClicked'");
    target.videoInfoAboutTab = Utils.castView(view, R.id.video_info_about_tab, "field 'videoInfoAboutTab'", TextView.class);
    videoInfoAboutTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_resours_tab_addnew, "field 'videoInfoResoursTabAddNew' and method 'onViewClicked'");
    target.videoInfoResoursTabAddNew = Utils.castView(view, R.id.video_info_resours_tab_addnew, "field 'videoInfoResoursTabAddNew'", TextView.class);
    videoInfoResoursTabAddnewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_resours_tab, "field 'videoInfoResoursTab' and method 'onViewClicked'");
    target.videoInfoResoursTab = Utils.castView(view, R.id.video_info_resours_tab, "field 'videoInfoResoursTab'", TextView.class);
    videoInfoResoursTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player view is cast to SuperPlayerView, so the layout must declare that class or a
    // subclass at video_view.
    target.mView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mView'", SuperPlayerView.class);
    target.bufferInfo = Utils.findRequiredViewAsType(source, R.id.player_view_buffer_info, "field 'bufferInfo'", TextView.class);
    target.bufferInfoLayout = Utils.findRequiredViewAsType(source, R.id.player_view_buffer_info_layout, "field 'bufferInfoLayout'", RelativeLayout.class);
    target.bufferInfoAd = Utils.findRequiredViewAsType(source, R.id.player_view_buffer_ad, "field 'bufferInfoAd'", ImageView.class);
    // The ViewStub itself is bound. Once it is inflated, Android replaces it in the hierarchy, so
    // this field keeps pointing at the detached stub while the inflated content is the view that
    // inflate() returns.
    target.toupingVs = Utils.findRequiredViewAsType(source, R.id.touping_vs, "field 'toupingVs'", ViewStub.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", NestedScrollView.class);
    target.playerViewErrorImage = Utils.findRequiredViewAsType(source, R.id.player_view_error_image, "field 'playerViewErrorImage'", ImageView.class);
    target.playerViewErrorLayout = Utils.findRequiredViewAsType(source, R.id.player_view_error_layout, "field 'playerViewErrorLayout'", RelativeLayout.class);
    target.moreResoursImage = Utils.findRequiredViewAsType(source, R.id.more_resours_image, "field 'moreResoursImage'", ImageView.class);
    // A whole RelativeLayout container gets a listener here; its clicks reach the same
    // onViewClicked handler as the smaller play views bound after it.
    view = Utils.findRequiredView(source, R.id.more_resours_layout, "field 'moreResoursLayout' and method 'onViewClicked'");
    target.moreResoursLayout = Utils.castView(view, R.id.more_resours_layout, "field 'moreResoursLayout'", RelativeLayout.class);
    moreResoursLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreCheckShareFrame = Utils.findRequiredViewAsType(source, R.id.more_frame_check_share, "field 'moreCheckShareFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.more_resours_play, "field 'moreResoursPlay' and method 'onViewClicked'");
    target.moreResoursPlay = Utils.castView(view, R.id.more_resours_play, "field 'moreResoursPlay'", ImageView.class);
    moreResoursPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreCheckShare = Utils.findRequiredViewAsType(source, R.id.more_check_share, "field 'moreCheckShare'", LinearLayout.class);
    // A TextView is made clickable here; the cast and the listener use the same looked-up view, so
    // the activity field and the click target are the same object.
    view = Utils.findRequiredView(source, R.id.more_resours_play_position, "field 'moreResoursPlayPosition' and method 'onViewClicked'");
    target.moreResoursPlayPosition = Utils.castView(view, R.id.more_resours_play_position, "field 'moreResoursPlayPosition'", TextView.class);
    moreResoursPlayPositionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoInfoTracksTitle = Utils.findRequiredViewAsType(source, R.id.video_info_tracks_title, "field 'videoInfoTracksTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_info_tracks_more, "field 'videoInfoTracksMore' and method 'onViewClicked'");
    target.videoInfoTracksMore = Utils.castView(view, R.id.video_info_tracks_more, "field 'videoInfoTracksMore'", TextView.class);
    videoInfoTracksMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoInfoTracksRecyler = Utils.findRequiredViewAsType(source, R.id.video_info_tracks_recyler, "field 'videoInfoTracksRecyler'", RecyclerView.class);
    target.videoInfoTracksLayout = Utils.findRequiredViewAsType(source, R.id.video_info_tracks_layout, "field 'videoInfoTracksLayout'", RelativeLayout.class);
    target.VideoLikeAndDown = Utils.findRequiredViewAsType(source, R.id.video_info_likeanddown, "field 'VideoLikeAndDown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_info_share_new, "field 'VideoShareNew' and method 'onViewClicked'");
    target.VideoShareNew = Utils.castView(view, R.id.video_info_share_new, "field 'VideoShareNew'", LinearLayout.class);
    videoInfoShareNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_like_new, "field 'VideoLikeNew' and method 'onViewClicked'");
    target.VideoLikeNew = Utils.castView(view, R.id.video_info_like_new, "field 'VideoLikeNew'", LinearLayout.class);
    videoInfoLikeNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_down_new, "field 'VideoDownNew' and method 'onViewClicked'");
    target.VideoDownNew = Utils.castView(view, R.id.video_info_down_new, "field 'VideoDownNew'", LinearLayout.class);
    videoInfoDownNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.VideoLikeImg = Utils.findRequiredViewAsType(source, R.id.video_info_like_img, "field 'VideoLikeImg'", ImageView.class);
    target.VideoNewDownImg = Utils.findRequiredViewAsType(source, R.id.video_info_newdown_img, "field 'VideoNewDownImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_info_star_send_comment, "field 'videoInfoStarSendComment' and method 'onViewClicked'");
    target.videoInfoStarSendComment = Utils.castView(view, R.id.video_info_star_send_comment, "field 'videoInfoStarSendComment'", ImageView.class);
    videoInfoStarSendCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video_info_video_comment_count = Utils.findRequiredViewAsType(source, R.id.video_info_video_comment_count, "field 'video_info_video_comment_count'", TextView.class);
    // Another id-to-field mismatch: the list at vlc_play_video_comment_rv is stored as
    // videoCommentRv and must be a RecyclerView.
    target.videoCommentRv = Utils.findRequiredViewAsType(source, R.id.vlc_play_video_comment_rv, "field 'videoCommentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.video_info_share, "field 'videoInfoShare' and method 'onViewClicked'");
    target.videoInfoShare = Utils.castView(view, R.id.video_info_share, "field 'videoInfoShare'", LinearLayout.class);
    videoInfoShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkshareOrfirstSeeTxt = Utils.findRequiredViewAsType(source, R.id.video_check_shareorvip_look_showtxt, "field 'checkshareOrfirstSeeTxt'", TextView.class);
    // Cast to the app's own AdView class, so the element at video_info_ad must be that custom view
    // or a subclass of it.
    target.videoInfoAd = Utils.findRequiredViewAsType(source, R.id.video_info_ad, "field 'videoInfoAd'", AdView.class);
    target.video_info_sdk_ad_layout = Utils.findRequiredViewAsType(source, R.id.video_info_sdk_ad_layout, "field 'video_info_sdk_ad_layout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.video_info_resours_share, "field 'video_info_resours_share' and method 'onViewClicked'");
    target.video_info_resours_share = Utils.castView(view, R.id.video_info_resours_share, "field 'video_info_resours_share'", TextView.class);
    videoInfoResoursShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vlc_play_tip1 = Utils.findRequiredViewAsType(source, R.id.vlc_play_tip1, "field 'vlc_play_tip1'", TextView.class);
    target.loading_lay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loading_lay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_ad_top_ll, "field 'video_ad_top_ll' and method 'onViewClicked'");
    target.video_ad_top_ll = Utils.castView(view, R.id.video_ad_top_ll, "field 'video_ad_top_ll'", LinearLayout.class);
    videoAdTopLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video_ad_top_img = Utils.findRequiredViewAsType(source, R.id.video_ad_top_img, "field 'video_ad_top_img'", ImageView.class);
    target.video_ad_top_title = Utils.findRequiredViewAsType(source, R.id.video_ad_top_title, "field 'video_ad_top_title'", TextView.class);
    target.video_ad_top_msg = Utils.findRequiredViewAsType(source, R.id.video_ad_top_msg, "field 'video_ad_top_msg'", TextView.class);
    target.video_info_tx_p2p = Utils.findRequiredViewAsType(source, R.id.video_info_tx_p2p, "field 'video_info_tx_p2p'", TextView.class);
    target.video_info_tx_liu = Utils.findRequiredViewAsType(source, R.id.video_info_tx_liu, "field 'video_info_tx_liu'", TextView.class);
    // The p2p and liu rows come in two sets, the second marked with a _2 suffix. Each row pairs a
    // text view, a clickable LinearLayout and a plain View, and all four clickable rows report to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.video_info_tx_p2p_ll, "field 'video_info_tx_p2p_ll' and method 'onViewClicked'");
    target.video_info_tx_p2p_ll = Utils.castView(view, R.id.video_info_tx_p2p_ll, "field 'video_info_tx_p2p_ll'", LinearLayout.class);
    videoInfoTxP2pLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with findRequiredView alone and no cast, so the activity field receives a plain View
    // and the element may be any View type. The same holds for the other fields here that end in
    // _v.
    target.video_info_tx_p2p_v = Utils.findRequiredView(source, R.id.video_info_tx_p2p_v, "field 'video_info_tx_p2p_v'");
    view = Utils.findRequiredView(source, R.id.video_info_tx_liu_ll, "field 'video_info_tx_liu_ll' and method 'onViewClicked'");
    target.video_info_tx_liu_ll = Utils.castView(view, R.id.video_info_tx_liu_ll, "field 'video_info_tx_liu_ll'", LinearLayout.class);
    videoInfoTxLiuLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video_info_tx_liu_v = Utils.findRequiredView(source, R.id.video_info_tx_liu_v, "field 'video_info_tx_liu_v'");
    target.video_info_tx_p2p_2 = Utils.findRequiredViewAsType(source, R.id.video_info_tx_p2p_2, "field 'video_info_tx_p2p_2'", TextView.class);
    target.video_info_tx_liu_2 = Utils.findRequiredViewAsType(source, R.id.video_info_tx_liu_2, "field 'video_info_tx_liu_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_info_tx_p2p_2_ll, "field 'video_info_tx_p2p_2_ll' and method 'onViewClicked'");
    target.video_info_tx_p2p_2_ll = Utils.castView(view, R.id.video_info_tx_p2p_2_ll, "field 'video_info_tx_p2p_2_ll'", LinearLayout.class);
    videoInfoTxP2p2LlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video_info_tx_p2p_2_v = Utils.findRequiredView(source, R.id.video_info_tx_p2p_2_v, "field 'video_info_tx_p2p_2_v'");
    view = Utils.findRequiredView(source, R.id.video_info_tx_liu_2_ll, "field 'video_info_tx_liu_2_ll' and method 'onViewClicked'");
    target.video_info_tx_liu_2_ll = Utils.castView(view, R.id.video_info_tx_liu_2_ll, "field 'video_info_tx_liu_2_ll'", LinearLayout.class);
    videoInfoTxLiu2LlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video_info_tx_liu_2_v = Utils.findRequiredView(source, R.id.video_info_tx_liu_2_v, "field 'video_info_tx_liu_2_v'");
    target.include_video_office_commend = Utils.findRequiredViewAsType(source, R.id.include_video_office_commend, "field 'include_video_office_commend'", LinearLayout.class);
    target.vlc_play_video_comment_office = Utils.findRequiredViewAsType(source, R.id.vlc_play_video_comment_office, "field 'vlc_play_video_comment_office'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.video_info_to_update, "field 'video_info_to_update' and method 'onViewClicked'");
    target.video_info_to_update = Utils.castView(view, R.id.video_info_to_update, "field 'video_info_to_update'", TextView.class);
    videoInfoToUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as ImageView, so the element at video_info_see_jieshuo must be an ImageView or a
    // subclass.
    view = Utils.findRequiredView(source, R.id.video_info_see_jieshuo, "field 'video_info_see_jieshuo' and method 'onViewClicked'");
    target.video_info_see_jieshuo = Utils.castView(view, R.id.video_info_see_jieshuo, "field 'video_info_see_jieshuo'", ImageView.class);
    videoInfoSeeJieshuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    // From here on, the descriptions name only the method. These four views get a listener but no
    // activity field, and this binder's field is the only reference unbind() can use to detach
    // them.
    view = Utils.findRequiredView(source, R.id.more_resours_back_share, "method 'onViewClicked'");
    moreResoursBackShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_share_show, "method 'onViewClicked'");
    moreShareShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the other listener-only views, player_view_error_back must exist in the layout even
    // though the activity never receives it; a layout without this id fails binding.
    view = Utils.findRequiredView(source, R.id.player_view_error_back, "method 'onViewClicked'");
    playerViewErrorBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_resours_back, "method 'onViewClicked'");
    moreResoursBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding, and may run only once: a second call finds target already null and
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copying into a local first lets the member be cleared at once while the remaining steps
    // still reach the activity.
    VideoInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the member before the field work means that if a later step throws, the binding
    // still counts as released and a retry throws instead of running again.
    this.target = null;

    // Nulls the activity's view fields so the activity stops holding views of the old hierarchy.
    // The listener-only views never had activity fields, so they do not appear in this part.
    target.videoInfoName = null;
    target.videoInfoNameNew = null;
    target.videoInfoNameNewRead = null;
    target.videoInfoSimpleScore = null;
    target.videoInfoSimple = null;
    target.videoInfoBlurd = null;
    target.videoInfoCheckMoreInof = null;
    target.videoInfoMsg = null;
    target.videoInfoDirectors = null;
    target.videoInfoActors = null;
    target.videoInfoManyResousLayout = null;
    target.videoInfoDownload = null;
    target.videoInfoResoursTabAddRecy = null;
    target.videoInfoResoursTabAddRecy2 = null;
    target.video_info_img_ad = null;
    target.video_info_img_ad_sdk = null;
    target.videoInfoResoursRv = null;
    target.videoInfoResoursRv2 = null;
    target.VideoInfoResoursLL = null;
    target.cardLay = null;
    target.VideoInfoCloseNew = null;
    target.VideoInfoResoursRead = null;
    target.VideoInfoResoursTextRead = null;
    target.VideoInfoCloseRead = null;
    target.videoInfoResoursTabNewReasoursRl = null;
    target.videoInfoAboutTab = null;
    target.videoInfoResoursTabAddNew = null;
    target.videoInfoResoursTab = null;
    // Only the reference to the player view is dropped; this method does nothing else with the
    // player.
    target.mView = null;
    target.bufferInfo = null;
    target.bufferInfoLayout = null;
    target.bufferInfoAd = null;
    // Dropping the stub reference does not touch any content inflated from it; the activity keeps
    // whatever reference it got from inflate().
    target.toupingVs = null;
    target.infoLayout = null;
    target.playerViewErrorImage = null;
    target.playerViewErrorLayout = null;
    target.moreResoursImage = null;
    target.moreResoursLayout = null;
    target.moreCheckShareFrame = null;
    target.moreResoursPlay = null;
    target.moreCheckShare = null;
    target.moreResoursPlayPosition = null;
    target.videoInfoTracksTitle = null;
    target.videoInfoTracksMore = null;
    target.videoInfoTracksRecyler = null;
    target.videoInfoTracksLayout = null;
    target.VideoLikeAndDown = null;
    target.VideoShareNew = null;
    target.VideoLikeNew = null;
    target.VideoDownNew = null;
    target.VideoLikeImg = null;
    target.VideoNewDownImg = null;
    target.videoInfoStarSendComment = null;
    target.video_info_video_comment_count = null;
    target.videoCommentRv = null;
    target.videoInfoShare = null;
    target.checkshareOrfirstSeeTxt = null;
    target.videoInfoAd = null;
    target.video_info_sdk_ad_layout = null;
    target.video_info_resours_share = null;
    target.vlc_play_tip1 = null;
    target.loading_lay = null;
    target.video_ad_top_ll = null;
    target.video_ad_top_img = null;
    target.video_ad_top_title = null;
    target.video_ad_top_msg = null;
    target.video_info_tx_p2p = null;
    target.video_info_tx_liu = null;
    target.video_info_tx_p2p_ll = null;
    target.video_info_tx_p2p_v = null;
    target.video_info_tx_liu_ll = null;
    target.video_info_tx_liu_v = null;
    target.video_info_tx_p2p_2 = null;
    target.video_info_tx_liu_2 = null;
    target.video_info_tx_p2p_2_ll = null;
    target.video_info_tx_p2p_2_v = null;
    target.video_info_tx_liu_2_ll = null;
    target.video_info_tx_liu_2_v = null;
    target.include_video_office_commend = null;
    target.vlc_play_video_comment_office = null;
    target.video_info_to_update = null;
    target.video_info_see_jieshuo = null;
    target.mLlContainer = null;

    // Each of the 29 stored click views loses its listener, which removes the listener's captured
    // reference to the activity, and the binder's own field is then nulled. Detaching comes after
    // the activity fields, but nothing in this step reads them.
    videoInfoCheckMoreInofClickView.setOnClickListener(null);
    videoInfoCheckMoreInofClickView = null;
    videoInfoDownloadClickView.setOnClickListener(null);
    videoInfoDownloadClickView = null;
    videoInfoImgShareClickView.setOnClickListener(null);
    videoInfoImgShareClickView = null;
    videoInfoNewCloseClickView.setOnClickListener(null);
    videoInfoNewCloseClickView = null;
    videoInfoNewCloseReadClickView.setOnClickListener(null);
    videoInfoNewCloseReadClickView = null;
    videoInfoAboutTabClickView.setOnClickListener(null);
    videoInfoAboutTabClickView = null;
    videoInfoResoursTabAddnewClickView.setOnClickListener(null);
    videoInfoResoursTabAddnewClickView = null;
    videoInfoResoursTabClickView.setOnClickListener(null);
    videoInfoResoursTabClickView = null;
    moreResoursLayoutClickView.setOnClickListener(null);
    moreResoursLayoutClickView = null;
    moreResoursPlayClickView.setOnClickListener(null);
    moreResoursPlayClickView = null;
    moreResoursPlayPositionClickView.setOnClickListener(null);
    moreResoursPlayPositionClickView = null;
    videoInfoTracksMoreClickView.setOnClickListener(null);
    videoInfoTracksMoreClickView = null;
    videoInfoShareNewClickView.setOnClickListener(null);
    videoInfoShareNewClickView = null;
    videoInfoLikeNewClickView.setOnClickListener(null);
    videoInfoLikeNewClickView = null;
    videoInfoDownNewClickView.setOnClickListener(null);
    videoInfoDownNewClickView = null;
    videoInfoStarSendCommentClickView.setOnClickListener(null);
    videoInfoStarSendCommentClickView = null;
    videoInfoShareClickView.setOnClickListener(null);
    videoInfoShareClickView = null;
    videoInfoResoursShareClickView.setOnClickListener(null);
    videoInfoResoursShareClickView = null;
    videoAdTopLlClickView.setOnClickListener(null);
    videoAdTopLlClickView = null;
    videoInfoTxP2pLlClickView.setOnClickListener(null);
    videoInfoTxP2pLlClickView = null;
    videoInfoTxLiuLlClickView.setOnClickListener(null);
    videoInfoTxLiuLlClickView = null;
    videoInfoTxP2p2LlClickView.setOnClickListener(null);
    videoInfoTxP2p2LlClickView = null;
    videoInfoTxLiu2LlClickView.setOnClickListener(null);
    videoInfoTxLiu2LlClickView = null;
    videoInfoToUpdateClickView.setOnClickListener(null);
    videoInfoToUpdateClickView = null;
    videoInfoSeeJieshuoClickView.setOnClickListener(null);
    videoInfoSeeJieshuoClickView = null;
    // The last four are the listener-only views. Detaching them matters as much as the others,
    // because their listeners also capture the activity.
    moreResoursBackShareClickView.setOnClickListener(null);
    moreResoursBackShareClickView = null;
    moreShareShowClickView.setOnClickListener(null);
    moreShareShowClickView = null;
    playerViewErrorBackClickView.setOnClickListener(null);
    playerViewErrorBackClickView = null;
    moreResoursBackClickView.setOnClickListener(null);
    moreResoursBackClickView = null;
  }
}
