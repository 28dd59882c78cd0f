/*
 * Wires `RegisterFragment` to its inflated layout. The constructor finds each view by id and casts
 * it to the field's type. Six clickable views receive a `DebouncingOnClickListener` that forwards
 * to `target.onViewClicked`. Those six views are kept in fields so that `unbind` can later remove
 * their listeners and clear every fragment field; binding is one-shot, and a second `unbind`
 * throws.
 */
package com.cyratia.media.ui.personal_setting.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set back to null in `unbind`; a null value marks the binding as already cleared.
   */
  private RegisterFragment target;

  /**
   * Each clickable view is held here purely so `unbind` can detach its listener.
   */
  private View btRegisterView;

  private View pwPhoneIfshowRegisterView;

  private View loginEmailView;

  private View loginPhoneView;

  private View viewCountrySelectView;

  /**
   * `view_country_select` and `personal_login_tologin` have no fragment field, so these references
   * are the only handles to them.
   */
  private View personalLoginTologinView;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws when the id is missing or the view has the wrong type,
    // and the quoted description appears in that error.
    target.tv_country_code = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tv_country_code'", TextView.class);
    target.tv_country_name = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tv_country_name'", TextView.class);
    target.iv_country_guoqi = Utils.findRequiredViewAsType(source, R.id.iv_country_guoqi, "field 'iv_country_guoqi'", ImageView.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.bt_send_msg_code = Utils.findRequiredViewAsType(source, R.id.bt_send_msg_code, "field 'bt_send_msg_code'", Button.class);
    // Views that are both a field and a click target are found once with `findRequiredView`, then
    // cast separately; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'bt_register' and method 'onViewClicked'");
    target.bt_register = Utils.castView(view, R.id.bt_register, "field 'bt_register'", Button.class);
    btRegisterView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps before they reach
    // `onViewClicked`, so a double tap cannot start two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_msg_code = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'et_msg_code'", EditText.class);
    target.et_pw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'et_pw'", EditText.class);
    target.et_pw_check = Utils.findRequiredViewAsType(source, R.id.et_pw_check, "field 'et_pw_check'", EditText.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pw_phone_ifshow_register, "field 'bindPwdAgainImgReg' and method 'onViewClicked'");
    target.bindPwdAgainImgReg = Utils.castView(view, R.id.pw_phone_ifshow_register, "field 'bindPwdAgainImgReg'", ImageView.class);
    pwPhoneIfshowRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerToAnimation = Utils.findRequiredViewAsType(source, R.id.register_to_animation, "field 'registerToAnimation'", LinearLayout.class);
    target.register_invite_code = Utils.findRequiredViewAsType(source, R.id.register_invite_code, "field 'register_invite_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_email_, "field 'login_email_' and method 'onViewClicked'");
    target.login_email_ = Utils.castView(view, R.id.login_email_, "field 'login_email_'", Button.class);
    loginEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_, "field 'login_phone_' and method 'onViewClicked'");
    target.login_phone_ = Utils.castView(view, R.id.login_phone_, "field 'login_phone_'", Button.class);
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.login_phone_ll = Utils.findRequiredViewAsType(source, R.id.login_phone_ll, "field 'login_phone_ll'", LinearLayout.class);
    target.login_email_ll = Utils.findRequiredViewAsType(source, R.id.login_email_ll, "field 'login_email_ll'", LinearLayout.class);
    target.et_email_number = Utils.findRequiredViewAsType(source, R.id.et_email_number, "field 'et_email_number'", EditText.class);
    target.person_login_phone_add_eamil = Utils.findRequiredViewAsType(source, R.id.person_login_phone_add_eamil, "field 'person_login_phone_add_eamil'", LinearLayout.class);
    // Click-only views are not cast because nothing is assigned into the fragment.
    view = Utils.findRequiredView(source, R.id.view_country_select, "method 'onViewClicked'");
    viewCountrySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_login_tologin, "method 'onViewClicked'");
    personalLoginTologinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // Calling `unbind` a second time fails fast here instead of clearing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the fragment from holding on to the destroyed view hierarchy; any
    // fragment code that touches these views after `unbind` gets a `NullPointerException`.
    target.tv_country_code = null;
    target.tv_country_name = null;
    target.iv_country_guoqi = null;
    target.et_phone_number = null;
    target.bt_send_msg_code = null;
    target.bt_register = null;
    target.et_msg_code = null;
    target.et_pw = null;
    target.et_pw_check = null;
    target.et_invite_code = null;
    target.bindPwdAgainImgReg = null;
    target.registerToAnimation = null;
    target.register_invite_code = null;
    target.login_email_ = null;
    target.login_phone_ = null;
    target.login_phone_ll = null;
    target.login_email_ll = null;
    target.et_email_number = null;
    target.person_login_phone_add_eamil = null;

    // Removing each listener breaks the link from view to listener to fragment; the stored
    // reference is dropped only after its listener is detached.
    btRegisterView.setOnClickListener(null);
    btRegisterView = null;
    pwPhoneIfshowRegisterView.setOnClickListener(null);
    pwPhoneIfshowRegisterView = null;
    loginEmailView.setOnClickListener(null);
    loginEmailView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    viewCountrySelectView.setOnClickListener(null);
    viewCountrySelectView = null;
    personalLoginTologinView.setOnClickListener(null);
    personalLoginTologinView = null;
  }
}
