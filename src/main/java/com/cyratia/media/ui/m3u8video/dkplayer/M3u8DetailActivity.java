/*
 * Runs a screen that plays one video item's URL in a shared IjkVideoView and shows its title,
 * intro, a paged comment list and a recommendation list. createdViewByBase reads a
 * VideoModel.DataBean from the bundle and creates a DetailInfoPresenter. It then calls initVIew,
 * which requests the first comment page, attaches and starts the player, and requests
 * recommendations. The presenter answers through getVideoCommentView and getRecommendView, which
 * share the page counter and the isRefreshingComment and isRefreshing flags with the scroll and
 * tap handlers. Tapping a recommendation copies that item's fields into the same state and runs
 * initVIew again. Sending a comment goes through ApiImp and reloads comments from page 1.
 */
package com.cyratia.media.ui.m3u8video.dkplayer;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.GetVideoCommentResponse;
import com.cyratia.media.net.bean.M3U8RecommendBean;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.ui.m3u8video.VideoModel;
import com.cyratia.media.ui.m3u8video.detailItem.DetailInfoContract;
import com.cyratia.media.ui.m3u8video.detailItem.DetailInfoPresenter;
import com.cyratia.media.ui.m3u8video.detailItem.M3u8RecommendAdapter;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.ui.video_info.adpater.CommentAdapter;
import com.cyratia.media.ui.video_info.writ_comment.WritCommentActivity;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.cyratia.media.utils.views.VideoDetailInputCommentDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

//多线播放
public class M3u8DetailActivity extends BaseActivity
        implements DetailInfoContract.View, CommentAdapter.AdapterListen, VideoDetailInputCommentDialog.DialogListen,
        M3u8RecommendAdapter.AdapterListen {

    @BindView(R.id.player_container)
    FrameLayout playerContainer;
    @BindView(R.id.vlc_play_video_comment_rv)
    RecyclerView videoCommentRv;
    @BindView(R.id.video_info_video_comment_count)
    TextView video_info_video_comment_count;
    @BindView(R.id.video_info_video_comment_recommend)
    TextView video_info_video_comment_recommend;
    @BindView(R.id.vlc_play_video_comment_rv_recommend)
    RecyclerView videoCommentRecommend;
    @BindView(R.id.video_info_star_send_comment)
    ImageView videoInfoStarSendComment;
    @BindView(R.id.info_layout)
    NestedScrollView infoLayout;
    @BindView(R.id.detail_item_player_name_tosee)
    TextView detail_item_player_name_tosee;
    @BindView(R.id.detatil_m3u8_top_title)
    TextView detatil_m3u8_top_title;
    @BindView(R.id.detatil_m3u8_top_msg)
    TextView detatil_m3u8_top_msg;
    @BindView(R.id.detail_item_player_namell)
    LinearLayout detail_item_player_namell;
    @BindView(R.id.detail_m3u8_back)
    ImageView detail_m3u8_back;

    private DetailInfoPresenter mPresenter;

    private GridLayoutManager gridLayoutManager;
    private boolean isRefreshingComment;
    private boolean addNewCommend;//是否需要添加评论 跳转询问后
    private CommentAdapter commentAdapter;//评论适配器
    private VideoDetailInputCommentDialog inputCommentDialog;//输入评论弹框

    /**
     * Replaced by the bean's id in createdViewByBase and by a tapped recommendation's id; the same
     * id is sent when reading and posting comments and when requesting recommendations.
     */
    int play_url_id = 26;// item id  视频播放的 id
    int detail_id = 0;//视频信息详情 id
    /**
     * Stays true until a recommendation is tapped, and selects which branch onBackPressed takes.
     */
    boolean isDefaultUrlFirst = true;
    String title ="";
    String url="";
    /**
     * Start position read from the intent extra "mCurrentPosition_SAVE", defaulting to 1, and
     * passed to seekTo only while isResultUrlPlay is false.
     */
    long getCurrentPosition =1;
    private M3u8RecommendAdapter netResouceItemAdapter;

    /**
     * Once a recommendation result has been shown this is true, and later results are ignored
     * until initRecommend or the retry tap clears it.
     */
    private boolean isRefreshing = false;
    VideoModel.DataBean bean ;
    private IjkVideoView mIjkVideoView;
    boolean isResultUrlPlay = false;
    String video_jianjie = "";

    @Override
    public void initView() {

    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_detail_m3u8;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // If the extra is missing or of another type, bean stays null and setup stops below,
        // before any presenter or player is set up.
        if(getBundle().getSerializable(XGConstant.KEY_DATA)instanceof VideoModel.DataBean){
            this.bean = (VideoModel.DataBean) getBundle().getSerializable(XGConstant.KEY_DATA);
        }
        if (this.bean==null){
            return;
        }
        title = bean.getTitle();
        url = bean.getUrl();
        play_url_id = bean.getId();
        detail_id = bean.getDetail_id();
        video_jianjie = bean.getIntro();
        Intent intent = getIntent();
        isResultUrlPlay = false;
        getCurrentPosition = intent.getLongExtra("mCurrentPosition_SAVE",1);
        // The new presenter is not stored here, because mPresenter is assigned only in
        // setPresenter; start() below needs that assignment to have happened during construction.
        new DetailInfoPresenter(this, this);
        mPresenter.start();
        initVIew();
    }

    private void initVIew() {
        Log.e("bean--获取数据-01","获取数据==" + title);
        // Resetting to page 1 makes getVideoCommentView drop the old adapter, so the reply
        // replaces the list instead of appending to it.
        mPresenter.page = 1;
        mPresenter.getVideoCommentPro("" + play_url_id );
        initComment();
        initDatas(title  , url , detail_id );
        initRecommend(play_url_id );
    }

    public void initRecommend(int play_url_id) {
        // The layout manager is created only once, since initRecommend runs again on each
        // recommendation tap; a span count of 1 gives a single column.
        if (gridLayoutManager ==null){
            gridLayoutManager = new GridLayoutManager(this, 1);
            videoCommentRecommend.setLayoutManager(gridLayoutManager);
        }
        if (mPresenter!=null){
            // Clearing the flag lets the coming getRecommendView result through.
            isRefreshing = false;
            mPresenter.getRecommendPro("" + play_url_id );
        }

    }

    public void initDatas(String title ,String url , int detail_id ){
        // Reports a play of this URL; all of its callbacks are empty, so the result is not used.
        savePlayNum(url);
        // The row that links to full details needs a nonzero detail_id and
        // XGConstant.isShowDouYouOpen to be shown.
        if (detail_id==0){
            detail_item_player_namell.setVisibility(View.GONE);
        }else {
            if (XGConstant.isShowDouYouOpen){
                detail_item_player_namell.setVisibility(View.VISIBLE);
            }else {
                detail_item_player_namell.setVisibility(View.GONE);
            }
        }
        detatil_m3u8_top_title.setText(title );
        detatil_m3u8_top_msg.setText(video_jianjie);
        // The player instance comes from a singleton helper, so it may still be attached
        // elsewhere; it is detached first because an Android view can only have one parent when
        // addView is called.
        mIjkVideoView = SeamlessPlayHelper.getInstance().getIjkVideoView();
        ToastUtil.showToastLong(getStringByResId(R.string.list_load_more_data));

        removePlayerFormParent();

        // A new controller is built on every call and seeded with the player's current play and
        // player states before the title is set.
        StandardVideoController controller = new StandardVideoController(this);
        mIjkVideoView.setVideoController(controller);
        controller.setPlayState(mIjkVideoView.getCurrentPlayState());
        controller.setPlayerState(mIjkVideoView.getCurrentPlayerState());
        controller.setTitle(this.title );
        // Releasing before setUrl ends the previous stream, so the new URL plays from a fresh
        // start.
        mIjkVideoView.release();
        mIjkVideoView.setUrl(url);
        Log.e("bean--获取数据-02","获取数据url==" + url);
        // Only the first item resumes at the saved position; a tapped recommendation sets
        // isResultUrlPlay and starts from its beginning.
        if (isResultUrlPlay == false){
            mIjkVideoView.seekTo(getCurrentPosition);
        }
        Log.e("bean--获取数据-03","获取数据getCurrentPosition==" + getCurrentPosition);
        mIjkVideoView.start();
        if (mIjkVideoView.isMute()) {
            mIjkVideoView.setMute(false);
        }
        playerContainer.addView(mIjkVideoView);
    }


    @OnClick({R.id.video_info_video_comment_recommend, R.id.video_info_video_comment_count, R.id.video_info_star_send_comment ,
            R.id.detail_m3u8_back  ,R.id.detail_item_player_namell})
    public void OnClicks(View view) {
        switch (view.getId()) {
            case R.id.detail_m3u8_back:
                // finish() closes the page even when the player used the back press to leave full
                // screen.
                onBackPressed();
                finish();
                break;
            case R.id.video_info_star_send_comment:
                // Comment entry requires a login; otherwise a toast and the login dialog are
                // shown.
                if (!LoginInfoManager.getInstance().isLogin()) {
                    ToastUtil.showToastShort(getStringByResId(R.string.please_login));
                    LoginDialog();
                    return;
                }
                // The input dialog is created on first use and reused afterwards, with this
                // activity as its listener for sendComment.
                if (inputCommentDialog == null) {
                    inputCommentDialog = new VideoDetailInputCommentDialog();
                    inputCommentDialog.setDialogListen(this);
                }
                inputCommentDialog.show(getSupportFragmentManager(), "inputCommentDialog");
                break;
            //影片评论
            case R.id.video_info_video_comment_count:
                // The comment and recommendation tabs share one area: only one list is visible at
                // a time, and the active tab's label gets the title color.
                videoCommentRecommend.setVisibility(View.GONE);
                videoCommentRv.setVisibility(View.VISIBLE);
                video_info_video_comment_recommend.setTextColor(getResources().getColor(R.color.white));
                video_info_video_comment_count.setTextColor(getResources().getColor(R.color.color_common_title));
                break;
            //相关推荐
            case R.id.video_info_video_comment_recommend:
                videoCommentRecommend.setVisibility(View.VISIBLE);
                videoCommentRv.setVisibility(View.GONE);
                video_info_video_comment_recommend.setTextColor(getResources().getColor(R.color.color_common_title));
                video_info_video_comment_count.setTextColor(getResources().getColor(R.color.white));
                break;
            //跳转到该资源的影片详细
            case R.id.detail_item_player_namell:
                // Only the id is set on the bean passed to the detail screen, and this page is
                // closed after the redirect.
                Bundle bundle = new Bundle();
                SearchVideoInfoBean bean = new SearchVideoInfoBean();
                bean.setId(detail_id);
                bundle.putSerializable(XGConstant.KEY_DATA, bean);
                redirectActivity(VideoInfoActivity.class, bundle);
                finish();
                break;
        }
    }

    @Override
    protected void onClickTitleBack() {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player with the page; onResume resumes it.
        mIjkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIjkVideoView.resume();
        Log.e("获取数据--00-111","==onResume==");
        // The flag is set in onActivityResult when a comment was written on another screen, and
        // the comment list is reloaded from page 1 once on return.
        if (addNewCommend) {
            addNewCommend = false;
            changeUrlComment(play_url_id);
        }
    }
    @Override
    protected void onDestroy() {
        // Detaches the shared player, clears its controller and releases it so it does not keep
        // playing after the page is gone.
        super.onDestroy();
        removePlayerFormParent();
        mIjkVideoView.setVideoController(null);
        mIjkVideoView.release();
    }
    private void removePlayerFormParent() {
        // The player is removed only when its parent is a FrameLayout; any other parent is left as
        // is.
        ViewParent parent = mIjkVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mIjkVideoView);
        }
    }
    @Override
    public void onBackPressed() {
        Log.e("11获取数据--00-1","==onBackPressed=="+isDefaultUrlFirst);
        // The player gets the back press first (it leaves full screen) and the activity closes only
        // if the player does not consume it. After a recommended item has played, the player is
        // also released as the page closes.
        if (isDefaultUrlFirst) {
            Log.e("11获取数据--00-1222","==onBackPressed=="+isDefaultUrlFirst);
            if (!mIjkVideoView.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            Log.e("11获取数据--00-133333","==onBackPressed=="+isDefaultUrlFirst);
            if (mIjkVideoView != null) {
                Log.e("11获取数据--00-144444","==onBackPressed=="+isDefaultUrlFirst);
                if (mIjkVideoView.onBackPressed()) {
                    return;
                }
                mIjkVideoView.release();
            }
            super.onBackPressed();
        }
    }


    public void initComment() {
        infoLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect rect = new Rect();
                videoCommentRv.getHitRect(rect);
                if (videoCommentRv.getLocalVisibleRect(rect)) {
                    videoInfoStarSendComment.setVisibility(View.VISIBLE);
                } else {
                    videoInfoStarSendComment.setVisibility(View.VISIBLE);
                }
                // load the next comment page once scrolled to the bottom
                if (scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The flag blocks repeat requests while a page is loading, and
                    // getVideoCommentView clears it; no request is made once the adapter reports
                    // no more data.
                    if (!isRefreshingComment) {
                        if (commentAdapter != null && !commentAdapter.isNoMoreData()) {
                            isRefreshingComment = true;
                            mPresenter.getVideoCommentPro("" + play_url_id );
                        }
                    }
                }
            }
        });
        // Uses a plain vertical list; the adapter is attached when the first page arrives.
        videoCommentRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setPresenter(DetailInfoContract.Presenter presenter) {
        // The cast requires the presenter to be a DetailInfoPresenter, because page, limit and the
        // request methods are used directly.
        this.mPresenter = (DetailInfoPresenter) presenter;
    }

    @Override
    public void getVideoCommentView(List<GetVideoCommentResponse> datas, int total) {
        // Page 1 means a new list, so the old adapter is discarded and a new one replaces it
        // below.
        if (mPresenter.page == 1) {
            commentAdapter = null;
        }
        video_info_video_comment_count.setText(String.format(XGApplication.getStringByResId(R.string.video_detail_comment_title), total));
        // The page advances by one for each result: after page 1 arrives it is 2, so the next
        // scroll to the bottom asks for page 2.
        mPresenter.page++;
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(datas, this,false);
            videoCommentRv.setAdapter(commentAdapter);
        } else {
            commentAdapter.addDatas(datas);
        }
        isRefreshingComment = false;
    }

    @Override
    public void getRecommendView(List<M3U8RecommendBean.DataBean> bean, String player_url_id , boolean errorRetry) {
        // After a result has been shown, further replies are dropped until the flag is cleared.
        if (isRefreshing){
            return;
        }

        showLoadingDialog(false);
        // A null list becomes empty, so the adapter can still be built and show its empty state.
        if (bean == null) {
            bean = new ArrayList<>();
        }
        if (netResouceItemAdapter == null) {
            this.netResouceItemAdapter = new M3u8RecommendAdapter(bean, M3u8DetailActivity.this, this);
            // The adapter uses the presenter's request limit as its page size.
            netResouceItemAdapter.setPageSize(mPresenter.limit);
            // The tap-to-retry empty view is set only when the presenter reports errorRetry.
            // The adapter is built once, so this choice sticks for the activity's lifetime.
            if (errorRetry) {
                netResouceItemAdapter.setEmptyClickListen(new BaseRVListAdapter.BaseRVListAdapterEmptyClickListen() {
                    @Override
                    public void emptyClickListen() {
                        showLoadingDialog(true);
                        isRefreshing = false;
                        mPresenter.getRecommendPro(player_url_id );
                    }
                });
                netResouceItemAdapter.setEmptyMsg("点击重新获取");
            }
            videoCommentRecommend.setAdapter(netResouceItemAdapter);
        } else {
            // Later results replace the shown items instead of being appended.
            netResouceItemAdapter.setDatas(bean);
        }
        isRefreshing = true;
    }


    /////////////////////////~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~发送评论

    @Override
    public void dialogDismiss() {

    }

    @Override
    public void sendComment(String comment) {
        // A null or empty comment is refused with a prompt before any filtering.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.showToastShort("您还没写评论哦");
            return;
        }
        if (comment.length() < 1) {
            ToastUtil.showToastShort("字数不能少于1个哦");
            return;
        }
        // find() looks anywhere in the text, so six ASCII letters or digits in a row are refused:
        // "abc123" and "加我abc1234" are blocked, "abc12" passes. Text containing either listed
        // word is refused as well.
        if (Pattern.compile("[a-zA-Z0-9]{6}").matcher(comment).find() || comment.contains("官方") || comment.contains("邀请码")) {
            ToastUtil.showToastShort("该评论含有关键词不能发布此评论");
        } else {
            addComment(comment);
        }
    }

    /**
     * 添加评论
     *
     * @param comment
     */
    private void addComment(String comment) {

        // Sends the stored user token, the current item id and the text; bindUntilEvent ties the
        // request to this activity and ends it at DESTROY.
        ApiImp.getInstance().addM3u8Comment(SharedPreferencesUtil.getInstance().getUserInfo().getToken(), play_url_id + "", comment, bindUntilEvent(ActivityEvent.DESTROY), this,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse e) {
                        ToastUtil.showToastShort(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> baseApiResultData) {
                        ToastUtil.showToastShort(baseApiResultData.getMessage());
                        // After a successful post, the comments are reloaded from page 1 so the
                        // new one can appear.
                        changeUrlComment(play_url_id);
                    }
                });
    }

    /**
     * Sets the id, resets the page to 1 and drops the adapter, so the fresh first page replaces
     * the old list.
     */
    private void changeUrlComment(int url){
        commentAdapter = null;
        play_url_id = url;
        mPresenter.page = 1;
        mPresenter.getVideoCommentPro("" + play_url_id);
    }

    @Override
    public void commentAdClick(GetVideoCommentResponse detailModel) {

    }

    @Override
    public void commentZan(GetVideoCommentResponse detailModel, int position) {

    }
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the success code from the write-comment screen sets the flag; onResume does the
        // reload.
        if (resultCode == WritCommentActivity.AddCommentSuccessCode) {//添加
            addNewCommend = true;
        }
    }



    public void savePlayNum(String video_url){
        // Posts the URL with callbacks that do nothing, so success and failure are both silent.
        ApiImp.getInstance().postM3u8PlayNum(video_url ,
                bindUntilEvent(ActivityEvent.DESTROY), this,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {

                    }

                    @Override
                    public void onNext(BaseApiResultData<String> baseApiResultData) {

                    }
                });
    }

    @Override
    public void videoItemClickListen(M3U8RecommendBean.DataBean datas , int item) {
        // After this, back presses take the branch that also releases the player.
        isDefaultUrlFirst = false;
        title = datas.getTitle();
        url = datas.getUrl();
        play_url_id = datas.getId();
        detail_id = datas.getDetail_id();
        video_jianjie = datas.getIntro();

        Intent intent = getIntent();
        // A tapped item starts without seeking; the intent position is still read but not applied.
        isResultUrlPlay = true;
        getCurrentPosition = intent.getLongExtra("mCurrentPosition_SAVE",1);

        // Runs the full setup again for the new item: first comment page, player restart with the
        // new URL, and a fresh recommendation request.
        initVIew();
    }

}
