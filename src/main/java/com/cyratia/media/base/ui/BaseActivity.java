/*
 * Base Activity that wraps each screen's layout in a shared shell, applies the saved night mode,
 * binds ButterKnife views and records which Activity is in front. Subclasses supply a layout id
 * and a post-setup hook. onCreate calls them in a fixed order around shell inflation and binding.
 * The package-private static dialog helpers are shared with BaseFragment, which passes its own
 * Context and keeps its own loading dialog.
 */
package com.cyratia.media.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import androidx.appcompat.app.AppCompatDelegate;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.mvp.BaseNetView;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.utils.views.CustomDialog;
import com.cyratia.media.utils.views.MessageButtonDialog;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity 的父类。
 * 页面布局（getContentViewByBase）放在 R.layout.activity_base 的 base_content 里，
 * 上面是公共标题栏（toolbar_left_tv / toolbar_title / toolbar_right_tv / toolbar_split_line），
 * 调用 initToolBar 后才显示。
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseNetView {

    /** 登录页 */
    static final String LOGIN_ACTIVITY = "com.cyratia.media.ui.bind_phone.LoginActivity";

    /** 界面在前台 */
    protected boolean isActive;
    /** 当前在前台的界面 */
    private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private Unbinder unbinder;
    /**
     * Reused loading dialog. It is created lazily on the first show and dismissed again in
     * onDestroy.
     */
    private Dialog loadingDialog;

    /**
     * Called before ButterKnife binding, so views from the returned layout can be bound by
     * annotation.
     */
    public abstract int getContentViewByBase(Bundle savedInstanceState);

    /**
     * Runs last in onCreate, after the back handler and binding, so bound fields are already set.
     */
    public abstract void createdViewByBase(Bundle savedInstanceState);

    /** 标题栏返回 */
    protected void onClickTitleBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 深色模式（"KEY_IS_DRAK"，启动时读入 XGConstant.isDarkMode）
        getDelegate().setLocalNightMode(XGConstant.isDarkMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // Night mode is set before super.onCreate and before any inflation, so the shell and page
        // are inflated with the chosen mode.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // attachToRoot is true, so the page layout is added directly under base_content and the
        // return value is not needed.
        LayoutInflater.from(this).inflate(getContentViewByBase(savedInstanceState),
                (ViewGroup) findViewById(R.id.base_content), true);
        // The left title text acts as a back button from creation on, even while the bar is
        // hidden. Subclasses change its action by overriding onClickTitleBack.
        findViewById(R.id.toolbar_left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTitleBack();
            }
        });
        // Binding runs after both the shell and the page are inflated, so annotated fields may
        // refer to views in either.
        unbinder = ButterKnife.bind(this);
        createdViewByBase(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // Each resume replaces the weak reference, so getResumedActivity returns the Activity that
        // resumed last, or null once it is collected. Pausing does not clear it.
        resumedActivity = new WeakReference<Activity>(this);
    }

    /** 当前在前台的界面，没有时为 null */
    public static Activity getResumedActivity() {
        return resumedActivity.get();
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog only if it is showing. If it was never created, this does
        // nothing.
        showLoadingDialog(false);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public boolean isActive() {
        return isActive;
    }

    /** 上一页传来的参数，没有时为空 Bundle */
    public Bundle getBundle() {
        Bundle bundle = getIntent().getExtras();
        return bundle == null ? new Bundle() : bundle;
    }

    public void redirectActivity(Class<?> cls) {
        redirectActivity(cls, null);
    }

    public void redirectActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // With a null bundle the Activity starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public String getStringByResId(int resId) {
        return getString(resId);
    }

    public <T extends View> T findByID(int id) {
        return findViewById(id);
    }

    /** 右侧文字由页面自己设置（没有文字时不显示内容） */
    public void initToolBar(String left, String title) {
        // Shows both the back text and the right text view.
        initToolBar(left, title, true, true);
    }

    /**
     * @param showBack  显示返回
     * @param showRight 显示右侧文字
     */
    public void initToolBar(String left, String title, boolean showBack, boolean showRight) {
        findViewById(R.id.base_toolbar).setVisibility(View.VISIBLE);
        TextView leftTv = findViewById(R.id.toolbar_left_tv);
        // A null or empty left text falls back to the toolbar_back string.
        leftTv.setText(TextUtils.isEmpty(left) ? getString(R.string.toolbar_back) : left);
        // INVISIBLE keeps the left view's space in the layout, while the right view is removed
        // with GONE.
        leftTv.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.toolbar_right_tv).setVisibility(showRight ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.toolbar_title)).setText(title);
    }

    public void setToolBarBottomLineVisibility(boolean visible) {
        findViewById(R.id.toolbar_split_line).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * colorRes is a color resource id resolved through the application context, not an ARGB value.
     */
    public void setToolBarTitleColor(int colorRes) {
        ((TextView) findViewById(R.id.toolbar_title)).setTextColor(XGApplication.getColorByResId(colorRes));
    }

    public void setToolBarLeftView(int drawableRes) {
        TextView leftTv = findViewById(R.id.toolbar_left_tv);
        // Clearing the text leaves only the drawable at the start. The click handler set in
        // onCreate still applies.
        leftTv.setText("");
        leftTv.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    /** 关闭（带淡出动画） */
    public void goBackBySlowly() {
        finish();
        // The transition override comes right after finish, so it applies to this closing
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** 关闭（无动画） */
    public void goBackByQuick() {
        finish();
        // Zero resource ids mean no animation for this finish.
        overridePendingTransition(0, 0);
    }

    public void finishActivity(Activity activity) {
        activity.finish();
    }

    public void showLoadingDialog(boolean show) {
        // The helper returns the same dialog or a newly created one. It is stored so later calls
        // reuse or dismiss it.
        loadingDialog = showLoadingDialog(this, loadingDialog, show, null);
    }

    /** 未登录提示，确定后去登录页 */
    public void LoginDialog() {
        showLoginDialog(this);
    }

    /** 广告奖励提示 */
    public void AdScoreDeteleDialog() {
        showAdScoreDialog(this);
    }

    /**
     * Hiding only dismisses a dialog that is showing and returns it unchanged, possibly null.
     * Showing creates the dialog once, not cancelable by outside taps. It then sets the message,
     * using the loading string when msg is null or empty, and shows it.
     */
    static Dialog showLoadingDialog(Context context, Dialog dialog, boolean show, String msg) {
        if (!show) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return dialog;
        }
        if (dialog == null) {
            dialog = new CustomDialog(context, R.style.customDialog, R.layout.dialog_loading);
            dialog.setCanceledOnTouchOutside(false);
        }
        TextView msgTv = dialog.findViewById(R.id.dialog_loading_msg);
        msgTv.setText(TextUtils.isEmpty(msg) ? context.getString(R.string.loading) : msg);
        dialog.show();
        return dialog;
    }

    static void showLoginDialog(final Context context) {
        new MessageButtonDialog<>(context, context.getString(R.string.message_dialog_title),
                context.getString(R.string.login_dialog_msg), false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                // The login screen is started by class name, so this class needs no compile-time
                // reference to it. The extra TAG_DEFAULT_INDEX_NEW is set to 1.
                Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
                intent.putExtra("TAG_DEFAULT_INDEX_NEW", 1);
                context.startActivity(intent);
            }

            // Cancel runs no extra action here.
            @Override
            public void btnNo(MessageButtonDialog dialog) {
            }
        }).show();
    }

    static void showAdScoreDialog(Context context) {
        // A new dialog is built on each call, and here only its ok button closes it.
        final CustomDialog dialog = new CustomDialog(context, R.style.customDialog, R.layout.dialog_ad_score);
        dialog.findViewById(R.id.dialog_ad_score_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
