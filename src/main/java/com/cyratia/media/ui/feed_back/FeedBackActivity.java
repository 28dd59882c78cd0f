/*
 * Hosts a feedback form with a content field, a title field whose text is sent as the contact,
 * four selectable feedback types, a tappable service QQ number and a link that opens
 * QiuPianActivity. Setup installs a character filter on both text fields and styles the toolbar's
 * right-hand text as the submit control. Tapping a type option records typeInt and sets
 * checkIsChange. Submitting requires non-empty content and a chosen type, then sends a
 * FeedBackRequest through ApiImp and clears both fields on success.
 */
package com.cyratia.media.ui.feed_back;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.FeedBackRequest;
import com.cyratia.media.ui.feed_back.qiupian.QiuPianActivity;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.PackageUtils;
import com.cyratia.media.utils.tools.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 反馈
 */

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.feed_back_ed)
    EditText feedBackEd;
    @BindView(R.id.feed_back_title_ed)
    EditText feedBackTitleEd;
    @BindView(R.id.feed_back_qq)
    TextView feedBbackQQ;

    public static final int MAX_NUM = 200;
    @BindView(R.id.topic_item_question)
    TextView topicItemQuestion;
    @BindView(R.id.feed_rb1)
    RadioButton feedRb1;
    @BindView(R.id.feedll_rb1)
    LinearLayout feedllRb1;
    @BindView(R.id.feed_rb2)
    RadioButton feedRb2;
    @BindView(R.id.feedll_rb2)
    LinearLayout feedllRb2;
    @BindView(R.id.feed_rb3)
    RadioButton feedRb3;
    @BindView(R.id.feedll_rb3)
    LinearLayout feedllRb3;
    @BindView(R.id.feed_rb4)
    RadioButton feedRb4;
    @BindView(R.id.feedll_rb4)
    LinearLayout feedllRb4;
    @BindView(R.id.feedback_edit)
    EditText feedbackEdit;
    @BindView(R.id.feedback_changetext)
    TextView feedbackChangetext;
    @BindView(R.id.feed_new_video)
    TextView feedNewVideo;

    /**
     * Type code sent with the request: 1 to 4 for the first to fourth option, written by
     * onViewClicked2; it starts at 1 but only counts once checkIsChange is true.
     */
    int typeInt = 1;


    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.feed_back_title));
        findByID(R.id.toolbar_split_line).setVisibility(View.GONE);
        // Rejects any insertion that contains a character outside the allowed set and tells the
        // user with a toast.
        InputFilter filter = new InputFilter() {

            // Negated class: matches any character that is not an ASCII letter or digit, a CJK
            // ideograph in U+4E00–U+9FA5, an underscore, whitespace, or one of the listed ASCII
            // and full-width punctuation marks.
            Pattern emoji = Pattern.compile(
                    "[^a-zA-Z0-9\\u4E00-\\u9FA5_:：，,.。·?？!！\\s]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // find() scans the whole inserted text, so one disallowed character rejects all of
                // it: pasting "ab#" inserts nothing, because '#' is not in the allowed set.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtil.showToastShort("只能输入汉字,英文，数字");
                    // Returning an empty string replaces the insertion with nothing; returning
                    // null below keeps the input unchanged.
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's whole filter array, so any filter set earlier on these
        // fields no longer applies.
        feedBackEd.setFilters(new InputFilter[]{filter});
        feedBackTitleEd.setFilters(new InputFilter[]{filter});

        // Turns the toolbar's right-hand text into the submit control handled by onViewClicked;
        // the size 16 is in sp.
        toolbarRightTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
        toolbarRightTv.setText(getStringByResId(R.string.commit));
        toolbarRightTv.setTextSize(16);
        // Html.fromHtml renders the <u> tag, so the label appears underlined inside parentheses.
        feedNewVideo.setText(Html.fromHtml("(<u>" + "看最新求片" + "</u>)"));
        feedBackEd.setHint(getString(R.string.feed_back_hint));

        // Shows the same constant number that toQQ opens when this label is tapped.
        feedBbackQQ.setText(XGConstant.Default_SERVICE_QQ);
        feedBbackQQ.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        feedBbackQQ.setTextColor(Color.RED);
    }

    @Override
    protected void onClickTitleBack() {
        goBackBySlowly();
    }

    @OnClick({R.id.feed_back_qq, R.id.feed_rb1, R.id.feedll_rb1, R.id.feed_rb2, R.id.feedll_rb2, R.id.feed_rb3,
            R.id.feedll_rb3, R.id.feed_rb4, R.id.feedll_rb4, R.id.feed_new_video})
    public void onViewClicked2(View view) {
        // Each option has two ids, its radio button and its surrounding row, so tapping either one
        // selects it; each selection updates the content hint, typeInt and checkIsChange.
        switch (view.getId()) {
            case R.id.feed_rb1:
            case R.id.feedll_rb1:
                DefaultCheckChange(feedRb1);
                feedBackEd.setHint(getString(R.string.feed_qiupian_hint1));
                typeInt = 1;
                checkIsChange = true;

                break;
            case R.id.feed_rb2:
            case R.id.feedll_rb2:
                DefaultCheckChange(feedRb2);
                feedBackEd.setHint(getString(R.string.feed_qiupian_hint));
                typeInt = 2;
                checkIsChange = true;

                break;
            case R.id.feed_rb3:
            case R.id.feedll_rb3:
                DefaultCheckChange(feedRb3);
                feedBackEd.setHint(getString(R.string.feed_qiupian_hint3));
                typeInt = 3;
                checkIsChange = true;

                break;
            case R.id.feed_rb4:
            case R.id.feedll_rb4:
                DefaultCheckChange(feedRb4);
                feedBackEd.setHint(getString(R.string.feed_back_hint));
                typeInt = 4;
                checkIsChange = true;

                break;
            case R.id.feed_back_qq:
                toQQ(XGConstant.Default_SERVICE_QQ);
                break;
            case R.id.feed_new_video://看最新求片
                redirectActivity(QiuPianActivity.class);
                break;

            default:
                typeInt = 4;
                break;
        }
    }


    /**
     * Keeps exactly one of the four buttons checked by clearing all of them and then checking
     * just; because clearing comes first, tapping the already selected option leaves it checked.
     */
    public void DefaultCheckChange(RadioButton just) {
        feedRb1.setChecked(false);
        feedRb2.setChecked(false);
        feedRb3.setChecked(false);
        feedRb4.setChecked(false);
        just.setChecked(true);
    }


    @OnClick(R.id.toolbar_right_tv)
    public void onViewClicked() {
        // Drops a tap that ClickTooQucik judges too close to the previous one.
        if (ClickTooQucik.isFastClick())
            return;
        // Removes ASCII spaces everywhere, not only at the ends, so "  a b " becomes "ab" and
        // content made only of spaces counts as empty below.
        final String comment = feedBackEd.getText().toString().trim().replaceAll(" ", "");
        String feedTitle = feedBackTitleEd.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showToastShort(getStringByResId(R.string.feed_back_content_empty));
            return;
        } else {
            // Submission is refused until the user has tapped a type option at least once, even
            // though typeInt already starts at 1.
            if (!checkIsChange) {
                ToastUtil.showToastShort(getStringByResId(R.string.feed_back_content_type));
                return;
            }
            // The submit text stays disabled and the loading dialog stays visible until
            // onCompleted restores them, so a second tap cannot start an overlapping request.
            toolbarRightTv.setEnabled(false);
            showLoadingDialog(true);

            FeedBackRequest feedBackRequest = new FeedBackRequest();
            feedBackRequest.setContent(comment);
            // The title field goes into the contact property and is left unset when it is blank.
            if (!TextUtils.isEmpty(feedTitle))
                feedBackRequest.setContact(feedTitle);
            feedBackRequest.setType(typeInt);

            // bindUntilEvent(ActivityEvent.STOP) ties the request's stream to the activity
            // lifecycle and ends it when the activity stops.
            ApiImp.getInstance().feedBack(feedBackRequest, bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                @Override
                public void onCompleted() {
                    showLoadingDialog(false);
                    toolbarRightTv.setEnabled(true);
                }

                /**
                 * 执行出错执行
                 */
                @Override
                public void onError(ErrorResponse response) {
                    // Shows the message carried by the ErrorResponse; both fields keep their text
                    // so the user can retry.
                    ToastUtil.showToastShort(response.getMessage());
                }

                @Override
                public void onNext(BaseApiResultData<String> stringBaseApiResultData) {
                    // On success both fields are cleared, while the selected type and
                    // checkIsChange keep their values.
                    ToastUtil.showToastShort(getStringByResId(R.string.feed_back_success));
                    feedBackEd.setText("");
                    feedBackTitleEd.setText("");
                }
            });
        }

    }

    /**
     * Set by onViewClicked2 when any type option is tapped; onViewClicked refuses to submit while
     * it is false.
     */
    boolean checkIsChange = false;


    public void toQQ(String qq) {
        // The chat opens only when PackageUtils reports that the QQ client is available; otherwise
        // a toast asks the user to install it.
        if (PackageUtils.isQQClientAvailable(this)) {
            // The mqqwpa URI, with chat_type=wpa and the given number as uin, is passed to
            // ACTION_VIEW so the installed client can open a chat.
            final String urlString = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
        } else {
            Toast.makeText(this, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
        }
    }


}
