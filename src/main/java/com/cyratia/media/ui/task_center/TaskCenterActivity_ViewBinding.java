/*
 * Connects TaskCenterActivity to its layout: each field marked with BindView is looked up by id in
 * a source view and assigned, and each id in its OnClick list gets a listener that forwards the
 * click to onViewClicked. The views that carry listeners are kept in this object so that unbind
 * can detach them. unbind clears every bound field of the activity and every listener, and may be
 * called only once. A missing id fails at once while binding rather than later inside the
 * activity.
 */
package com.cyratia.media.ui.task_center;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

/**
 * Holds the activity until unbind; after unbind target is null, which is how a second unbind is
 * detected.
 */
public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  /**
   * Each of these holds a view that got a click listener, one per id in the activity's OnClick
   * list (14 ids, 14 fields), so unbind can remove exactly those listeners.
   */
  private View taskCoreView;
  private View taskMoneyView;
  private View shareTodoView;
  private View playTodoView;
  private View downTodoView;
  private View collTodoView;
  private View adTodoView;
  private View signTodoView;
  private View taskToMoneyView;
  private View taskToCoreView;
  private View taskToMoney2View;
  private View adTodoCommentsView;
  private View taskToGuizeView;
  private View inviteTodoView;

  /**
   * Binds against the window's decor view, so ids are searched in the whole window of the
   * activity, whose content view must already be set when this runs.
   */
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in order from top to bottom; if a required id is absent, the lookup throws
   * IllegalStateException naming the quoted field or method, and the fields after it stay
   * unassigned.
   */
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    target.taskCenterContent = Utils.findRequiredViewAsType(source, R.id.task_center_content, "field 'taskCenterContent'", LinearLayout.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same view; the cast fails if the view is not of the field's type.
    view = Utils.findRequiredView(source, R.id.task_core, "field 'taskCore' and method 'onViewClicked'");
    target.taskCore = Utils.castView(view, R.id.task_core, "field 'taskCore'", TextView.class);
    taskCoreView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread
    // re-enables it, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskCoreInclude = Utils.findRequiredViewAsType(source, R.id.task_core_include, "field 'taskCoreInclude'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.task_money, "field 'taskMoney' and method 'onViewClicked'");
    target.taskMoney = Utils.castView(view, R.id.task_money, "field 'taskMoney'", TextView.class);
    taskMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskMoneyInclude = Utils.findRequiredViewAsType(source, R.id.task_money_include, "field 'taskMoneyInclude'", LinearLayout.class);
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // type check in one call.
    target.taskCoreNum = Utils.findRequiredViewAsType(source, R.id.task_core_num, "field 'taskCoreNum'", TextView.class);
    target.taskMoneyNum = Utils.findRequiredViewAsType(source, R.id.task_money_num, "field 'taskMoneyNum'", TextView.class);
    target.taskMoneyNum2 = Utils.findRequiredViewAsType(source, R.id.task_money_num2, "field 'taskMoneyNum2'", TextView.class);
    target.shareMsg = Utils.findRequiredViewAsType(source, R.id.task_share_msg, "field 'shareMsg'", TextView.class);
    target.playMsg = Utils.findRequiredViewAsType(source, R.id.task_play_msg, "field 'playMsg'", TextView.class);
    target.downMsg = Utils.findRequiredViewAsType(source, R.id.task_down_msg, "field 'downMsg'", TextView.class);
    target.collMsg = Utils.findRequiredViewAsType(source, R.id.task_coll_msg, "field 'collMsg'", TextView.class);
    target.adMsg = Utils.findRequiredViewAsType(source, R.id.task_ad_msg, "field 'adMsg'", TextView.class);
    target.taskMoneyCore = Utils.findRequiredViewAsType(source, R.id.task_money_core, "field 'taskMoneyCore'", TextView.class);
    target.taskMoneyInvite = Utils.findRequiredViewAsType(source, R.id.task_money_invite, "field 'taskMoneyInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_share_todo, "field 'shareTodo' and method 'onViewClicked'");
    target.shareTodo = Utils.castView(view, R.id.task_share_todo, "field 'shareTodo'", Button.class);
    shareTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_play_todo, "field 'playTodo' and method 'onViewClicked'");
    target.playTodo = Utils.castView(view, R.id.task_play_todo, "field 'playTodo'", Button.class);
    playTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_down_todo, "field 'downTodo' and method 'onViewClicked'");
    target.downTodo = Utils.castView(view, R.id.task_down_todo, "field 'downTodo'", Button.class);
    downTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_coll_todo, "field 'collTodo' and method 'onViewClicked'");
    target.collTodo = Utils.castView(view, R.id.task_coll_todo, "field 'collTodo'", Button.class);
    collTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_ad_todo, "field 'adTodo' and method 'onViewClicked'");
    target.adTodo = Utils.castView(view, R.id.task_ad_todo, "field 'adTodo'", Button.class);
    adTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_sign_todo, "field 'signTodo' and method 'onViewClicked'");
    target.signTodo = Utils.castView(view, R.id.task_sign_todo, "field 'signTodo'", Button.class);
    signTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.task_ad_msg_comments = Utils.findRequiredViewAsType(source, R.id.task_ad_msg_comments, "field 'task_ad_msg_comments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_to_money, "field 'task_to_money' and method 'onViewClicked'");
    target.task_to_money = Utils.castView(view, R.id.task_to_money, "field 'task_to_money'", Button.class);
    taskToMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_to_core, "field 'task_to_core' and method 'onViewClicked'");
    target.task_to_core = Utils.castView(view, R.id.task_to_core, "field 'task_to_core'", Button.class);
    taskToCoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_to_money2, "field 'task_to_money2' and method 'onViewClicked'");
    target.task_to_money2 = Utils.castView(view, R.id.task_to_money2, "field 'task_to_money2'", Button.class);
    taskToMoney2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tipScore and tipMoney are declared as View, so no cast is needed and any view type in the
    // layout fits.
    target.tipScore = Utils.findRequiredView(source, R.id.tip_score, "field 'tipScore'");
    target.tipMoney = Utils.findRequiredView(source, R.id.tip_money, "field 'tipMoney'");
    // These three ids have click handling but no field in the activity, so only the holder fields
    // here remember their views, for unbind.
    view = Utils.findRequiredView(source, R.id.task_ad_todo_comments, "method 'onViewClicked'");
    adTodoCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_to_guize, "method 'onViewClicked'");
    taskToGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_invite_todo, "method 'onViewClicked'");
    inviteTodoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once, after the views are no longer needed; activity code that touches a bound field
   * afterwards gets null.
   */
  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second call finds target null and throws, so the listener clearing below never runs on
    // holder fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 27 bound fields so the activity keeps no reference to the views after unbind.
    target.taskCenterContent = null;
    target.taskCore = null;
    target.taskCoreInclude = null;
    target.taskMoney = null;
    target.taskMoneyInclude = null;
    target.taskCoreNum = null;
    target.taskMoneyNum = null;
    target.taskMoneyNum2 = null;
    target.shareMsg = null;
    target.playMsg = null;
    target.downMsg = null;
    target.collMsg = null;
    target.adMsg = null;
    target.taskMoneyCore = null;
    target.taskMoneyInvite = null;
    target.shareTodo = null;
    target.playTodo = null;
    target.downTodo = null;
    target.collTodo = null;
    target.adTodo = null;
    target.signTodo = null;
    target.task_ad_msg_comments = null;
    target.task_to_money = null;
    target.task_to_core = null;
    target.task_to_money2 = null;
    target.tipScore = null;
    target.tipMoney = null;

    // Removing each listener drops the anonymous listener, which holds the activity through the
    // captured final target.
    taskCoreView.setOnClickListener(null);
    taskCoreView = null;
    taskMoneyView.setOnClickListener(null);
    taskMoneyView = null;
    shareTodoView.setOnClickListener(null);
    shareTodoView = null;
    playTodoView.setOnClickListener(null);
    playTodoView = null;
    downTodoView.setOnClickListener(null);
    downTodoView = null;
    collTodoView.setOnClickListener(null);
    collTodoView = null;
    adTodoView.setOnClickListener(null);
    adTodoView = null;
    signTodoView.setOnClickListener(null);
    signTodoView = null;
    taskToMoneyView.setOnClickListener(null);
    taskToMoneyView = null;
    taskToCoreView.setOnClickListener(null);
    taskToCoreView = null;
    taskToMoney2View.setOnClickListener(null);
    taskToMoney2View = null;
    adTodoCommentsView.setOnClickListener(null);
    adTodoCommentsView = null;
    taskToGuizeView.setOnClickListener(null);
    taskToGuizeView = null;
    inviteTodoView.setOnClickListener(null);
    inviteTodoView = null;
  }
}
