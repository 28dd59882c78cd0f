/*
 * Binds a VipMoneyActivity's views and click handling, and undoes it through ButterKnife's
 * Unbinder contract. The constructor finds each view by id in the source view and stores it in a
 * field of the target. It sends clicks on the commit, all-money, back and zfb views to
 * target.onViewClicked through debouncing listeners. It also keeps those four views so unbind can
 * detach them. unbind clears all of this, and it works only once.
 */
package com.cyratia.media.ui.vip_money;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class VipMoneyActivity_ViewBinding implements Unbinder {
  private VipMoneyActivity target;

  private View vipMoneyCommitView;

  private View vipAllMoneyView;

  private View vipMoneyBackView;

  private View vipMoneyZfbView;

  public VipMoneyActivity_ViewBinding(VipMoneyActivity target) {
    // Searches the whole window via its decor view, so the activity's layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VipMoneyActivity_ViewBinding(final VipMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    target.vipMoneyEdit = Utils.findRequiredViewAsType(source, R.id.vip_monery_edit, "field 'vipMoneyEdit'", EditText.class);
    target.getVipMyMoney = Utils.findRequiredViewAsType(source, R.id.vip_monery_mymoney, "field 'getVipMyMoney'", TextView.class);
    // The description string names the field and method, so an error for a missing view says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.vip_money_commit, "field 'vipMoneyCommit' and method 'onViewClicked'");
    target.vipMoneyCommit = Utils.castView(view, R.id.vip_money_commit, "field 'vipMoneyCommit'", Button.class);
    // Kept here as well as on the target, because unbind clears the target's field and still needs
    // the view to remove its listener.
    vipMoneyCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_money_allmoney, "field 'vipAllMoney' and method 'onViewClicked'");
    target.vipAllMoney = Utils.castView(view, R.id.vip_money_allmoney, "field 'vipAllMoney'", TextView.class);
    vipAllMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and zfb views get only a listener and no target field, so unbind just resets their
    // listener.
    view = Utils.findRequiredView(source, R.id.vip_money_back, "method 'onViewClicked'");
    vipMoneyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_money_zfb, "method 'onViewClicked'");
    vipMoneyZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipMoneyActivity target = this.target;
    // Nulling the target right after this check makes a second unbind call throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipMoneyEdit = null;
    target.getVipMyMoney = null;
    target.vipMoneyCommit = null;
    target.vipAllMoney = null;

    // Removing listeners stops a detached view from still calling onViewClicked on the activity.
    vipMoneyCommitView.setOnClickListener(null);
    vipMoneyCommitView = null;
    vipAllMoneyView.setOnClickListener(null);
    vipAllMoneyView = null;
    vipMoneyBackView.setOnClickListener(null);
    vipMoneyBackView = null;
    vipMoneyZfbView.setOnClickListener(null);
    vipMoneyZfbView = null;
  }
}
