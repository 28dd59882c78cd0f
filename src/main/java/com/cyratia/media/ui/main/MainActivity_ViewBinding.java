/*
 * Looks up each required view in the source tree and casts it into the matching MainActivity
 * field. It then attaches debounced click listeners that forward to onViewClick. The clickable
 * views are not stored on the activity, so the binding keeps its own references and unbind can
 * detach their listeners after clearing the fields. Every lookup is required, so the layout must
 * already be set when this is built.
 */
package com.cyratia.media.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

/**
 * Wires MainActivity's fields to views in activity_main by id and routes the four tabs' and the
 * share button's clicks to onViewClick. unbind undoes both.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * These five views are kept only so unbind can remove their listeners; none of them is a field
   * of the activity.
   */
  private View bottomRadio1View;
  private View bottomRadio2View;
  private View bottomRadio3View;
  private View bottomRadio4View;
  private View mainShowShareView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * are found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The quoted text names the field in that error.
    target.bottomGroup = Utils.findRequiredViewAsType(source, R.id.bottom_group, "field 'bottomGroup'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.mainWelcomeImage = Utils.findRequiredViewAsType(source, R.id.main_welcome, "field 'mainWelcomeImage'", ImageView.class);
    target.main_welcome_layout = Utils.findRequiredViewAsType(source, R.id.main_welcome_layout, "field 'main_welcome_layout'", RelativeLayout.class);
    target.main_welcome_time = Utils.findRequiredViewAsType(source, R.id.main_welcome_time, "field 'main_welcome_time'", TextView.class);
    target.userNewMsgIco = Utils.findRequiredViewAsType(source, R.id.user_new_msg_ico, "field 'userNewMsgIco'", ImageView.class);
    target.main_play_old_close = Utils.findRequiredViewAsType(source, R.id.main_play_old_close, "field 'main_play_old_close'", ImageView.class);
    target.main_play_old_name = Utils.findRequiredViewAsType(source, R.id.main_play_old_name, "field 'main_play_old_name'", TextView.class);
    target.main_paly_old_ll = Utils.findRequiredViewAsType(source, R.id.main_paly_old_ll, "field 'main_paly_old_ll'", LinearLayout.class);
    target.main_play_old_start = Utils.findRequiredViewAsType(source, R.id.main_play_old_start, "field 'main_play_old_start'", Button.class);
    view = Utils.findRequiredView(source, R.id.bottom_radio_1, "method 'onViewClick'");
    bottomRadio1View = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // runs, so a quick double tap reaches onViewClick once. The flag is shared by all debounced
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_radio_2, "method 'onViewClick'");
    bottomRadio2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_radio_3, "method 'onViewClick'");
    bottomRadio3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_radio_4, "method 'onViewClick'");
    bottomRadio4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The share button goes to the same onViewClick as the four tabs, so that method has to tell
    // them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.main_show_share, "method 'onViewClick'");
    mainShowShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is nulled, so the rest of the method still has the
    // activity.
    MainActivity target = this.target;
    // A second unbind call fails here rather than dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomGroup = null;
    target.content = null;
    target.mainWelcomeImage = null;
    target.main_welcome_layout = null;
    target.main_welcome_time = null;
    target.userNewMsgIco = null;
    target.main_play_old_close = null;
    target.main_play_old_name = null;
    target.main_paly_old_ll = null;
    target.main_play_old_start = null;

    // Removing each listener drops the anonymous class's reference to the activity, which the view
    // would otherwise keep alive.
    bottomRadio1View.setOnClickListener(null);
    bottomRadio1View = null;
    bottomRadio2View.setOnClickListener(null);
    bottomRadio2View = null;
    bottomRadio3View.setOnClickListener(null);
    bottomRadio3View = null;
    bottomRadio4View.setOnClickListener(null);
    bottomRadio4View = null;
    mainShowShareView.setOnClickListener(null);
    mainShowShareView = null;
  }
}
