/*
 * Plays an m3u8 video on a shared player and, below it, shows a paged comment list and a
 * recommendation list for the same video id. createdViewByBase reads a VideoModel.DataBean from
 * the bundle. initVIew then requests comment page 1, sets up comment paging on scroll, moves the
 * shared IjkVideoView into playerContainer with a new controller, and requests recommendations.
 * Tapping a recommendation puts its title, url and ids into the same fields and runs initVIew
 * again, so the one player is reused for the new url. play_url_id keys comment loading, comment
 * posting and recommendations, and mPresenter.page is the comment page cursor shared with the
 * presenter.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * m3u8视频播放详情页
 * 主要用于获取对应播放地址，切换播放页播放，进行播放
 */
public class M3u8DetailActivityJieS extends BaseActivity implements DetailInfoContract.View, CommentAdapter.AdapterListen, VideoDetailInputCommentDialog.DialogListen, M3u8RecommendAdapter.AdapterListen {
    @BindView(R.id.player_container)
    FrameLayout playerContainer;
    @BindView(R.id.detail_m3u8_back)
    ImageView detail_m3u8_back;
    @BindView(R.id.info_layout)
    NestedScrollView infoLayout;
    @BindView(R.id.video_info_star_send_comment)
    ImageView videoInfoStarSendComment;
    @BindView(R.id.video_info_video_comment_count)
    TextView video_info_video_comment_count;
    @BindView(R.id.vlc_play_video_comment_rv)
    RecyclerView videoCommentRv;
    @BindView(R.id.vlc_play_video_comment_rv_recommend)
    RecyclerView videoCommentRecommend;


    @BindView(R.id.detail_item_player_namell)
    LinearLayout detail_item_player_namell;
    @BindView(R.id.detail_item_player_name_tosee)
    TextView detail_item_player_name_tosee;
    @BindView(R.id.detatil_m3u8_top_msg)
    TextView detatil_m3u8_top_msg;
    @BindView(R.id.detatil_m3u8_top_title)
    TextView detatil_m3u8_top_title;

    @BindView(R.id.video_info_video_comment_recommend)
    TextView video_info_video_comment_recommend;

    private CommentAdapter commentAdapter;
    private VideoDetailInputCommentDialog inputCommentDialog;//添加评论dialog
    private boolean isRefreshingComment;
    private DetailInfoPresenter mPresenter;//用于获取推荐和评论

    private GridLayoutManager gridLayoutManager; //网格布局，每行1个
    private M3u8RecommendAdapter netResouceItemAdapter;//推荐
    private IjkVideoView mIjkVideoView;

    /**
     * Stays null when the bundle holds no DataBean; createdViewByBase then returns before the
     * presenter or the player is set up.
     */
    VideoModel.DataBean bean;//存放视频信息，介绍，ID等数据源

    /**
     * Sent as a string with comment loads, comment posts and recommendation requests; replaced by
     * the bean's id on load and on each recommendation tap.
     */
    int play_url_id = 26;//记录当前播放的视频的id ，主要用于添加评论
    int detail_id = 0;//记录当前播放的视频的 所属视频详情的id
    boolean isDefaultUrlFirst = true;//只有上一个页面点过来为true
    String title = "";
    String url = "";
    /**
     * Read from the launching intent's "mCurrentPosition_SAVE" extra, defaulting to 1, and passed
     * to seekTo in initDatas.
     */
    long getCurrentPosition = 1;//当前视频的播放进度
    private boolean isRefreshing = false;//主要防止recyclerView推荐多次进行加载数据
    private boolean addNewCommend; //记录是否新增了评论
    boolean isResultUrlPlay = false; //是否 点击 其他视频跳转过来
    //视频简介
    String video_jianjie = "";

    //获取当前的视频地址
    @Override
    public void createdViewByBase(Bundle bundle) {

        // instanceof is false for null, so a missing extra leaves bean null and the method returns
        // just below.
        if (getBundle().getSerializable(XGConstant.KEY_DATA) instanceof VideoModel.DataBean) {
            bean = (VideoModel.DataBean) getBundle().getSerializable(XGConstant.KEY_DATA);
        }
        if (bean == null) {
            return;
        }

        title = bean.getTitle();
        url = bean.getUrl();
        play_url_id = bean.getId();
        detail_id = bean.getDetail_id();
        video_jianjie = bean.getIntro();
        Intent intent = getIntent();
        isResultUrlPlay = false;
        getCurrentPosition = intent.getLongExtra("mCurrentPosition_SAVE", 1);

        // mPresenter is assigned only in setPresenter, so the start() call on the next line relies
        // on this constructor passing the presenter back through it.
        new DetailInfoPresenter(this, this);

        mPresenter.start();
        //初始化基本数据和控件
        initVIew();

    }

    /**
     * 初始化 播放器
     */
    private void initVIew() {
        Log.e("bean--获取数据-01", "获取数据==" + title);
        // Resetting page to 1 makes getVideoCommentView discard the old adapter, so after a
        // recommendation tap the previous video's comments are replaced rather than appended.
        mPresenter.page = 1;
        mPresenter.getVideoCommentPro(play_url_id + "");

        //初始化评论
        initComment();
        //初始化数据 标题，地址，是否显示字典
        initDatas(title, url, detail_id);
        //初始化推荐
        initRecommend(play_url_id);
    }

    /**
     * The one-column layout manager is created only once because initRecommend runs again on each
     * recommendation tap; clearing isRefreshing lets getRecommendView apply the next result.
     */
    public void initRecommend(int urlId) {
        if (gridLayoutManager == null) {
            //实例化一个网格布局为 1
            gridLayoutManager = new GridLayoutManager(this, 1);
            videoCommentRecommend.setLayoutManager(gridLayoutManager);
        }
        if (mPresenter != null) {
            //代表还没，刷新过，
            isRefreshing = false;
            //发起网络请求，推荐数据
            mPresenter.getRecommendPro(urlId + "");
        }
    }

    //根据视频地址来初始化播放器
    public void initDatas(String title, String url, int detailId) {
        // Reports the url to the play-count endpoint; both the response and any error are ignored.
        savePlayNum(url);
        // detail_id 0 means there is no parent detail page, so the row that opens
        // VideoInfoActivity is hidden; otherwise it shows only while XGConstant.isShowDouYouOpen
        // is set.
        if (detailId == 0) {
            detail_item_player_namell.setVisibility(View.GONE);
        } else {
            //是否打开，豆油字典
            if (XGConstant.isShowDouYouOpen) {
                detail_item_player_namell.setVisibility(View.VISIBLE);
            } else {
                detail_item_player_namell.setVisibility(View.GONE);
            }
        }
        detatil_m3u8_top_title.setText(title);
        detatil_m3u8_top_msg.setText(video_jianjie);
        //获取当前播放器
        mIjkVideoView = SeamlessPlayHelper.getInstance().getIjkVideoView();
        //显示Toast
        ToastUtil.showToastLong(getStringByResId(R.string.list_load_more_data));
        // The shared player may still sit in another FrameLayout, or in playerContainer from an
        // earlier initVIew; it must be detached first because addView below throws for a view that
        // already has a parent.
        removePlayerFormParent();
        //创建控制器
        StandardVideoController controller = new StandardVideoController(this);


        //设置播放控制器
        mIjkVideoView.setVideoController(controller);
        //更新播放器状态
        controller.setPlayState(mIjkVideoView.getCurrentPlayState());
        //更新播放器模式
        controller.setPlayerState(mIjkVideoView.getCurrentPlayerState());
        //设置标题视频的名称
        controller.setTitle(title);
        // Releasing before setUrl stops the previous stream, so start() prepares the new url from
        // scratch.
        mIjkVideoView.release();
        //当前播放地址
        mIjkVideoView.setUrl(url);
        Log.e("bean--获取数据-02", "获取数据url==" + url);
        if (isResultUrlPlay == false) {
            //跳转到该进度，设置进度
            mIjkVideoView.seekTo(getCurrentPosition);
        }
        Log.e("bean--获取数据-03", "获取数据getCurrentPosition==" + getCurrentPosition);
        //开始播放
        mIjkVideoView.start();

        //取消静音
        if (mIjkVideoView.isMute()) {
            mIjkVideoView.setMute(false);
        }

        playerContainer.addView(mIjkVideoView);
    }

    /**
     * All five bound click views route here; the two tab labels swap visibility between the
     * recommendation list and the comment list and recolour themselves to mark the active tab.
     */
    @OnClick({R.id.video_info_star_send_comment, R.id.video_info_video_comment_count, R.id.detail_m3u8_back, R.id.detail_item_player_namell, R.id.video_info_video_comment_recommend})
    public void OnClicks(View v) {
        switch (v.getId()) {
            case R.id.video_info_video_comment_recommend:
                videoCommentRecommend.setVisibility(View.VISIBLE);
                videoCommentRv.setVisibility(View.GONE);
                video_info_video_comment_recommend.setTextColor(getResources().getColor(R.color.color_common_title));
                video_info_video_comment_count.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.video_info_video_comment_count:
                videoCommentRecommend.setVisibility(View.GONE);
                videoCommentRv.setVisibility(View.VISIBLE);
                video_info_video_comment_recommend.setTextColor(getResources().getColor(R.color.white));
                video_info_video_comment_count.setTextColor(getResources().getColor(R.color.color_common_title));

                break;
            case R.id.detail_item_player_namell:
                // An open VideoInfoActivity held in its static field is finished before a new one
                // is opened for detail_id, and this page then finishes as well.
                if (VideoInfoActivity.activityVideo != null) {
                    finishActivity(VideoInfoActivity.activityVideo);
                }

                Bundle b = new Bundle();
                SearchVideoInfoBean bean = new SearchVideoInfoBean();
                bean.setId(detail_id);
                b.putSerializable(XGConstant.KEY_DATA, bean);
                redirectActivity(VideoInfoActivity.class, b);
                finish();


                break;
            // finish() closes the page even when the player took the press to leave full screen.
            case R.id.detail_m3u8_back:
                onBackPressed();
                finish();
                break;
            case R.id.video_info_star_send_comment:
                // Posting needs the login token that addComment reads from SharedPreferencesUtil,
                // so a logged-out user gets a toast and the login dialog instead.
                if (!LoginInfoManager.getInstance().isLogin()) {

                    ToastUtil.showToastShort(getStringByResId(R.string.please_login));
                    LoginDialog();
                    return;
                }
                // The dialog is created once and reused, with this Activity registered as its
                // DialogListen.
                if (inputCommentDialog == null) {
                    inputCommentDialog = new VideoDetailInputCommentDialog();
                    inputCommentDialog.setDialogListen(this);
                }
                inputCommentDialog.show(getSupportFragmentManager(), "inputCommentDialog");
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
        // Pauses the shared player while the page is in the background; onResume resumes it.
        mIjkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIjkVideoView.resume();

        Log.e("获取数据--00-111", "==onResume==");
        // Set by onActivityResult when WritCommentActivity reports success; reloading from page 1
        // here makes the new comment appear.
        if (addNewCommend) {
            addNewCommend = false;
            changeUrlComment(play_url_id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches and releases the shared player and drops its controller, which was built with
        // this Activity as its context.
        removePlayerFormParent();
        mIjkVideoView.setVideoController(null);
        mIjkVideoView.release();
    }

    private void removePlayerFormParent() {
        // Only a FrameLayout parent is handled; under any other parent type the player is left in
        // place.
        ViewParent parent = mIjkVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mIjkVideoView);
        }
    }


    @Override
    public void onBackPressed() {
        Log.e("11获取数据--00-1", "==onBackPressed==" + isDefaultUrlFirst);
        // Stays true until a recommendation is clicked. Either way the player handles back first
        // and the Activity closes only if the player does not consume it.
        if (isDefaultUrlFirst == true) {

            Log.e("11获取数据--00-1222", "==onBackPressed==" + isDefaultUrlFirst);
            //全屏时将对应处理逻辑交给控制器处理，否则交给Activity处理
            if (!mIjkVideoView.onBackPressed()) {
                super.onBackPressed();
            }

        } else {
            // After a recommendation click, the player is also released as the page closes.
            Log.e("11获取数据--00-133333", "==onBackPressed==" + isDefaultUrlFirst);
            if (mIjkVideoView != null) {

                Log.e("11获取数据--00-144444", "==onBackPressed==" + isDefaultUrlFirst);
                if (mIjkVideoView.onBackPressed()) {
                    return;
                }
                mIjkVideoView.release();
            }
            super.onBackPressed();

        }

    }

    /**
     * 页面布局
     */
    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_detail_m3u8;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
    }


    /**
     * 初始化评论
     */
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
                //判断是否滑到底部，并且不处于刷新中
                if (scrollY >= (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !isRefreshingComment) {
                    // isRefreshingComment blocks repeat requests while one is in flight and is
                    // cleared in getVideoCommentView; no request is made once the adapter reports
                    // no more data.
                    if (commentAdapter != null && !commentAdapter.isNoMoreData()) {
                        isRefreshingComment = true;
                        //设置刷新状态，防止重复刷新数据
                        mPresenter.getVideoCommentPro(play_url_id + "");
                    }
                }
            }
        });
        videoCommentRv.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void setPresenter(DetailInfoContract.Presenter presenter) {
        // The cast assumes a DetailInfoPresenter, because its page and limit fields and its
        // request methods are used directly.
        mPresenter = (DetailInfoPresenter) presenter;

    }

    @Override
    public void commentAdClick(GetVideoCommentResponse bean) {

    }

    @Override
    public void commentZan(GetVideoCommentResponse bean, int position) {
    }


    //获取评论的回调
    @Override
    public void getVideoCommentView(List<GetVideoCommentResponse> responses, int count) {
        // page still holds the page just loaded, so 1 means a fresh list and the adapter is
        // rebuilt. Any later page is appended. For example, page 1 builds a new adapter and page
        // becomes 2; the next response is appended and page becomes 3.
        if (mPresenter.page == 1)
            commentAdapter = null;
        // count is the total sent by the server and is formatted into the comment tab label.
        video_info_video_comment_count.setText(String.format(XGApplication.getStringByResId(R.string.video_detail_comment_title), count));
        mPresenter.page++;
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(responses, this, false);
            videoCommentRv.setAdapter(commentAdapter);
        } else {
            commentAdapter.addDatas(responses);
        }
        isRefreshingComment = false;
    }

    @Override
    public void dialogDismiss() {

    }

    //获取推荐的回调
    @Override
    public void getRecommendView(List<M3U8RecommendBean.DataBean> dataBeans, String video_id, boolean errorRetry) {
        // Only the first result after initRecommend is applied; later callbacks are ignored until
        // initRecommend or a tap on the retry row clears isRefreshing.
        if (isRefreshing == false) {
            // 隐藏util里面的dialog
            showLoadingDialog(false);
            // A null list becomes an empty one so the adapter can show its empty row.
            if (dataBeans == null) {
                dataBeans = new ArrayList<>();
            }
            // The adapter is built only from the first applied result, and later results replace
            // its data, so the retry listener is installed only if that first result was an error.
            if (netResouceItemAdapter == null) {
                netResouceItemAdapter = new M3u8RecommendAdapter(dataBeans, this, this);
                netResouceItemAdapter.setPageSize(mPresenter.limit);
                // With errorRetry, tapping the empty row shows the loading dialog, clears
                // isRefreshing so the answer is applied, and requests recommendations again for
                // the same video_id.
                if (errorRetry) {
                    netResouceItemAdapter.setEmptyClickListen(new BaseRVListAdapter.BaseRVListAdapterEmptyClickListen() {
                        @Override
                        public void emptyClickListen() {
                            showLoadingDialog(true);
                            isRefreshing = false;
                            mPresenter.getRecommendPro(video_id);
                        }
                    });
                    netResouceItemAdapter.setEmptyMsg("点击重新获取");
                }

                videoCommentRecommend.setAdapter(netResouceItemAdapter);
            } else {
                netResouceItemAdapter.setDatas(dataBeans);
            }
            isRefreshing = true;
        }
    }

    //发送评论

    @Override
    public void sendComment(String content) {
        // Null or empty text is refused before the keyword check.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastShort("您还没写评论哦");
            return;
        }
        if (content.length() < 1) {
            ToastUtil.showToastShort("字数不能少于1个哦");
            return;
        }

        // find() looks anywhere in the text, so six ASCII letters or digits in a row are rejected:
        // "abc123" and "加我abc1234" are blocked, "abc12" is allowed.
        Pattern pa = Pattern.compile("[a-zA-Z0-9]{6}");
        Matcher ma = pa.matcher(content);

        // Besides the six-character run, any text that contains either of the two fixed phrases is
        // refused with the same toast.
        if (ma.find() || content.contains("官方") || content.contains("邀请码")) {
            ToastUtil.showToastShort("该评论含有关键词不能发布此评论");
            return;
        }

        addComment(content);
    }


    //发表评论，请求参数 token play_url_id content

    private void addComment(String content) {
        // Sends the user's token, the current play_url_id as a string, and the text. The request
        // is bound to DESTROY, so its callbacks stop once the page is destroyed. On success the
        // server message is shown and comments reload from page 1.
        ApiImp.getInstance().addM3u8Comment(SharedPreferencesUtil.getInstance().getUserInfo().getToken(), play_url_id + "", content, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<String> model) {
                ToastUtil.showToastShort(model.getMessage());
                changeUrlComment(play_url_id);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Nulling the adapter and setting page to 1 makes the next getVideoCommentView build a new
     * list for id.
     */
    private void changeUrlComment(int id) {
        commentAdapter = null;
        play_url_id = id;
        mPresenter.page = 1;

        mPresenter.getVideoCommentPro(play_url_id + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only WritCommentActivity's success code marks a pending reload; onActivityResult runs
        // before onResume, which then performs the reload.
        if (resultCode == WritCommentActivity.AddCommentSuccessCode) {
            addNewCommend = true;
        }
    }

    public void savePlayNum(String url) {
        ApiImp.getInstance().postM3u8PlayNum(url, bindUntilEvent(ActivityEvent.DESTROY), M3u8DetailActivityJieS.this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onError(ErrorResponse error) {

            }

            @Override
            public void onNext(BaseApiResultData<String> model) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    @Override
    public void videoItemClickListen(M3U8RecommendBean.DataBean bean, int position) {

        // From now on, a back press also releases the player before the page closes.
        isDefaultUrlFirst = false;

        title = bean.getTitle();
        url = bean.getUrl();
        play_url_id = bean.getId();
        detail_id = bean.getDetail_id();
        video_jianjie = bean.getIntro();
        Intent intent = getIntent();
        // With isResultUrlPlay true, initDatas skips seekTo, so the launch position is not applied
        // to the newly chosen video.
        isResultUrlPlay = true;
        getCurrentPosition = intent.getLongExtra("mCurrentPosition_SAVE", 1);

        //初始化基本数据和控件
        initVIew();
    }

}
