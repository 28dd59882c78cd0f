/*
 * Settings screen for the signed-in user: it shows the stored nickname, avatar, phone and email,
 * and opens screens to change the nickname or password, bind a phone or email, pick a new avatar,
 * or log out. Data comes in from SharedPreferences in initView and from activity results. The
 * isBindPhone and isBindEmail flags are set in both places and decide whether a bind click opens a
 * screen or only shows a toast. The avatar path runs through a permission check, a bottom sheet,
 * the camera or gallery, PreviewActivity for cropping, and then updateAvatar, which saves the
 * bitmap and hands its path to the presenter. mPresenter is assigned only in setPresenter, so it
 * must already be set when createdViewByBase calls start.
 */
package com.cyratia.media.ui.personal_setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.bind_phone.EmailBindActivity;
import com.cyratia.media.ui.bind_phone.PhoneBindActivity;
import com.cyratia.media.ui.modify.ModifyNickNameActivity;
import com.cyratia.media.ui.modify_pw.ModifyPasswordActivity;
import com.cyratia.media.ui.personal_setting.contract.PersonalSettingContract;
import com.cyratia.media.ui.personal_setting.presenter.PersonalSettingPresenter;
import com.cyratia.media.utils.tools.GetPath;
import com.cyratia.media.utils.tools.GsonUtil;
import com.cyratia.media.utils.tools.RxPermissionsUtil;
import com.cyratia.media.utils.tools.SDCardUtils;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.manager.DomainManager;
import com.cyratia.media.utils.tools.media.MediaUtils;
import com.cyratia.media.utils.tools.media.PreviewActivity;
import com.cyratia.media.utils.views.RemindDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class PersonalSettingActivity extends BaseActivity implements PersonalSettingContract.View {

    /**
     * Stays null when no user info is stored. initView treats that as empty and shows the default
     * avatar.
     */
    String avatar_path;
    /**
     * Each flag becomes true once stored info or a bind result shows a phone or an email. Nothing
     * here sets a flag back to false, so from then on that bind row only shows a toast.
     */
    boolean isBindPhone = false;
    boolean isBindEmail = false;

    private PersonalSettingPresenter mPresenter;
    @BindView(R.id.tv_modify_nickname)
    TextView tv_modify_nickname;
    @BindView(R.id.iv_user_profile)
    ImageView iv_user_profile;
    @BindView(R.id.person_login_phone_add_eamil)
    LinearLayout person_login_phone_add_eamil;
    @BindView(R.id.setting_bind_phone)
    LinearLayout setting_bind_phone;
    @BindView(R.id.setting_bind_email)
    LinearLayout setting_bind_email;

    @BindView(R.id.tv_bind_email_number)
    TextView tv_bind_email_number;
    @BindView(R.id.tv_bind_phone_number)
    TextView tv_bind_phone_number;

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.setting_ui), true, false);
        // The new presenter is not kept from this expression; mPresenter is filled only through
        // setPresenter. The next line therefore relies on the presenter's construction having
        // called setPresenter, otherwise start throws a NullPointerException.
        new PersonalSettingPresenter(this, this);
        mPresenter.start();

        // XGConstant.Hide_Email_ alone decides whether the whole phone-and-email binding block is
        // shown.
        if (XGConstant.Hide_Email_) {
            person_login_phone_add_eamil.setVisibility(View.GONE);
        }else {
            person_login_phone_add_eamil.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onClickTitleBack(){
        finish();
    }

    /**
     * Asks the presenter for user info each time the screen comes back to the front. This includes
     * returning from the nickname, password and bind screens opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getUserInfo();
    }

    /**
     * Fills the header from the stored user object and the bind rows from the JSON saved under
     * "userInfonew"; the two are read through separate calls.
     */
    @Override
    public void initView() {
        setToolBarBottomLineVisibility(false);
        if (null != SharedPreferencesUtil.getInstance().getUserInfo()) {
            tv_modify_nickname.setText(SharedPreferencesUtil.getInstance().getUserInfo().getNickname());
            avatar_path = SharedPreferencesUtil.getInstance().getUserInfo().getAvatar();
        }

        // An empty or null avatar_path shows the bundled avatar directly. Otherwise the path is
        // loaded into iv_user_profile through XGUtil, with R.mipmap.avatar passed as both drawable
        // arguments.
        if (!TextUtils.isEmpty(avatar_path))
            XGUtil.testRefererWithError(this, avatar_path, iv_user_profile,R.mipmap.avatar, R.mipmap.avatar);
        else
            iv_user_profile.setImageResource(R.mipmap.avatar);

        //是否已绑定手机
        String userInfo_json = SharedPreferencesUtil.getInstance().getString("userInfonew", null);
        // A missing key yields null, which leaves both flags false and both number views as the
        // layout set them. The JSON is parsed again for the email check below, each time into a
        // new UserInfo.
        if (null != userInfo_json){
            UserInfo userInfo = GsonUtil.toClass(userInfo_json, UserInfo.class);
            // Only a non-empty phone counts as bound; an empty string leaves isBindPhone false and
            // the text untouched.
            if (!TextUtils.isEmpty(userInfo.getPhone())){
                isBindPhone = true;
                tv_bind_phone_number.setText(userInfo.getPhone());
            }
        }

        //是否已绑定email
        if (null != userInfo_json){
            UserInfo userInfo = GsonUtil.toClass(userInfo_json, UserInfo.class);
            if (!TextUtils.isEmpty(userInfo.getEmail())){
                isBindEmail = true;
                tv_bind_email_number.setText(userInfo.getEmail());
            }
        }
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_personal_setting;
    }


    /**
     * The cast throws ClassCastException for any Presenter that is not a PersonalSettingPresenter.
     */
    @Override
    public void setPresenter(PersonalSettingContract.Presenter presenter) {
        mPresenter = (PersonalSettingPresenter) presenter;
    }

    /**
     * All six ids are routed to this method. An id not matched by the switch does nothing.
     */
    @OnClick({R.id.setting_bind_phone, R.id.setting_bind_email, R.id.v_modify_pw, R.id.btn_modify_avatar_icon, R.id.bt_personal_logout, R.id.tv_modify_nickname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_nickname:
                // 修改昵称
                redirectActivity(ModifyNickNameActivity.class);
                break;
            case R.id.v_modify_pw:
                this.modify_pw();
                break;
            // Storage and camera permissions are requested before the menu opens, and again when
            // an option in it is chosen. A false result simply leaves the menu unopened.
            case R.id.btn_modify_avatar_icon:
                //判断读写权限
                CheckPermissions(new RxPermissionsUtil.RxPermissionsBack() {
                    @Override
                    public void successBack(boolean success) {
                        if (success) showSelectPicMenu();
                    }
                });

                break;
            case R.id.bt_personal_logout:
                this.logout();
                break;

            // An already bound phone gets a toast. Otherwise the bind screen starts with
            // BIND_PHONE_TYPE, and its result, carrying the number under BIND_PHONE_STR, is
            // handled in onActivityResult.
            case R.id.setting_bind_phone:
                //跳到绑定页面
                if (isBindPhone){
                    ToastUtil.showToastLong("已经绑定了手机号啦~");
                }else {
                    Intent bindIntent = new Intent(getApplicationContext(), PhoneBindActivity.class);
                    startActivityForResult(bindIntent,XGConstant.BIND_PHONE_TYPE);
                }

                break;
            // Same pattern as the phone row, using BIND_EMAIL_TYPE and BIND_EMAIL_STR.
            case R.id.setting_bind_email:
                //跳到绑定页面

                if (isBindEmail){
                    ToastUtil.showToastLong("已经绑定了邮箱啦~");
                }else {
                    Intent bindIntent = new Intent(getApplicationContext(), EmailBindActivity.class);
                    startActivityForResult(bindIntent,XGConstant.BIND_EMAIL_TYPE);
                }
                break;

        }
    }

    /**
     * Requests read and write external storage plus camera in a single call through
     * RxPermissionsUtil. The callback receives one boolean, and every caller in this class
     * continues only when it is true.
     */
    private void CheckPermissions(RxPermissionsUtil.RxPermissionsBack rxPermissionsBack) {
        String[] permission = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
        RxPermissionsUtil rxPermissionsUtil = new RxPermissionsUtil(this);
        rxPermissionsUtil.rxPermissionsBack(rxPermissionsBack, permission);
    }

    //选择获取的图片来源
    private void showSelectPicMenu() {
        // The dialog is final so the listeners below can dismiss it. Each option closes it right
        // after asking for permission, without waiting for the answer.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        final View sheetView = getLayoutInflater().inflate(R.layout.dialog_bottom_select_avatar_sheet, null);
        ImageView iv_take_pic = sheetView.findViewById(R.id.iv_take_pic);
        ImageView iv_photo_album = sheetView.findViewById(R.id.iv_photo_album);
        ImageView iv_cancel = sheetView.findViewById(R.id.iv_cancel);

        iv_take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态权限请求
                CheckPermissions(new RxPermissionsUtil.RxPermissionsBack() {
                    @Override
                    public void successBack(boolean success) {
                        // The camera is started only from the permission callback, and its result
                        // arrives under TAKE_PICTURE.
                        if (success) startActivityForResult(MediaUtils.TakePictureIntent(), MediaUtils.TAKE_PICTURE);
                    }
                });

                if ((dialog!=null)&&dialog.isShowing()){
                    dialog.dismiss();
                } }
        });

        iv_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动态权限请求
                CheckPermissions(new RxPermissionsUtil.RxPermissionsBack() {
                    @Override
                    public void successBack(boolean success) {
                        // The gallery picker is likewise started only after permission, and its
                        // result arrives under CHOOSE_PICTURE.
                        if (success) startActivityForResult(MediaUtils.ChoosePictureIntent(), MediaUtils.CHOOSE_PICTURE);
                    }
                });

                if ((dialog!=null)&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((dialog!=null)&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(sheetView);
        dialog.show();
    }


    //修改密码
    private void modify_pw() {
        redirectActivity(ModifyPasswordActivity.class);

    }

    //退出登录
    private void logout() {
        // Shows a confirmation dialog; only its OK button ends the session.
        RemindDialog dialog = new RemindDialog(this);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transform);
        View dialogView = View.inflate(this, R.layout.dialog_logout_check, null);
        TextView mTvOk = dialogView.findViewById(R.id.bt_ok);
        TextView mTvCancel = dialogView.findViewById(R.id.bt_cancel);

        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs in this order: the dialog closes, the stored "userInfonew" JSON is
                // removed, DomainManager is reinitialised, hasChangeUserSave is raised, and
                // CheckLoginDefault is posted on the default EventBus. RESULT_OK is set before
                // finish so the caller receives it.
                dialog.dismiss();
                //清除个人信息
                SharedPreferencesUtil.getInstance().remove("userInfonew");
                UpadateInit();
                XGConstant.hasChangeUserSave = true;
                EventBus.getDefault().post(new EvenBusEven.CheckLoginDefault());
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(dialogView);
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * RESULT_CANCELED is checked before the request code, so a cancel from any request, including
     * the bind screens and the crop, shows the cancel toast and changes nothing. Any other result
     * code goes on to the branch for its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            ToastUtil.showToastShort(getResources().getString(R.string.cancel_request), Gravity.BOTTOM);
            return;
        } else if (requestCode == MediaUtils.TAKE_PICTURE) {
            // 照相
            File picture = new File(GetPath.getNormalSDCardPath(), "temp.jpg");
            // The camera result is read from temp.jpg under GetPath.getNormalSDCardPath(), not
            // from data. Gallery results use the URI in data. Both go to startPhotoZoom, whose
            // CROP_SMALL_PICTURE result reaches updateAvatar when data is present.
            startPhotoZoom(Uri.fromFile(picture));
        } else if (requestCode == MediaUtils.CHOOSE_PICTURE) {
            // 从相册选择
            if (null != data)
                startPhotoZoom(data.getData());
        } else if (requestCode == MediaUtils.CROP_SMALL_PICTURE) {
            // 裁剪图片
            if (null != data) updateAvatar(data);
        }else if (requestCode == XGConstant.BIND_EMAIL_TYPE){
            // A bind result without data leaves the flag and text unchanged. With data, the
            // returned string is shown and further clicks on the row only show a toast.
            if (null != data){
                String emailStr = data.getExtras().getString(XGConstant.BIND_EMAIL_STR);
                isBindEmail = true;
                tv_bind_email_number.setText(emailStr);
            }
        }else if (requestCode == XGConstant.BIND_PHONE_TYPE){
            if (null != data){
                String phoneStr = data.getExtras().getString(XGConstant.BIND_PHONE_STR);
                isBindPhone = true;
                tv_bind_phone_number.setText(phoneStr);
            }
        }
    }

    //退出登录的时候重新初始化
    public void UpadateInit() {
        // Reinitialises DomainManager after logout, using a lifecycle transformer that ends when
        // this activity stops and a callback that does nothing on completion.
        DomainManager.getInstance().setLifecycleTransformer(bindUntilEvent(ActivityEvent.STOP), this, new DomainManager.Domaincallback() {
            @Override
            public void onCompleted() {
            }
        }).init();
    }


    // 保存并上传头像
    private void updateAvatar(Intent data) {
        // The cropped image comes back as encoded bytes in the "bitmap" extra. decodeByteArray
        // returns null for bytes it cannot decode, and in that case nothing is saved or uploaded.
        byte[] byte_temp = data.getByteArrayExtra("bitmap");
        Bitmap photo = BitmapFactory.decodeByteArray(byte_temp, 0, byte_temp.length);
        // The file is named after the stored identifier code, so code "A12" gives "A12.jpg", and
        // every new avatar for the same user reuses that name.
        String file_name = SharedPreferencesUtil.getInstance().getIdentifierCode() + ".jpg";
        if (null != photo) {
            String localPath = SDCardUtils.saveBitmap(photo, file_name, 100, 100); // 写入sd卡
            // Only a non-empty saved path is uploaded, and the presenter receives the local file
            // path rather than the bitmap.
            if (!TextUtils.isEmpty(localPath)) mPresenter.uploadAvatar(localPath);
        }
    }

    // 裁剪图片
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, MediaUtils.CROP_SMALL_PICTURE);
    }
}
