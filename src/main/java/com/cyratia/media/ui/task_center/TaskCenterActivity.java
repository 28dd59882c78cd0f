/*
 * Shows a task center screen with two tabs, a points tab and a money tab, fills it from a
 * TaskCenterPresenter, and routes taps to other screens or to a point exchange. createdViewByBase
 * builds the toolbar and the presenter. initView resets to the points tab and requests task data,
 * money and points, and the presenter answers through the result callbacks, which write into the
 * bound views. Task progress text, done buttons and the invite money kept in inviteMoney come only
 * from resultTaskCenterData through initTaskText. A network error or null data ends in the same
 * time-out toast and leaves the views as they were.
 */
package com.cyratia.media.ui.task_center;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.color.MaterialColors;
import com.jp3.xg2.R;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.bean.ZfbMoneyBean;
import com.cyratia.media.net.bean.point.PointInfo;
import com.cyratia.media.ui.AppScoreRuleActivity;
import com.cyratia.media.ui.invite_friends.InviteFriendActivity;
import com.cyratia.media.ui.signin.SigninActivity;
import com.cyratia.media.ui.vip_money.InviteFriendsGetMoneyActivity;
import com.cyratia.media.ui.vip_money.VipMoneyActivity;
import com.cyratia.media.utils.tools.StringUtils;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.views.CustomDialog;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterActivity extends BaseActivity implements TaskCenterContract.View {
    @BindView(R.id.task_center_content)
    LinearLayout taskCenterContent;
    @BindView(R.id.task_core)
    TextView taskCore;
    @BindView(R.id.task_core_include)
    LinearLayout taskCoreInclude;
    @BindView(R.id.task_money)
    TextView taskMoney;
    @BindView(R.id.task_money_include)
    LinearLayout taskMoneyInclude;
    @BindView(R.id.task_core_num)
    TextView taskCoreNum;
    @BindView(R.id.task_money_num)
    TextView taskMoneyNum;
    @BindView(R.id.task_money_num2)
    TextView taskMoneyNum2;
    @BindView(R.id.task_share_msg)
    TextView shareMsg;
    @BindView(R.id.task_play_msg)
    TextView playMsg;
    @BindView(R.id.task_down_msg)
    TextView downMsg;
    @BindView(R.id.task_coll_msg)
    TextView collMsg;
    @BindView(R.id.task_ad_msg)
    TextView adMsg;
    @BindView(R.id.task_money_core)
    TextView taskMoneyCore;
    @BindView(R.id.task_money_invite)
    TextView taskMoneyInvite;

    @BindView(R.id.task_share_todo)
    Button shareTodo;
    @BindView(R.id.task_play_todo)
    Button playTodo;
    @BindView(R.id.task_down_todo)
    Button downTodo;
    @BindView(R.id.task_coll_todo)
    Button collTodo;
    @BindView(R.id.task_ad_todo)
    Button adTodo;
    @BindView(R.id.task_sign_todo)
    Button signTodo;

    @BindView(R.id.task_ad_msg_comments)
    TextView task_ad_msg_comments;
    @BindView(R.id.task_to_money)
    Button task_to_money;
    @BindView(R.id.task_to_core)
    Button task_to_core;
    @BindView(R.id.task_to_money2)
    Button task_to_money2;


    @BindView(R.id.tip_score)
    View tipScore;
    @BindView(R.id.tip_money)
    View tipMoney;
    /**
     * Invite money as text, passed to InviteFriendsGetMoneyActivity from the money tab; it stays
     * "0" until initTaskText has run with task data, so a tap before the first answer sends "0".
     */
    String inviteMoney = "0";


    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_task_center;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        setToolBarBottomLineVisibility(false);
        initToolBar("", getStringByResId(R.string.task_center));
        setToolBarTitleColor(R.color.white);
        findViewById(R.id.base_toolbar).setBackgroundResource(R.color.colorPrimary);
        setToolBarLeftView(R.mipmap.icon_toleft);

        // The new presenter is not stored here; mPresenter must already be set through
        // setPresenter when start() runs, or this call throws a NullPointerException.
        new TaskCenterPresenter(this, this);
        mPresenter.start();
    }

    @Override
    public void initView() {
        // Starts on the points tab; like createdViewByBase this needs mPresenter set, and each of
        // the three requests below answers through its own result callback.
        showDefaultCore();

        mPresenter.getTaskCenterData();
        mPresenter.getMoney();
        mPresenter.getPointCore();

    }


    /**
     * Every id listed here has a case in the switch, and the binding class forwards each of these
     * views' clicks to this method.
     */
    @OnClick({R.id.task_core, R.id.task_money, R.id.task_share_todo,
            R.id.task_play_todo, R.id.task_down_todo, R.id.task_coll_todo, R.id.task_ad_todo,
            R.id.task_sign_todo, R.id.task_invite_todo, R.id.task_to_money,
            R.id.task_to_core, R.id.task_ad_todo_comments, R.id.task_to_guize, R.id.task_to_money2})

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_core:
                showDefaultCore();
                break;
            case R.id.task_money:
                // The money tab is the mirror of showDefaultCore: each view touched here gets the
                // opposite state, so adding a view to one tab means changing both places. The
                // unselected tab text uses the theme's black_white attribute and falls back to
                // white if the theme does not define it.
                int black_white = MaterialColors.getColor(TaskCenterActivity.this, R.attr.black_white, Color.WHITE);

                taskCore.setSelected(false);
                taskCore.setTextColor(black_white);

                taskMoney.setSelected(true);
                taskMoney.setTextColor(Color.WHITE);

                task_to_money2.setVisibility(View.VISIBLE);
                task_to_money.setVisibility(View.GONE);
                task_to_core.setVisibility(View.GONE);
                tipMoney.setVisibility(View.VISIBLE);
                tipScore.setVisibility(View.GONE);


                taskCoreInclude.setVisibility(View.GONE);
                taskMoneyInclude.setVisibility(View.VISIBLE);

                // Both numbers of the points tab are hidden here, and only taskMoneyNum2, the
                // invite money written by initTaskText, stays visible.
                taskMoneyNum.setVisibility(View.GONE);
                taskCoreNum.setVisibility(View.GONE);

                taskMoneyNum2.setVisibility(View.VISIBLE);

                break;


            case R.id.task_sign_todo:
                redirectActivity(SigninActivity.class);
                break;

            case R.id.task_share_todo:
            case R.id.task_play_todo:
            case R.id.task_down_todo:
            case R.id.task_coll_todo:
            case R.id.task_ad_todo:
            case R.id.task_ad_todo_comments:
                // These six task buttons share one action: 200 ms later, on the main thread
                // through the content view's queue, post SwitchMainTab and then finish this
                // activity; a button already marked done by initTaskBg still does this.
                taskCenterContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EvenBusEven.SwitchMainTab());
                        finish();
                    }
                }, 200);
                break;
            // Unlike sign-in, invite leaves the task center at once: the new screen is started and
            // this one finished in the same click.
            case R.id.task_invite_todo:
                redirectActivity(InviteFriendActivity.class);
                finish();
                break;

            case R.id.task_to_money:
                redirectActivity(VipMoneyActivity.class);
                break;

            case R.id.task_to_money2:
                // Passes the last invite money string under XGConstant.KEY_DATA, for example "12"
                // after task data with invite money 12, or "0" before any task data arrived.
                Bundle mBundle = new Bundle();
                mBundle.putString(XGConstant.KEY_DATA, inviteMoney);
                redirectActivity(InviteFriendsGetMoneyActivity.class, mBundle);
                break;
            case R.id.task_to_core:
                // Only opens the dialog; the exchange request goes out only when the dialog's
                // input passes its check.
                ShowExchangerDialog();
                break;
            case R.id.task_to_guize:
                redirectActivity(AppScoreRuleActivity.class);
                break;
        }
    }

    /**
     * Points tab, also used as the start state: selects taskCore, shows the two exchange buttons,
     * the score tip, the core include and both number views, and hides the money-tab views.
     */
    public void showDefaultCore() {
        int black_white = MaterialColors.getColor(TaskCenterActivity.this, R.attr.black_white, Color.WHITE);

        taskCore.setSelected(true);
        taskCore.setTextColor(Color.WHITE);

        taskMoney.setSelected(false);
        taskMoney.setTextColor(black_white);

        task_to_money2.setVisibility(View.GONE);
        task_to_money.setVisibility(View.VISIBLE);
        task_to_core.setVisibility(View.VISIBLE);
        tipMoney.setVisibility(View.GONE);
        tipScore.setVisibility(View.VISIBLE);

        taskCoreInclude.setVisibility(View.VISIBLE);
        taskMoneyInclude.setVisibility(View.GONE);

        taskMoneyNum.setVisibility(View.VISIBLE);
        taskCoreNum.setVisibility(View.VISIBLE);

        taskMoneyNum2.setVisibility(View.GONE);
    }

    @Override
    protected void onClickTitleBack() {
        //返回
        goBackByQuick();
    }

    /**
     * isFinisher is not read; an error flag and a null bean both lead to the same time-out toast,
     * and only a non-null bean reaches initTaskText.
     */
    @Override
    public void resultTaskCenterData(TaskCenterBean data, boolean isError, boolean isFinisher) {
        if (isError) {
            ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out), Gravity.BOTTOM);
        } else {
            if (data != null) {
                initTaskText(data);
            } else {
                ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out), Gravity.BOTTOM);
            }
        }
    }


    /**
     * Empty: taskCoreNum is set only by initTaskText, so an exchange also asks for the task data
     * again.
     */
    @Override
    public void resultPointCore(PointInfo data, boolean isError) {

    }

    @Override
    public void resultgetMoney(ZfbMoneyBean data, boolean isError, boolean isFinisher, int total_money) {
        if (isError) {
            ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out), Gravity.BOTTOM);
        } else {
            taskMoneyNum.setText(total_money + "");
        }
    }

    @Override
    public void resultSign(int code, String msg, boolean isError) {
        if (isError) {
            ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out), Gravity.BOTTOM);
        } else {
            if (code == 1) {
                // Here the button keeps the generic done text from initTaskBg, while initTaskText
                // additionally sets task_sign_done on it.
                initTaskBg(signTodo);
                mPresenter.getPointCore();
            }

            ToastUtil.showToastLong(msg, Gravity.BOTTOM);
        }
    }

    @Override
    public void resultExchange(int code, String msg, boolean isError) {
        if (isError) {
            ToastUtil.showToastLong(getStringByResId(R.string.net_error_for_time_out), Gravity.BOTTOM);
        } else {
            // After a successful exchange, both balances and the task data (the shown points) are
            // requested again.
            if (code == 1) {
                mPresenter.getTaskCenterData();
                mPresenter.getPointCore();
                mPresenter.getMoney();
            }

            ToastUtil.showToastLong(msg, Gravity.BOTTOM);
        }
    }

    /**
     * Casts to TaskCenterPresenter, so any other implementation of the contract throws
     * ClassCastException here.
     */
    @Override
    public void setPresenter(TaskCenterContract.Presenter presenter) {
        mPresenter = (TaskCenterPresenter) presenter;
    }

    private TaskCenterPresenter mPresenter;

    /**
     * Requires getTask() and each of its task objects to be non-null, or a NullPointerException
     * stops the update partway. Each line shows count and total in brackets before a resource
     * suffix: a count of 3 with a total of 5 shows "(3/5)" followed by the suffix text.
     */
    public void initTaskText(TaskCenterBean data) {
        shareMsg.setText("(" + data.getTask().getShare_mov().getCount() + "/" + data.getTask().getShare_mov().getTotal() + ")" + getStringByResId(R.string.task_day2core));
        playMsg.setText("(" + data.getTask().getWatch_mov().getCount() + "/" + data.getTask().getWatch_mov().getTotal() + ")" + getStringByResId(R.string.task_day2core));
        downMsg.setText("(" + data.getTask().getDownload_mov().getCount() + "/" + data.getTask().getDownload_mov().getTotal() + ")" + getStringByResId(R.string.task_day2core));
        collMsg.setText("(" + data.getTask().getCollect_mov().getCount() + "/" + data.getTask().getCollect_mov().getTotal() + ")" + getStringByResId(R.string.task_day1core));
        adMsg.setText("(" + data.getTask().getAdvertise_mov().getCount() + "/" + data.getTask().getAdvertise_mov().getTotal() + ")" + getStringByResId(R.string.task_day30core));

        // The sign point and the invite count are placed between fixed Chinese labels; the invite
        // money is kept both as shown text and in inviteMoney for the money-tab redirect.
        taskMoneyCore.setText("积分 +" + data.getTask().getSign_point());
        taskMoneyInvite.setText("已成功邀请" + data.getTask().getInvite_num() + "位用户");
        taskMoneyNum2.setText(data.getTask().getInvite_money() + "");

        inviteMoney = data.getTask().getInvite_money() + "";


        taskCoreNum.setText(data.getTask().getJp_point() + "");

        // The comment task gets progress text but no button state below.
        task_ad_msg_comments.setText("(" + data.getTask().getComment_mov().getCount() + "/" + data.getTask().getComment_mov().getTotal() + ")" + getStringByResId(R.string.task_day20core_comments2));

        // Buttons are only ever switched to done, never back, so a later answer with a lower count
        // leaves a done button unchanged. A count equal to the total counts as done: 5/5 and 6/5
        // both grey the button, 4/5 does not.
        if (data.getTask().isMission_sign_in()) {
            initTaskBg(signTodo);
            signTodo.setText(getStringByResId(R.string.task_sign_done));
        }
        if (data.getTask().getShare_mov().getCount() >= data.getTask().getShare_mov().getTotal()) {
            initTaskBg(shareTodo);
        }

        if (data.getTask().getWatch_mov().getCount() >= data.getTask().getWatch_mov().getTotal()) {
            initTaskBg(playTodo);
        }

        if (data.getTask().getDownload_mov().getCount() >= data.getTask().getDownload_mov().getTotal()) {
            initTaskBg(downTodo);
        }
        if (data.getTask().getCollect_mov().getCount() >= data.getTask().getCollect_mov().getTotal()) {
            initTaskBg(collTodo);
        }
        if (data.getTask().getAdvertise_mov().getCount() >= data.getTask().getAdvertise_mov().getTotal()) {
            initTaskBg(adTodo);
        }


    }

    /**
     * Marks a button as done by background, grey text and done text; the click handler stays, so
     * the button still runs its case in onViewClicked.
     */
    public void initTaskBg(Button button) {
        button.setBackgroundResource(R.drawable.btn_vip_task_exchange_bg_success);
        button.setTextColor(XGApplication.getColorByResId(R.color.colorGray5));
        button.setText(getStringByResId(R.string.task_center_done));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds a new dialog on each call; it stays open until a valid number is sent or cancel is
     * pressed.
     */
    public void ShowExchangerDialog() {
        final CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.task_center_exchanger_dialog);
        dialog.show();
        TextView exchangerCancel = dialog.findViewById(R.id.exchanger_cancel);
        TextView exchangerOk = dialog.findViewById(R.id.exchanger_ok);

        exchangerCancel.setText(getStringByResId(R.string.task_exchanger_cancel));
        exchangerOk.setText(getStringByResId(R.string.task_exchanger_ok));

        final EditText numberEx = dialog.findViewById(R.id.exchanger_number);

        // Accepted input is a trimmed positive int divisible by 10: 30 passes, while 25, 0, -20,
        // spaces only or text that is not an int get the hint toast.
        exchangerOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //积分兑换
                int number = 0;
                // A parse failure leaves number at 0, which the number > 0 test then rejects;
                // "3000000000" overflows int, fails to parse and so also gets the hint toast.
                try {
                    number = Integer.parseInt(numberEx.getText().toString().trim());
                } catch (NumberFormatException ignored) {
                }
                if (!StringUtils.isEmpty(numberEx.getText()) && number > 0 && ((number % 10) == 0)) {
                    // The dialog closes only on valid input, and the server's answer arrives later
                    // in resultExchange.
                    mPresenter.getExchange(number);
                    dialog.dismiss();
                } else {
                    ToastUtil.showToastShort(getStringByResId(R.string.task_exchanger_input));
                }


            }
        });
        // Cancel only closes the dialog; no request is made.
        exchangerCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


}
