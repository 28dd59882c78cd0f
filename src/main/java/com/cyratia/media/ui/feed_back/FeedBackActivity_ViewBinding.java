/*
 * Connects FeedBackActivity's annotated fields to views in its layout and routes clicks back to
 * the activity's handlers. The constructor looks up each id in turn and casts the view to the
 * field's type. On clickable views it attaches a debouncing listener: the submit text calls
 * onViewClicked, and every other clickable view calls onViewClicked2 with the view that was
 * tapped. References to those clickable views are kept so that unbind can later null the
 * activity's fields and detach every listener. Binding must happen after the content view is set,
 * and unbind may run only once.
 */
package com.cyratia.media.ui.feed_back;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it and uses the null value to detect a second call.
   */
  private FeedBackActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; views bound purely as
   * fields need no such reference.
   */
  private View toolbarRightTvView;
  private View feedBbackQQView;
  private View feedRb1View;
  private View feedllRb1View;
  private View feedRb2View;
  private View feedllRb2View;
  private View feedRb3View;
  private View feedllRb3View;
  private View feedRb4View;
  private View feedllRb4View;
  private View feedNewVideoView;

  /**
   * Binds against the window's decor view, so lookups cover the whole activity layout, including
   * the toolbar.
   */
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description when the id is missing from the
    // layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and reports the field name if it is not.
    target.toolbarRightTv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    toolbarRightTvView = view;
    // DebouncingOnClickListener ignores clicks on any such listener until the main thread runs the
    // reset it posts after a click, which adds a second guard beside the activity's own fast-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Views with no click handler are found and cast in one step and are not kept anywhere else.
    target.feedBackEd = Utils.findRequiredViewAsType(source, R.id.feed_back_ed, "field 'feedBackEd'", EditText.class);
    target.feedBackTitleEd = Utils.findRequiredViewAsType(source, R.id.feed_back_title_ed, "field 'feedBackTitleEd'", EditText.class);
    // The QQ label, both parts of each type option and the new-video link all share
    // onViewClicked2, which switches on the view's id.
    view = Utils.findRequiredView(source, R.id.feed_back_qq, "field 'feedBbackQQ' and method 'onViewClicked2'");
    target.feedBbackQQ = Utils.castView(view, R.id.feed_back_qq, "field 'feedBbackQQ'", TextView.class);
    feedBbackQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so the activity can tell which id was tapped.
        target.onViewClicked2(p0);
      }
    });
    target.topicItemQuestion = Utils.findRequiredViewAsType(source, R.id.topic_item_question, "field 'topicItemQuestion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_rb1, "field 'feedRb1' and method 'onViewClicked2'");
    target.feedRb1 = Utils.castView(view, R.id.feed_rb1, "field 'feedRb1'", RadioButton.class);
    feedRb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // Binding the row layouts as well as the radio buttons lets a tap anywhere on an option reach
    // the same handler.
    view = Utils.findRequiredView(source, R.id.feedll_rb1, "field 'feedllRb1' and method 'onViewClicked2'");
    target.feedllRb1 = Utils.castView(view, R.id.feedll_rb1, "field 'feedllRb1'", LinearLayout.class);
    feedllRb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_rb2, "field 'feedRb2' and method 'onViewClicked2'");
    target.feedRb2 = Utils.castView(view, R.id.feed_rb2, "field 'feedRb2'", RadioButton.class);
    feedRb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedll_rb2, "field 'feedllRb2' and method 'onViewClicked2'");
    target.feedllRb2 = Utils.castView(view, R.id.feedll_rb2, "field 'feedllRb2'", LinearLayout.class);
    feedllRb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_rb3, "field 'feedRb3' and method 'onViewClicked2'");
    target.feedRb3 = Utils.castView(view, R.id.feed_rb3, "field 'feedRb3'", RadioButton.class);
    feedRb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedll_rb3, "field 'feedllRb3' and method 'onViewClicked2'");
    target.feedllRb3 = Utils.castView(view, R.id.feedll_rb3, "field 'feedllRb3'", LinearLayout.class);
    feedllRb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_rb4, "field 'feedRb4' and method 'onViewClicked2'");
    target.feedRb4 = Utils.castView(view, R.id.feed_rb4, "field 'feedRb4'", RadioButton.class);
    feedRb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedll_rb4, "field 'feedllRb4' and method 'onViewClicked2'");
    target.feedllRb4 = Utils.castView(view, R.id.feedll_rb4, "field 'feedllRb4'", LinearLayout.class);
    feedllRb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // feedbackEdit and feedbackChangetext get no listener, but they must still exist in the
    // layout, because findRequiredViewAsType throws when an id is missing.
    target.feedbackEdit = Utils.findRequiredViewAsType(source, R.id.feedback_edit, "field 'feedbackEdit'", EditText.class);
    target.feedbackChangetext = Utils.findRequiredViewAsType(source, R.id.feedback_changetext, "field 'feedbackChangetext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_new_video, "field 'feedNewVideo' and method 'onViewClicked2'");
    target.feedNewVideo = Utils.castView(view, R.id.feed_new_video, "field 'feedNewVideo'", TextView.class);
    feedNewVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  /**
   * Reverses the constructor by clearing the activity's view fields and detaching the listeners,
   * so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy, because this.target was nulled just above.
    target.toolbarRightTv = null;
    target.feedBackEd = null;
    target.feedBackTitleEd = null;
    target.feedBbackQQ = null;
    target.topicItemQuestion = null;
    target.feedRb1 = null;
    target.feedllRb1 = null;
    target.feedRb2 = null;
    target.feedllRb2 = null;
    target.feedRb3 = null;
    target.feedllRb3 = null;
    target.feedRb4 = null;
    target.feedllRb4 = null;
    target.feedbackEdit = null;
    target.feedbackChangetext = null;
    target.feedNewVideo = null;

    // Listeners are removed one view at a time before each kept reference is dropped.
    toolbarRightTvView.setOnClickListener(null);
    toolbarRightTvView = null;
    feedBbackQQView.setOnClickListener(null);
    feedBbackQQView = null;
    feedRb1View.setOnClickListener(null);
    feedRb1View = null;
    feedllRb1View.setOnClickListener(null);
    feedllRb1View = null;
    feedRb2View.setOnClickListener(null);
    feedRb2View = null;
    feedllRb2View.setOnClickListener(null);
    feedllRb2View = null;
    feedRb3View.setOnClickListener(null);
    feedRb3View = null;
    feedllRb3View.setOnClickListener(null);
    feedllRb3View = null;
    feedRb4View.setOnClickListener(null);
    feedRb4View = null;
    feedllRb4View.setOnClickListener(null);
    feedllRb4View = null;
    feedNewVideoView.setOnClickListener(null);
    feedNewVideoView = null;
  }
}
