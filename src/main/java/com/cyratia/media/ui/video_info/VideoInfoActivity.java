/*
 * Runs a title's detail screen: from the id in the extras it asks the presenter for details,
 * comments and official comments, then fills the page through the View callbacks. Details turn the
 * torrents map into lines, each with its own episodes; selectSource and playEpisode share episodes
 * and episodeIndex, and every start of playback goes through playEpisode to the player view.
 * Comments page in as the scroll view reaches its bottom, with loading_lay doubling as the
 * in-flight guard. Downloads are grouped per title in the saved play-download list and started or
 * only added depending on the app-wide running limit. Casting pauses the player, which resumes at
 * the returned position when the cast view exits.
 */
package com.cyratia.media.ui.video_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jp3.xg2.R;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.view.touping.ToupingListen;
import com.tencent.liteav.demo.play.view.touping.ToupingView;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseShareActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.AddVideoCommentRequest;
import com.cyratia.media.net.bean.GetVideoCommentResponse;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.PlayDownLoadInfo;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.rxbus.RxBus;
import com.cyratia.media.ui.lebo.LeboActivity;
import com.cyratia.media.ui.m3u8video.dkplayer.M3u8DetailActivityJieS;
import com.cyratia.media.ui.play.VlcVideoBean;
import com.cyratia.media.ui.video_info.adpater.AdapterTrackBean;
import com.cyratia.media.ui.video_info.adpater.CommentAdapter;
import com.cyratia.media.ui.video_info.adpater.CommentOfficeAdapter;
import com.cyratia.media.ui.video_info.adpater.TrackAdapter;
import com.cyratia.media.ui.video_info.adpater.TracksDialog;
import com.cyratia.media.ui.video_info.download.VideoDetailDownloadTvAdapter;
import com.cyratia.media.ui.video_info.download.VideoDetailDownloadTvDialog;
import com.cyratia.media.ui.video_info.writ_comment.WritCommentActivity;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.cyratia.media.utils.views.AdView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 影片详情页: 播放 (线路/剧集/音轨), 详情, 喜欢, 下载, 投屏, 分享, 评论 (普通/官方), 看解说.
 * KEY_DATA 是 SearchVideoInfoBean (影片 id), 从下载页来时是 VlcVideoBean (字符串 id).
 */
public class VideoInfoActivity extends BaseShareActivity implements VideoInfoContract.View, CommentAdapter.AdapterListen,
        CommentOfficeAdapter.AdapterListen, VideoDetailDownloadTvAdapter.AdapterLsiten, TrackAdapter.AdapterListen,
        ToupingListen, SuperPlayerView.OnSuperPlayerViewCallback {

    /**
     * 当前打开的详情页, 解说页重新打开详情页前用它关掉旧的
     */
    public static Activity activityVideo;

    /**
     * Request code for the comment editor; onActivityResult checks only the result code.
     */
    private static final int REQUEST_WRITE_COMMENT = 1;

    @BindView(R.id.video_info_name)
    TextView videoInfoName;
    @BindView(R.id.video_info_name_new)
    TextView videoInfoNameNew;
    @BindView(R.id.video_info_name_new_read)
    TextView videoInfoNameNewRead;
    @BindView(R.id.video_info_simple_score)
    TextView videoInfoSimpleScore;
    @BindView(R.id.video_info_simple)
    TextView videoInfoSimple;
    @BindView(R.id.video_info_blurd)
    TextView videoInfoBlurd;
    @BindView(R.id.video_info_check_more_inof)
    TextView videoInfoCheckMoreInof;
    @BindView(R.id.video_info_msg)
    TextView videoInfoMsg;
    @BindView(R.id.video_info_directors)
    TextView videoInfoDirectors;
    @BindView(R.id.video_info_actors)
    TextView videoInfoActors;
    @BindView(R.id.video_info_many_resous_layout)
    LinearLayout videoInfoManyResousLayout;
    @BindView(R.id.video_info_download)
    TextView videoInfoDownload;
    @BindView(R.id.video_info_resours_tab_add_recy)
    RecyclerView videoInfoResoursTabAddRecy;
    @BindView(R.id.video_info_resours_tab_add_recy_2)
    RecyclerView videoInfoResoursTabAddRecy2;
    /**
     * Bound to the share image despite its name; it is one of the share click targets.
     */
    @BindView(R.id.video_info_img_share)
    ImageView video_info_img_ad;
    @BindView(R.id.video_info_img_share_sdk)
    FrameLayout video_info_img_ad_sdk;
    @BindView(R.id.video_info_resours_rv)
    RecyclerView videoInfoResoursRv;
    @BindView(R.id.video_info_resours_rv_2)
    RecyclerView videoInfoResoursRv2;
    @BindView(R.id.video_info_resours_ll)
    LinearLayout VideoInfoResoursLL;
    @BindView(R.id.card_lay)
    LinearLayout cardLay;
    @BindView(R.id.video_info_new_close)
    LinearLayout VideoInfoCloseNew;
    @BindView(R.id.video_info_resours_read)
    LinearLayout VideoInfoResoursRead;
    @BindView(R.id.video_info_resours_text_read)
    TextView VideoInfoResoursTextRead;
    @BindView(R.id.video_info_new_close_read)
    LinearLayout VideoInfoCloseRead;
    @BindView(R.id.video_info_resours_rl)
    LinearLayout videoInfoResoursTabNewReasoursRl;
    @BindView(R.id.video_info_about_tab)
    TextView videoInfoAboutTab;
    @BindView(R.id.video_info_resours_tab_addnew)
    TextView videoInfoResoursTabAddNew;
    @BindView(R.id.video_info_resours_tab)
    TextView videoInfoResoursTab;
    @BindView(R.id.video_view)
    SuperPlayerView mView;
    @BindView(R.id.player_view_buffer_info)
    TextView bufferInfo;
    @BindView(R.id.player_view_buffer_info_layout)
    RelativeLayout bufferInfoLayout;
    @BindView(R.id.player_view_buffer_ad)
    ImageView bufferInfoAd;
    @BindView(R.id.touping_vs)
    ViewStub toupingVs;
    @BindView(R.id.info_layout)
    NestedScrollView infoLayout;
    @BindView(R.id.player_view_error_image)
    ImageView playerViewErrorImage;
    @BindView(R.id.player_view_error_layout)
    RelativeLayout playerViewErrorLayout;
    @BindView(R.id.more_resours_image)
    ImageView moreResoursImage;
    @BindView(R.id.more_resours_layout)
    RelativeLayout moreResoursLayout;
    @BindView(R.id.more_frame_check_share)
    FrameLayout moreCheckShareFrame;
    @BindView(R.id.more_resours_play)
    ImageView moreResoursPlay;
    @BindView(R.id.more_check_share)
    LinearLayout moreCheckShare;
    @BindView(R.id.more_resours_play_position)
    TextView moreResoursPlayPosition;
    @BindView(R.id.video_info_tracks_title)
    TextView videoInfoTracksTitle;
    @BindView(R.id.video_info_tracks_more)
    TextView videoInfoTracksMore;
    @BindView(R.id.video_info_tracks_recyler)
    RecyclerView videoInfoTracksRecyler;
    @BindView(R.id.video_info_tracks_layout)
    RelativeLayout videoInfoTracksLayout;
    @BindView(R.id.video_info_likeanddown)
    LinearLayout VideoLikeAndDown;
    @BindView(R.id.video_info_share_new)
    LinearLayout VideoShareNew;
    @BindView(R.id.video_info_like_new)
    LinearLayout VideoLikeNew;
    @BindView(R.id.video_info_down_new)
    LinearLayout VideoDownNew;
    @BindView(R.id.video_info_like_img)
    ImageView VideoLikeImg;
    @BindView(R.id.video_info_newdown_img)
    ImageView VideoNewDownImg;
    @BindView(R.id.video_info_star_send_comment)
    ImageView videoInfoStarSendComment;
    @BindView(R.id.video_info_video_comment_count)
    TextView video_info_video_comment_count;
    @BindView(R.id.vlc_play_video_comment_rv)
    RecyclerView videoCommentRv;
    @BindView(R.id.video_info_share)
    LinearLayout videoInfoShare;
    @BindView(R.id.video_check_shareorvip_look_showtxt)
    TextView checkshareOrfirstSeeTxt;
    @BindView(R.id.video_info_ad)
    AdView videoInfoAd;
    @BindView(R.id.video_info_sdk_ad_layout)
    FrameLayout video_info_sdk_ad_layout;
    @BindView(R.id.video_info_resours_share)
    TextView video_info_resours_share;
    @BindView(R.id.vlc_play_tip1)
    TextView vlc_play_tip1;
    @BindView(R.id.loading_lay)
    LinearLayout loading_lay;
    @BindView(R.id.video_ad_top_ll)
    LinearLayout video_ad_top_ll;
    @BindView(R.id.video_ad_top_img)
    ImageView video_ad_top_img;
    @BindView(R.id.video_ad_top_title)
    TextView video_ad_top_title;
    @BindView(R.id.video_ad_top_msg)
    TextView video_ad_top_msg;
    @BindView(R.id.video_info_tx_p2p)
    TextView video_info_tx_p2p;
    @BindView(R.id.video_info_tx_liu)
    TextView video_info_tx_liu;
    @BindView(R.id.video_info_tx_p2p_ll)
    LinearLayout video_info_tx_p2p_ll;
    @BindView(R.id.video_info_tx_p2p_v)
    View video_info_tx_p2p_v;
    @BindView(R.id.video_info_tx_liu_ll)
    LinearLayout video_info_tx_liu_ll;
    @BindView(R.id.video_info_tx_liu_v)
    View video_info_tx_liu_v;
    @BindView(R.id.video_info_tx_p2p_2)
    TextView video_info_tx_p2p_2;
    @BindView(R.id.video_info_tx_liu_2)
    TextView video_info_tx_liu_2;
    @BindView(R.id.video_info_tx_p2p_2_ll)
    LinearLayout video_info_tx_p2p_2_ll;
    @BindView(R.id.video_info_tx_p2p_2_v)
    View video_info_tx_p2p_2_v;
    @BindView(R.id.video_info_tx_liu_2_ll)
    LinearLayout video_info_tx_liu_2_ll;
    @BindView(R.id.video_info_tx_liu_2_v)
    View video_info_tx_liu_2_v;
    @BindView(R.id.include_video_office_commend)
    LinearLayout include_video_office_commend;
    @BindView(R.id.vlc_play_video_comment_office)
    RecyclerView vlc_play_video_comment_office;
    @BindView(R.id.video_info_to_update)
    TextView video_info_to_update;
    @BindView(R.id.video_info_see_jieshuo)
    ImageView video_info_see_jieshuo;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    private VideoInfoPresenter mPresenter;
    /**
     * Stays 0 when the extras hold neither bean type or the string id does not parse; requests are
     * still sent with it.
     */
    private int videoId;
    /**
     * Null until getVideoInfoView runs; sharing, casting and downloads read its title and path.
     */
    private SearchVideoInfoBean videoInfo;
    /**
     * Line names in the key order of the torrents map; row i of sourceAdapter stands for the key
     * sourceNames[i].
     */
    private final List<String> sourceNames = new ArrayList<>();
    /**
     * Episodes of the selected line, refilled by selectSource and read by playEpisode and the
     * download code.
     */
    private final List<SearchVideoInfoBean.Torrents> episodes = new ArrayList<>();
    /**
     * Index into episodes; kept across line changes while it still fits.
     */
    private int episodeIndex;
    /**
     * Each of the two name adapters is attached to two recycler views, so one setCheck highlights
     * both copies.
     */
    private NameAdapter sourceAdapter;
    private NameAdapter episodeAdapter;
    private CommentAdapter commentAdapter;
    private CommentOfficeAdapter officeAdapter;
    private TrackAdapter trackAdapter;
    /**
     * Kept so onTrackChanged can refresh the dialog's list while it is open.
     */
    private TracksDialog tracksDialog;
    /**
     * Kept so downLoadAll can report back to the dialog that called it.
     */
    private VideoDetailDownloadTvDialog downloadDialog;
    /**
     * Inflated from touping_vs on the first cast; its visibility also tells onResume whether to
     * keep the player paused.
     */
    private ToupingView toupingView;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_video_info;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // Registered as the current detail page; onDestroy clears it only if no newer page has
        // taken its place.
        activityVideo = this;
        Serializable data = getBundle().getSerializable(XGConstant.KEY_DATA);
        if (data instanceof SearchVideoInfoBean) {
            videoId = ((SearchVideoInfoBean) data).getId();
        } else if (data instanceof VlcVideoBean) {
            // From the download page the id is a string: " 12 " trims and parses to 12, while null
            // or "abc" falls back to 0.
            try {
                videoId = Integer.parseInt(((VlcVideoBean) data).getVideoId().trim());
            } catch (NumberFormatException | NullPointerException e) {
                videoId = 0;
            }
        }
        // mPresenter is assigned only in setPresenter, so start() on the next line relies on the
        // presenter's constructor calling it back.
        new VideoInfoPresenter(this, this);
        mPresenter.start();
    }

    @Override
    public void setPresenter(VideoInfoContract.Presenter presenter) {
        mPresenter = (VideoInfoPresenter) presenter;
    }

    @Override
    public void initView() {
        // Track changes, play errors and the cast buttons of the player come back to this
        // activity.
        mView.setPlayerViewCallback(this);
        sourceAdapter = new NameAdapter(new NameAdapter.Listen() {
            @Override
            public void onItemClick(int position) {
                // Picking a line rebuilds the episode list first, then plays the kept or reset
                // episode index of the new line.
                selectSource(position);
                playEpisode();
            }
        });
        episodeAdapter = new NameAdapter(new NameAdapter.Listen() {
            @Override
            public void onItemClick(int position) {
                // The index is stored before playing because playEpisode reads it.
                episodeIndex = position;
                episodeAdapter.setCheck(position);
                playEpisode();
            }
        });
        // Each list is shown twice, as a horizontal strip and in an expanded panel, where episodes
        // use a 4-column grid.
        videoInfoResoursRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoInfoResoursRv.setAdapter(sourceAdapter);
        videoInfoResoursTabAddRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoInfoResoursTabAddRecy.setAdapter(sourceAdapter);
        videoInfoResoursRv2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoInfoResoursRv2.setAdapter(episodeAdapter);
        videoInfoResoursTabAddRecy2.setLayoutManager(new GridLayoutManager(this, 4));
        videoInfoResoursTabAddRecy2.setAdapter(episodeAdapter);
        videoInfoTracksRecyler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        commentAdapter = new CommentAdapter(new ArrayList<GetVideoCommentResponse>(), this, true);
        videoCommentRv.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the lists scroll along with infoLayout, whose scroll events
        // drive comment paging.
        videoCommentRv.setNestedScrollingEnabled(false);
        videoCommentRv.setAdapter(commentAdapter);
        officeAdapter = new CommentOfficeAdapter(new ArrayList<GetVideoCommentResponse>(), this, true);
        vlc_play_video_comment_office.setLayoutManager(new LinearLayoutManager(this));
        vlc_play_video_comment_office.setNestedScrollingEnabled(false);
        vlc_play_video_comment_office.setAdapter(officeAdapter);
        // 滑到底部加载下一页评论
        infoLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only downward scrolls count; the bottom is reached when scrollY plus the
                // viewport height covers the content height, e.g. 1400 + 800 >= 2200. A visible
                // loading_lay means a request is already in flight, so repeated scroll events send
                // no duplicates.
                if (scrollY > oldScrollY && scrollY + v.getMeasuredHeight() >= v.getChildAt(0).getMeasuredHeight()
                        && loading_lay.getVisibility() != View.VISIBLE && !commentAdapter.isNoMoreData()) {
                    loading_lay.setVisibility(View.VISIBLE);
                    mPresenter.getVideoComment(videoId);
                }
            }
        });
        // 分享前先问服务器这部影片能否分享
        Disposable checkShareBus = RxBus.getInstance().register("msg_event_check_video", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean canShare) {
                        // The menu opens only when sharing is allowed and details have loaded,
                        // since the share text needs the title; otherwise a failure toast is
                        // shown.
                        if (canShare && videoInfo != null) {
                            showDialogMenu(videoId, getString(R.string.video_info_share_text, videoInfo.getTitle()), "msg_event_share", false, "", "", "", "");
                        } else {
                            ToastUtil.showToastShort(getString(R.string.video_info_share_fail));
                        }
                    }
                });
        bindSubscription(checkShareBus);

        // Hidden again by getVideoCommentView or getVideoInfoError.
        loading_lay.setVisibility(View.VISIBLE);
        mPresenter.getVideoInfo(videoId);
        mPresenter.getVideoComment(videoId);
        mPresenter.getOfficeComment(videoId);
    }

    @Override
    public void getVideoInfoView(SearchVideoInfoBean bean) {
        videoInfo = bean;
        videoInfoName.setText(bean.getTitle());
        videoInfoNameNew.setText(bean.getTitle());
        videoInfoNameNewRead.setText(bean.getTitle());
        videoInfoSimpleScore.setText(getString(R.string.video_info_score, bean.getScore()));
        videoInfoSimple.setText(getString(R.string.video_info_simple, bean.getYear() + "", bean.getArea(), bean.getCategory()));
        videoInfoBlurd.setText(bean.getIntro());
        // The read panel repeats the year, area and category line already formatted into
        // videoInfoSimple.
        VideoInfoResoursTextRead.setText(videoInfoSimple.getText());
        videoInfoMsg.setText(bean.getIntro());
        videoInfoDirectors.setText(getString(R.string.video_info_directors, bean.getDirector()));
        videoInfoActors.setText(getString(R.string.video_info_actors, bean.getActors()));
        video_info_video_comment_count.setText(String.format(getString(R.string.video_detail_comment_title), bean.getComment_num()));
        XGUtil.testReferer(this, bean.getPath(), moreResoursImage, R.mipmap.bg_welcome);
        // The commentary button shows only when the details include one.
        video_info_see_jieshuo.setVisibility(bean.getJieshuo() == null ? View.GONE : View.VISIBLE);

        // With no torrents the line list is empty; selectSource(0) then leaves episodes empty, and
        // playEpisode returns at once. Loading details selects a line but starts no playback.
        sourceNames.clear();
        if (bean.getTorrents() != null) {
            sourceNames.addAll(bean.getTorrents().keySet());
        }
        sourceAdapter.setDatas(sourceNames);
        selectSource(0);

        // The first track starts selected, matching the initial index 0 given to TrackAdapter; the
        // track bar shows only when there is a choice, i.e. two or more tracks.
        List<AdapterTrackBean> tracks = new ArrayList<>();
        if (bean.getTracks() != null) {
            for (int i = 0; i < bean.getTracks().size(); i++) {
                tracks.add(new AdapterTrackBean(bean.getTracks().get(i).getId(), bean.getTracks().get(i).getName(), i == 0));
            }
        }
        videoInfoTracksLayout.setVisibility(tracks.size() > 1 ? View.VISIBLE : View.GONE);
        trackAdapter = new TrackAdapter(tracks, this, 0);
        videoInfoTracksRecyler.setAdapter(trackAdapter);
    }

    /**
     * 选线路: 剧集换成这条线路的, 集数尽量保持
     */
    private void selectSource(int position) {
        sourceAdapter.setCheck(position);
        episodes.clear();
        // A position past the list, such as 0 with no lines, leaves episodes empty; otherwise
        // getTorrents() is non-null, since sourceNames is filled only from it.
        if (position < sourceNames.size()) {
            episodes.addAll(videoInfo.getTorrents().get(sourceNames.get(position)));
        }
        // E.g. on index 7, a line with 5 episodes resets to 0, while a line with 10 keeps 7.
        if (episodeIndex >= episodes.size()) {
            episodeIndex = 0;
        }
        List<String> names = new ArrayList<>();
        for (SearchVideoInfoBean.Torrents torrents : episodes) {
            names.add(torrents.getTitle());
        }
        episodeAdapter.setDatas(names);
        episodeAdapter.setCheck(episodeIndex);
    }

    /**
     * 把当前线路的当前集交给播放器
     */
    private void playEpisode() {
        // No episodes, or an episode without a URL, returns before any view changes.
        String url = episodes.isEmpty() ? null : episodes.get(episodeIndex).getUrl();
        if (url == null) {
            return;
        }
        // Hiding the cover overlay also marks playback as started for the line-choice handler in
        // onViewClicked.
        moreResoursLayout.setVisibility(View.GONE);
        playerViewErrorLayout.setVisibility(View.GONE);
        mView.play(videoInfo.getTitle() + " " + episodes.get(episodeIndex).getTitle(), url);
        // Reported on every start, including replays of the same episode.
        mPresenter.postPlay(videoId);
    }

    @Override
    public void getVideoInfoError(String msg) {
        loading_lay.setVisibility(View.GONE);
        ToastUtil.showToastShort(msg);
    }

    @Override
    public void getVideoCommentView(List<GetVideoCommentResponse> datas, int total) {
        loading_lay.setVisibility(View.GONE);
        video_info_video_comment_count.setText(String.format(getString(R.string.video_detail_comment_title), total));
        // page 1 means a first load or a reload after a new comment, so the list is replaced;
        // later pages are appended. The server total also refreshes the count header each time.
        if (mPresenter.page == 1) {
            commentAdapter.setDatas(datas);
        } else {
            commentAdapter.addDatas(datas);
        }
    }

    @Override
    public void getOfficeCommentView(List<GetVideoCommentResponse> datas) {
        // The official block hides when the list is null or empty.
        include_video_office_commend.setVisibility(datas == null || datas.isEmpty() ? View.GONE : View.VISIBLE);
        officeAdapter.setDatas(datas);
    }

    @Override
    public void commentZan(GetVideoCommentResponse bean, int position) {
        // Liking a comment needs login; otherwise the login dialog opens and nothing is sent.
        if (!LoginInfoManager.getInstance().isLogin()) {
            LoginDialog();
            return;
        }
        mPresenter.commentZan(bean, position);
    }

    @Override
    public void commentZanView(GetVideoCommentResponse bean, int position) {
        // The bean is updated in place, then only its row is refreshed in whichever adapter holds
        // it; position is that adapter's row index.
        bean.setHave_thumbed(true);
        bean.setThumb_num(bean.getThumb_num() + 1);
        (officeAdapter.getDatas().contains(bean) ? officeAdapter : commentAdapter).notifyItemChanged(position);
    }

    @Override
    public void commentAdClick(GetVideoCommentResponse bean) {
    }

    @Override
    public void likeVideoView(boolean isLike) {
        VideoLikeImg.setImageResource(isLike ? R.mipmap.icon_good_green : R.mipmap.icon_good_grey);
    }

    @OnClick({R.id.video_info_check_more_inof, R.id.video_info_download, R.id.video_info_img_share, R.id.video_info_new_close,
            R.id.video_info_new_close_read, R.id.video_info_about_tab, R.id.video_info_resours_tab_addnew, R.id.video_info_resours_tab,
            R.id.more_resours_layout, R.id.more_resours_play, R.id.more_resours_play_position, R.id.video_info_tracks_more,
            R.id.video_info_share_new, R.id.video_info_like_new, R.id.video_info_down_new, R.id.video_info_star_send_comment,
            R.id.video_info_share, R.id.video_info_resours_share, R.id.video_ad_top_ll, R.id.video_info_tx_p2p_ll,
            R.id.video_info_tx_liu_ll, R.id.video_info_tx_p2p_2_ll, R.id.video_info_tx_liu_2_ll, R.id.video_info_to_update,
            R.id.video_info_see_jieshuo, R.id.more_resours_back_share, R.id.more_share_show, R.id.player_view_error_back,
            R.id.more_resours_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.video_info_check_more_inof:
                // More info and the line panel each replace the main container while open; their
                // close buttons restore it.
                VideoInfoResoursRead.setVisibility(View.VISIBLE);
                mLlContainer.setVisibility(View.GONE);
                break;
            case R.id.video_info_new_close_read:
                VideoInfoResoursRead.setVisibility(View.GONE);
                mLlContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.video_info_resours_tab_addnew:
                videoInfoResoursTabNewReasoursRl.setVisibility(View.VISIBLE);
                mLlContainer.setVisibility(View.GONE);
                break;
            case R.id.video_info_new_close:
                videoInfoResoursTabNewReasoursRl.setVisibility(View.GONE);
                mLlContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.video_info_about_tab:
            case R.id.video_info_resours_tab:
                // Both tabs share one handler: the line list shows only for the line tab, and the
                // active tab gets the primary color.
                boolean resours = view.getId() == R.id.video_info_resours_tab;
                VideoInfoResoursLL.setVisibility(resours ? View.VISIBLE : View.GONE);
                videoInfoResoursTab.setTextColor(XGApplication.getColorByResId(resours ? R.color.colorPrimary : R.color.white));
                videoInfoAboutTab.setTextColor(XGApplication.getColorByResId(resours ? R.color.white : R.color.colorPrimary));
                break;
            case R.id.video_info_tx_p2p_ll:
            case R.id.video_info_tx_p2p_2_ll:
            case R.id.video_info_tx_liu_ll:
            case R.id.video_info_tx_liu_2_ll:
                // P2P 线 / 流畅线: 下划线跟着切换, 当前集重新播放
                boolean p2p = view.getId() == R.id.video_info_tx_p2p_ll || view.getId() == R.id.video_info_tx_p2p_2_ll;
                video_info_tx_p2p_v.setVisibility(p2p ? View.VISIBLE : View.INVISIBLE);
                video_info_tx_p2p_2_v.setVisibility(p2p ? View.VISIBLE : View.INVISIBLE);
                video_info_tx_liu_v.setVisibility(p2p ? View.INVISIBLE : View.VISIBLE);
                video_info_tx_liu_2_v.setVisibility(p2p ? View.INVISIBLE : View.VISIBLE);
                // Replays the current episode only once playback has started, i.e. the overlay was
                // hidden by playEpisode; before that the choice just moves the underline.
                if (moreResoursLayout.getVisibility() != View.VISIBLE) {
                    playEpisode();
                }
                break;
            case R.id.more_resours_layout:
            case R.id.more_resours_play:
            case R.id.more_resours_play_position:
                // The cover overlay and its play buttons all start the current episode.
                playEpisode();
                break;
            case R.id.video_info_tracks_more:
                // trackAdapter is null until details arrive; the dialog gets the current list and
                // selected index, with this activity as its listener.
                if (trackAdapter != null) {
                    tracksDialog = new TracksDialog();
                    tracksDialog.setData(trackAdapter.getDatas(), trackAdapter.getClickIndex(), this);
                    tracksDialog.show(getSupportFragmentManager(), "tracksDialog");
                }
                break;
            case R.id.video_info_like_new:
                mPresenter.likeVideo(videoId);
                break;
            case R.id.video_info_download:
            case R.id.video_info_down_new:
                showDownloadDialog();
                break;
            case R.id.video_info_star_send_comment:
                // Writing a comment needs login; after a successful post onActivityResult reloads
                // the first page.
                if (!LoginInfoManager.getInstance().isLogin()) {
                    LoginDialog();
                    break;
                }
                AddVideoCommentRequest request = new AddVideoCommentRequest();
                request.setId(videoId);
                request.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
                Intent intent = new Intent(this, WritCommentActivity.class);
                intent.putExtra(XGConstant.KEY_DATA, request);
                startActivityForResult(intent, REQUEST_WRITE_COMMENT);
                break;
            case R.id.video_info_share:
            case R.id.video_info_share_new:
            case R.id.video_info_img_share:
            case R.id.video_info_resours_share:
            case R.id.more_share_show:
                // All five share buttons go through the same check, so none opens the menu
                // directly.
                checkVideoIsShare(videoId, this);
                break;
            case R.id.video_info_to_update:
                mPresenter.toUpdate(videoId);
                break;
            case R.id.video_info_see_jieshuo:
                // Opens the commentary page with the commentary item from the details; nothing
                // happens before details load.
                if (videoInfo != null && videoInfo.getJieshuo() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(XGConstant.KEY_DATA, videoInfo.getJieshuo());
                    redirectActivity(M3u8DetailActivityJieS.class, bundle);
                }
                break;
            case R.id.more_resours_back_share:
            case R.id.player_view_error_back:
            case R.id.more_resours_back:
                // All back buttons on the overlays and error panel act like the system back.
                onBackPressed();
                break;
            default:
                // video_ad_top_ll: 没有广告时不显示
                break;
        }
    }

    private void showDownloadDialog() {
        // Nothing to download without episodes of the selected line.
        if (episodes.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The dialog gets a serializable copy of the episode list, the id, half the screen height
        // (a 2340 px screen gives 1170) and the current episode index.
        bundle.putSerializable(XGConstant.KEY_LIST_DATA, new ArrayList<>(episodes));
        bundle.putInt(XGConstant.KEY_DATA, videoId);
        bundle.putInt(XGConstant.KEY_DATA_2, getResources().getDisplayMetrics().heightPixels / 2);
        bundle.putInt(XGConstant.KEY_DATA_3, episodeIndex);
        downloadDialog = new VideoDetailDownloadTvDialog();
        downloadDialog.setArguments(bundle);
        downloadDialog.setAdapterLsiten(this);
        downloadDialog.show(getSupportFragmentManager(), "downloadDialog");
    }

    @Override
    public void onTvAnthologyItemClick(SearchVideoInfoBean.Torrents moodle, int position, boolean isDownLoad) {
        List<SearchVideoInfoBean.Torrents> list = new ArrayList<>();
        // A single pick is wrapped in a list so it takes the same path as download all.
        list.add(moodle);
        addDownloads(list);
    }

    @Override
    public void downLoadAll(List<SearchVideoInfoBean.Torrents> unDownload) {
        addDownloads(unDownload);
        // Tells the dialog whether anything was handed over; an empty list gives false.
        downloadDialog.downloadAllOver(!unDownload.isEmpty());
    }

    /**
     * 交给 P2P 引擎下载, 并记进下载列表 (按影片归组)
     */
    private void addDownloads(List<SearchVideoInfoBean.Torrents> list) {
        List<PlayDownLoadInfo> downList = XGUtil.loadPlaydownList();
        PlayDownLoadInfo info = null;
        // Finds this title's group in the saved list; the loop does not stop, so with duplicates
        // the last match wins.
        for (PlayDownLoadInfo downLoadInfo : downList) {
            if (downLoadInfo.getVideoId() == videoId) {
                info = downLoadInfo;
            }
        }
        // A new group is a series when the current line has more than one episode.
        if (info == null) {
            info = new PlayDownLoadInfo();
            info.setVideoId(videoId);
            info.setVideoName(videoInfo.getTitle());
            info.setVideoImage(videoInfo.getPath());
            info.setTvVideo(episodes.size() > 1);
            downList.add(info);
        }
        for (SearchVideoInfoBean.Torrents torrents : list) {
            String url = torrents.getUrl();
            LocalVideoInfo localVideoInfo = new LocalVideoInfo();
            localVideoInfo.setUrl(url);
            localVideoInfo.setTitle(videoInfo.getTitle() + " " + torrents.getTitle());
            localVideoInfo.setVod_id(videoId + "");
            localVideoInfo.setVideoImage(videoInfo.getPath());
            try {
                // 队列未满才开始下载并入队, 否则只登记, 留在暂停状态
                if (XGApplication.downTaskPositionList.size() < XGApplication.downLoadingMax) {
                    // The engine takes the URL as GBK bytes and returns a task id, stored as a
                    // string; started tasks also join the app-wide running list, which is saved at
                    // once.
                    localVideoInfo.setTid(XGApplication.getp2p().P2Pdoxdownload(url.getBytes("GBK")) + "");
                    localVideoInfo.setRunning("started");
                    XGApplication.downTaskPositionList.add(localVideoInfo);
                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                } else {
                    localVideoInfo.setTid(XGApplication.getp2p().P2Pdoxadd(url.getBytes("GBK")) + "");
                }
            } catch (UnsupportedEncodingException e) {
                // If GBK is unsupported the item still joins the group, only without a task id.
                e.printStackTrace();
            }
            // Every item is recorded in the group and reported to the presenter, whether started
            // or only added.
            info.getItemVideos().add(localVideoInfo);
            mPresenter.addDownload(videoId, torrents.getUrl());
        }
        // The whole list, including any new group, is saved once after the loop.
        XGUtil.savePlaydownList(downList);
    }

    @Override
    public void itemTrackClick(int trackId, int index) {
        // Only asks the player to switch; the selection moves when the player confirms through
        // onTrackChanged.
        mView.switchTrack(trackId);
    }

    @Override
    public void onTrackChanged(int trackId) {
        // Ends the switching state and checks the row whose id matches; with no match the old
        // selection stays.
        trackAdapter.setChangeTracking(false);
        for (int i = 0; i < trackAdapter.getDatas().size(); i++) {
            if (trackAdapter.getDatas().get(i).getTrackId() == trackId) {
                trackAdapter.setCheckPositon(i);
            }
        }
        // The dialog's own adapter is refreshed too, so an open dialog shows the change.
        if (tracksDialog != null) {
            tracksDialog.getTrackAdapter().setChangeTracking(false);
            tracksDialog.getTrackAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onPlayError() {
        // playEpisode hides this panel again on the next start.
        playerViewErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 播放器的投屏按钮: DLNA 投屏在 touping_vs 里
     */
    @Override
    public void onTouping() {
        // A ViewStub inflates only once, so the inflated view is cached and reused.
        if (toupingView == null) {
            toupingView = (ToupingView) toupingVs.inflate();
            toupingView.setToupingListen(this);
        }
        toupingView.setVisibility(View.VISIBLE);
        // Local playback pauses, and the cast view gets the duration, URL and current position.
        mView.onPause();
        toupingView.setData(videoInfo.getTitle(), videoId + "", "", 0, mView.getDuration(), mView.getPlayUrl(), mView.getCurrentPlaybackTime(), false);
    }

    /**
     * 播放器的乐播投屏按钮
     */
    @Override
    public void onLeboTouping() {
        // Local playback pauses, and the other cast page gets the URL and current position.
        mView.onPause();
        Intent intent = new Intent(this, LeboActivity.class);
        intent.putExtra(XGConstant.KEY_DATA, mView.getPlayUrl());
        intent.putExtra(XGConstant.KEY_DATA_2, mView.getCurrentPlaybackTime());
        startActivity(intent);
    }

    @Override
    public void exitTouPing(long currentTime, boolean newUrl) {
        // Hides the cast view, seeks to the position it returns and resumes local playback.
        toupingView.setVisibility(View.GONE);
        mView.seek(currentTime);
        mView.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; a new comment resets paging, so the reload replaces the
        // list.
        if (resultCode == WritCommentActivity.AddCommentSuccessCode) {
            mPresenter.page = 1;
            mPresenter.getVideoComment(videoId);
        }
    }

    @Override
    protected void OnSharePlatformClick(SnsPlatform platform, String msgcode) {
        sendMessage(platform);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses with the activity.
        mView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stays paused while the cast view is showing, since casting owns playback then.
        if (toupingView == null || toupingView.getVisibility() != View.VISIBLE) {
            mView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer detail page may already be registered; only its own entry is cleared.
        if (activityVideo == this) {
            activityVideo = null;
        }
        if (toupingView != null) {
            toupingView.onDestory();
        }
        // The player is released before super.onDestroy.
        mView.release();
        super.onDestroy();
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    /**
     * 线路 / 剧集的名字列表, 选中的用主题色
     */
    static class NameAdapter extends RecyclerView.Adapter<NameAdapter.Holder> {
        /**
         * Holds its own copy of the last setDatas list, so later changes to the caller's list do
         * not show until setDatas is called again.
         */
        private final List<String> names = new ArrayList<>();
        private final Listen listen;
        /**
         * Selected row; not checked against the list size, so an index past the end highlights
         * nothing.
         */
        private int check;

        NameAdapter(Listen listen) {
            this.listen = listen;
        }

        void setDatas(List<String> datas) {
            names.clear();
            names.addAll(datas);
            notifyDataSetChanged();
        }

        void setCheck(int check) {
            this.check = check;
            // Rebinds every row so both the old and the new selection repaint.
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of item_track must be a TextView, since Holder casts the item view.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            holder.name.setText(names.get(position));
            holder.name.setTextColor(XGApplication.getColorByResId(position == check ? R.color.colorPrimary : R.color.white));
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time; each data or check change calls
                    // notifyDataSetChanged, which rebinds rows, so the captured value stays
                    // current.
                    listen.onItemClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        interface Listen {
            void onItemClick(int position);
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView;
            }
        }
    }
}
