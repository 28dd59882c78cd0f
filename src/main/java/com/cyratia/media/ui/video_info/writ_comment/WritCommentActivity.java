/*
 * Lets the user write a comment on a video and submit it. createdViewByBase sets up the toolbar,
 * whose right-hand text acts as the submit button, and reads the AddVideoCommentRequest passed in
 * the bundle. onViewClicked checks the typed text, and addComment sends it through ApiImp. On
 * success the activity sets AddCommentSuccessCode as its result and closes. The request object
 * read at start-up is the state that all three steps share.
 */
package com.cyratia.media.ui.video_info.writ_comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.cyratia.media.net.bean.AddVideoCommentRequest;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.TxtSpannableUtil;

import java.util.regex.Pattern;

public class WritCommentActivity extends BaseActivity {

    /**
     * Passed to setResult after a successful post. It is a custom code rather than RESULT_OK, so
     * the calling screen must compare the result code against this value.
     */
    public static final int AddCommentSuccessCode = 10010;

    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.write_comment_ed)
    EditText writeCommentEd;
    @BindView(R.id.write_comment_tip)
    TextView writeCommentTip;

    /**
     * Read once from the bundle under XGConstant.KEY_DATA and left null when nothing was passed.
     * Every later step either checks it or relies on the click handler having checked it.
     */
    private AddVideoCommentRequest request;


    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.comment));
        setToolBarLeftView(R.mipmap.icon_close);
        toolbarRightTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
        toolbarRightTv.setTextSize(16);
        toolbarRightTv.setText(getStringByResId(R.string.commit));
        findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);
        // The cast throws ClassCastException if the bundle holds some other Serializable type
        // under this key.
        request = (AddVideoCommentRequest) getBundle().getSerializable(XGConstant.KEY_DATA);
        // A missing request only shows a warning here. The screen stays open, and the same check
        // in onViewClicked stops any post.
        if (request == null) {
            ToastUtil.showToastShort("当前视频，暂时不能评论");
        }
        // The tip states the same content rules that onViewClicked enforces before posting.
        TxtSpannableUtil spannableUtil = new TxtSpannableUtil("提示：为营造良好的评论环境; 请不要在评论内容中输入如:\n" + "官方 / 邀请码 / 或 6位连续的字母或者数字的混合内容；\n" + "谢谢你的理解。");
        writeCommentTip.setText(spannableUtil.bulid());

    }

    @OnClick(R.id.toolbar_right_tv)
    public void onViewClicked() {
        // Clicks for which ClickTooQucik.isFastClick(1500) returns true are dropped before any
        // check runs.
        if (ClickTooQucik.isFastClick(1500)) return;
        if (request == null) {
            ToastUtil.showToastShort("当前视频，暂时不能评论");
            return;
        }
        // The text is trimmed, so input made only of spaces counts as empty.
        String content = writeCommentEd.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastShort("您还没写评论哦");
            return;
        }
        if (content.length() < 1) {
            ToastUtil.showToastShort("字数不能少于1个哦");
            return;
        }
        // Reject comments that look like invite codes or contain blocked keywords
        if (Pattern.compile("[a-zA-Z0-9]{6}").matcher(content).find() || content.contains("官方") || content.contains("邀请码")) {
            ToastUtil.showToastShort("该评论含有关键词不能发布此评论");
            return;
        }

        addComment(content);
    }

    /**
     * Writes the text into the shared request and posts it. The stream is ended at the STOP event,
     * so a reply that arrives after the activity stops reaches neither onNext nor onError.
     */
    private void addComment(String comment) {
        request.setContent(comment);
        ApiImp.getInstance().addComment(request, this.bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onError(ErrorResponse baseApiResultData) {
                // A failure only shows the message. The text stays in the editor so the user can
                // try again.
                ToastUtil.showToastShort(baseApiResultData.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<String> baseApiResultData) {
                ToastUtil.showToastShort(baseApiResultData.getMessage());
                writeCommentEd.setText("");
                // The result is set before goBackBySlowly is called, so it is already in place
                // whenever the activity ends.
                setResult(AddCommentSuccessCode);
                goBackBySlowly();
            }

            @Override
            public void onCompleted() {

            }


        });

    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_write_comment;
    }

    @Override
    protected void onClickTitleBack() {
        // No result is set on this path, so the caller never receives AddCommentSuccessCode from a
        // close.
        goBackByQuick();
    }
}
