/*
 * Connects the views of a layout to PersonalMainFragment, forwards clicks back to it, and later
 * undoes both. The constructor looks up each id under source, casts the view and stores it in the
 * matching field of target. For eighteen ids it also keeps the view here and attaches a listener
 * that calls target.onViewClicked, so that one method receives every click and must tell them
 * apart by the clicked view's id. unbind reverses this: it nulls the fields of target, then
 * removes each listener and drops the stored view. It must come after the constructor and can
 * succeed only once per instance.
 */
package com.cyratia.media.ui.personal_setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;
import com.stx.xhb.androidx.XBanner;

public class PersonalMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind reads this field and then nulls it, so null here marks a
   * binding that has already been released.
   */
  private PersonalMainFragment target;

  /**
   * Each view below gets a listener in the constructor and is held only so unbind can remove that
   * listener. The fifteen from changerAdModelView onward have no field in the fragment, so this is
   * their only reference.
   */
  private View signInPointsView;
  private View userProfileView;
  private View inviteCodeView;
  private View changerAdModelView;
  private View loginOkView;
  private View registerOkView;
  private View vipGetView;
  private View userSaveView;
  private View inviteMoneyView;
  private View pianpianView;
  private View logoutView;
  private View inviteFriendsView;
  private View scanQrView;
  private View pointsRecordView;
  private View clearCacheView;
  private View feedBackView;
  private View playRecordView;
  private View checkVersionView;

  /**
   * findRequiredView throws, with a message built from the description string, when source has no
   * view with that id. If that happens, binding stops at that step: the earlier fields and
   * listeners stay set and the later ones are never assigned.
   */
  public PersonalMainFragment_ViewBinding(final PersonalMainFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same instance fills the field and receives
    // the listener. castView fails if the view found is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.bottom_radio_sign_in_points, "field 'bottom_radio_sign_in_points' and method 'onViewClicked'");
    target.bottom_radio_sign_in_points = Utils.castView(view, R.id.bottom_radio_sign_in_points, "field 'bottom_radio_sign_in_points'", RadioButton.class);
    signInPointsView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has moved past
    // the current one, so a quick double tap calls onViewClicked only once. p0 is the clicked
    // view, which onViewClicked branches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only displayed and not clicked, so a single call both finds and casts each
    // one, and no reference to it is kept here.
    target.tv_personal_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_personal_nick_name, "field 'tv_personal_nick_name'", TextView.class);
    target.bt_version_number = Utils.findRequiredViewAsType(source, R.id.bt_version_number, "field 'bt_version_number'", TextView.class);
    target.bt_clear_cache_size = Utils.findRequiredViewAsType(source, R.id.bt_clear_cache_size, "field 'bt_clear_cache_size'", TextView.class);
    target.bt_pianpian_new_msg = Utils.findRequiredViewAsType(source, R.id.bt_pianpian_new_msg, "field 'bt_pianpian_new_msg'", TextView.class);
    target.tv_vip_end_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tv_vip_end_time'", TextView.class);
    target.iv_vip_icon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'iv_vip_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_profile, "field 'iv_user_profile' and method 'onViewClicked'");
    target.iv_user_profile = Utils.castView(view, R.id.iv_user_profile, "field 'iv_user_profile'", ImageView.class);
    userProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_mIdentifierCode = Utils.findRequiredViewAsType(source, R.id.tv_mIdentifierCode, "field 'tv_mIdentifierCode'", TextView.class);
    target.ll_mIdentifierCode = Utils.findRequiredViewAsType(source, R.id.ll_mIdentifierCode, "field 'll_mIdentifierCode'", LinearLayout.class);
    target.sw_download_set = Utils.findRequiredViewAsType(source, R.id.sw_download_set, "field 'sw_download_set'", SwitchCompat.class);
    // Field names do not always match the ids. swDarkSet comes from sw_dark_set, mine_xbanner from
    // personal_main_xbanner, loginFlase from personal_login_false and personVipGet from
    // persion_vip_get.
    target.swDarkSet = Utils.findRequiredViewAsType(source, R.id.sw_dark_set, "field 'swDarkSet'", SwitchCompat.class);
    target.mine_xbanner = Utils.findRequiredViewAsType(source, R.id.personal_main_xbanner, "field 'mine_xbanner'", XBanner.class);
    target.personal_main_xbanner_sdk = Utils.findRequiredViewAsType(source, R.id.personal_main_xbanner_sdk, "field 'personal_main_xbanner_sdk'", FrameLayout.class);
    target.loginFlase = Utils.findRequiredViewAsType(source, R.id.personal_login_false, "field 'loginFlase'", LinearLayout.class);
    target.loginTrue = Utils.findRequiredViewAsType(source, R.id.personal_login_true, "field 'loginTrue'", LinearLayout.class);
    // persion_vip_get is a different id from persional_main_vip_get further down. This one only
    // fills a field; the other only gets a click listener.
    target.personVipGet = Utils.findRequiredViewAsType(source, R.id.persion_vip_get, "field 'personVipGet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_invite_code, "field 'bt_invite_code' and method 'onViewClicked'");
    target.bt_invite_code = Utils.castView(view, R.id.bt_invite_code, "field 'bt_invite_code'", TextView.class);
    inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each id gets a click listener but no fragment field. The description therefore
    // names only the method, and no cast is done.
    view = Utils.findRequiredView(source, R.id.bt_changer_ad_model, "method 'onViewClicked'");
    changerAdModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_login_ok, "method 'onViewClicked'");
    loginOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_register_ok, "method 'onViewClicked'");
    registerOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.persional_main_vip_get, "method 'onViewClicked'");
    vipGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_user_save, "method 'onViewClicked'");
    userSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invite_money, "method 'onViewClicked'");
    inviteMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pianpian, "method 'onViewClicked'");
    pianpianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invite_friends, "method 'onViewClicked'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_qr, "method 'onViewClicked'");
    scanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_points_record, "method 'onViewClicked'");
    pointsRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_feed_back, "method 'onViewClicked'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_play_record, "method 'onViewClicked'");
    playRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check_version, "method 'onViewClicked'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copying target into a local and nulling the field before any other work means a second call
   * throws IllegalStateException at the guard. It never reaches views that were already released.
   */
  @Override
  public void unbind() {
    PersonalMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so the fragment no longer holds the view hierarchy.
    // Any fragment code that reads them after unbind will see null.
    target.bottom_radio_sign_in_points = null;
    target.tv_personal_nick_name = null;
    target.bt_version_number = null;
    target.bt_clear_cache_size = null;
    target.bt_pianpian_new_msg = null;
    target.tv_vip_end_time = null;
    target.iv_vip_icon = null;
    target.iv_user_profile = null;
    target.tv_mIdentifierCode = null;
    target.ll_mIdentifierCode = null;
    target.sw_download_set = null;
    target.swDarkSet = null;
    target.mine_xbanner = null;
    target.personal_main_xbanner_sdk = null;
    target.loginFlase = null;
    target.loginTrue = null;
    target.personVipGet = null;
    target.bt_invite_code = null;

    // Every stored view is non-null here, because the constructor either set it or threw. Each
    // listener is cleared before its reference is dropped, so the view no longer keeps this
    // binding and the fragment reachable through the anonymous listener.
    signInPointsView.setOnClickListener(null);
    signInPointsView = null;
    userProfileView.setOnClickListener(null);
    userProfileView = null;
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    changerAdModelView.setOnClickListener(null);
    changerAdModelView = null;
    loginOkView.setOnClickListener(null);
    loginOkView = null;
    registerOkView.setOnClickListener(null);
    registerOkView = null;
    vipGetView.setOnClickListener(null);
    vipGetView = null;
    userSaveView.setOnClickListener(null);
    userSaveView = null;
    inviteMoneyView.setOnClickListener(null);
    inviteMoneyView = null;
    pianpianView.setOnClickListener(null);
    pianpianView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    scanQrView.setOnClickListener(null);
    scanQrView = null;
    pointsRecordView.setOnClickListener(null);
    pointsRecordView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    playRecordView.setOnClickListener(null);
    playRecordView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
  }
}
