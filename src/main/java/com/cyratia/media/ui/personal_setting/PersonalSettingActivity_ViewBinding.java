/*
 * Wires PersonalSettingActivity's views from a source view. Seven fields are looked up by id and
 * assigned to the activity, and six views get a debounced click listener that forwards to
 * onViewClicked. Those six views are also kept here, because unbind must clear their listeners
 * after nulling the activity's fields. unbind may run only once, because the target reference
 * doubles as the still-bound flag.
 */
package com.cyratia.media.ui.personal_setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

/**
 * Binds PersonalSettingActivity's seven fields; the six click ids all go to onViewClicked(View).
 */
public class PersonalSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private PersonalSettingActivity target;

  /**
   * The six clickable views are kept only so that unbind can remove their listeners. Three of them
   * have no matching activity field.
   */
  private View settingBindPhoneView;

  private View settingBindEmailView;

  private View vModifyPwView;

  private View btnModifyAvatarIconView;

  private View btPersonalLogoutView;

  private View tvModifyNicknameView;

  /**
   * Uses the window's decor view as the root, so setContentView must have run first or the
   * required lookups fail.
   */
  public PersonalSettingActivity_ViewBinding(PersonalSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source, and each cast throws if the view
   * has another type. The description string names the field or method in that error.
   */
  public PersonalSettingActivity_ViewBinding(final PersonalSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_modify_nickname, "field 'tv_modify_nickname' and method 'onViewClicked'");
    target.tv_modify_nickname = Utils.castView(view, R.id.tv_modify_nickname, "field 'tv_modify_nickname'", TextView.class);
    tvModifyNicknameView = view;
    // DebouncingOnClickListener ignores a click that comes before an earlier debounced click has
    // been reset on the main thread, so a burst of taps in one frame reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_user_profile = Utils.findRequiredViewAsType(source, R.id.iv_user_profile, "field 'iv_user_profile'", ImageView.class);
    target.person_login_phone_add_eamil = Utils.findRequiredViewAsType(source, R.id.person_login_phone_add_eamil, "field 'person_login_phone_add_eamil'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_bind_phone, "field 'setting_bind_phone' and method 'onViewClicked'");
    target.setting_bind_phone = Utils.castView(view, R.id.setting_bind_phone, "field 'setting_bind_phone'", LinearLayout.class);
    settingBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_bind_email, "field 'setting_bind_email' and method 'onViewClicked'");
    target.setting_bind_email = Utils.castView(view, R.id.setting_bind_email, "field 'setting_bind_email'", LinearLayout.class);
    settingBindEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_bind_email_number = Utils.findRequiredViewAsType(source, R.id.tv_bind_email_number, "field 'tv_bind_email_number'", TextView.class);
    target.tv_bind_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_number, "field 'tv_bind_phone_number'", TextView.class);
    // This id only gets a click handler; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.v_modify_pw, "method 'onViewClicked'");
    vModifyPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_avatar_icon, "method 'onViewClicked'");
    btnModifyAvatarIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_personal_logout, "method 'onViewClicked'");
    btPersonalLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSettingActivity target = this.target;
    // A second call to unbind throws here instead of working on an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_modify_nickname = null;
    target.iv_user_profile = null;
    target.person_login_phone_add_eamil = null;
    target.setting_bind_phone = null;
    target.setting_bind_email = null;
    target.tv_bind_email_number = null;
    target.tv_bind_phone_number = null;

    // Removing the listeners stops these views from holding listeners that reference the activity.
    settingBindPhoneView.setOnClickListener(null);
    settingBindPhoneView = null;
    settingBindEmailView.setOnClickListener(null);
    settingBindEmailView = null;
    vModifyPwView.setOnClickListener(null);
    vModifyPwView = null;
    btnModifyAvatarIconView.setOnClickListener(null);
    btnModifyAvatarIconView = null;
    btPersonalLogoutView.setOnClickListener(null);
    btPersonalLogoutView = null;
    tvModifyNicknameView.setOnClickListener(null);
    tvModifyNicknameView = null;
  }
}
