/*
 * Shows a scrolling list of trailer videos whose data comes from a presenter that calls back into
 * this fragment with each page of items and with each "want to see" result. mPresenter is set only
 * by setPresenter, and onActivityCreated, lazyLoad and the reload paths all use it, so
 * setPresenter must run before them. Playback goes through the shared VideoViewManager. It is
 * paused or resumed as the fragment hides, shows, pauses or resumes, and released when the
 * fragment becomes invisible, is destroyed or hands off to the detail screen. mSkipToDetail
 * carries that hand-off from onItemClick to the next onPause.
 */
package com.cyratia.media.ui.trailer;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.jp3.xg2.R;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.ui.m3u8video.dkplayer.IntentKeys;
import com.cyratia.media.ui.m3u8video.dkplayer.M3u8DetailActivity;
import com.cyratia.media.ui.m3u8video.dkplayer.ProgressManagerImpl;
import com.cyratia.media.ui.m3u8video.dkplayer.SeamlessController;
import com.cyratia.media.ui.m3u8video.dkplayer.SeamlessPlayHelper;
import com.cyratia.media.utils.tools.SDUtils;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;

import java.util.ArrayList;
import java.util.List;

public class TrailerVideoFragment extends BaseFragment implements TrailerFragmentContract.View, TraileritemAdapter.ClickWantLike {

    /**
     * Returns a new fragment on each call and sets no arguments bundle.
     */
    public static TrailerVideoFragment getInstance() {
        return new TrailerVideoFragment();
    }

    @BindView(R.id.album_recy_tr)
    RecyclerView netResourceItemRv;
    @BindView(R.id.loading_lay_tr)
    LinearLayout loadingLay;

    /**
     * Set true on every scroll state change and back to false once list data arrives.
     */
    private boolean isRefreshing = false;
    /**
     * Set by onItemClick. The next onPause releases the player instead of pausing it and clears
     * the flag, and onResume skips resuming while the flag is still set.
     */
    private boolean mSkipToDetail = false;
    private TrailerFragmentPresenter mPresenter;
    /**
     * Shared player taken from SeamlessPlayHelper; initView fits it with mSeamlessController.
     */
    private IjkVideoView mIjkVideoView1;
    private SeamlessController mSeamlessController;
    LinearLayoutManager linearLayoutManager;
    TraileritemAdapter netResouceItemAdapter;
    /**
     * Reloaded from stored user info on each toWant call, just before the post.
     */
    String token = "";
    int updatePosition = 1;

    @Override
    protected void onMyCreateView(View root, Bundle savedInstanceState) {
        // The new presenter is not kept here; the field is filled only through setPresenter.
        new TrailerFragmentPresenter(getActivity(), this, this, true);

        // The receiver stays registered for the fragment's lifetime and is unregistered in
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(homeAndLockReceiver, intentFilter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the fragment visible before the presenter starts.
        isVisible = true;
        mPresenter.start();
    }

    @Override
    public void getToWantView(TrailerModel.DataBean data, int position, boolean clean, boolean isSucceess) {
        if (isSucceess) {
            //设置点赞成功
            int wantNum = data.getWant_to_see() + 1;
            netResouceItemAdapter.changeWantStatus(position, wantNum);
            TraileritemAdapter.MyItemHolder holder = (TraileritemAdapter.MyItemHolder) netResourceItemRv.findViewHolderForAdapterPosition(position);
            // A row scrolled off has no holder: it is bound again, from its data, when it is back.
            if (holder == null) {
                netResouceItemAdapter.notifyItemChanged(position);
                return;
            }
            // A visible row is updated in place, with no rebind.
            holder.item_switch_want_tv.setText(XGApplication.getStringByResId(R.string.trailer_want_can_ok));
            holder.item_switch_want_tv.setBackgroundResource(R.drawable.bg_main_radius_5_to_curg_video_false);
            holder.video_item_want_can_num.setText(wantNum + " 人想看");
            holder.video_item_want_can_num.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding the fragment pauses the shared player, and showing it again resumes it.
            VideoViewManager.instance().pausePlayback();
        } else {
            VideoViewManager.instance().resumePlayback();
        }
    }

    @Override
    public void toWant(TrailerModel.DataBean data, int position) {
        // Guests get the login dialog and nothing is posted.
        if (!LoginInfoManager.getInstance().isLogin()) {
            LoginDialog();
            return;
        }

        token = SharedPreferencesUtil.getInstance().getUserInfo().getToken();
        // Posts only for an item not yet marked as wanted; otherwise it only shows a toast.
        if (!data.isHave_wanted()) {
            mPresenter.postToWantPre(data, position, token, data.getId() + "", "1");
        } else {
            ToastUtil.showToastLong("你已经点过啦～");
        }
    }

    @Override
    public void toAd(TrailerModel.DataBean data, int position, boolean isClean) {
        String totalUrl = data.getHome();

        // Acts only for items flagged as ads that have a non-empty home URL. An apk link is
        // matched without regard to case, so ".../App.APK" is downloaded, while any other case
        // opens the home URL in a viewer.
        if (data.isCheckAd() && !TextUtils.isEmpty(totalUrl)) {
            if (!TextUtils.isEmpty(data.getApkurl()) && data.getApkurl().toLowerCase().contains(".apk")) {
                SDUtils.testDownBaseFragment(getActivity(), data.getApkurl(), true);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(totalUrl));
                // When no installed app can handle the URL, a short toast is shown instead of a
                // crash.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToastShort("无法打开链接");
                }
            }
        }
    }

    /**
     * Left empty, so no play count is recorded.
     */
    @Override
    public void savePlayNum(TrailerModel.DataBean data, int position) {
    }


    @Override
    public void onItemClick(IjkVideoView ijkVideoView, TrailerModel.DataBean data, int position) {

        // Makes the following onPause release the player rather than pause it.
        mSkipToDetail = true;

        ijkVideoView.setProgressManager(new ProgressManagerImpl());
        mIjkVideoView1.setProgressManager(new ProgressManagerImpl());
        // The playback position is read here, before either player is released below.
        long mCurrentPosition = ijkVideoView.getCurrentPosition();
        ProgressManagerImpl progressManager = new ProgressManagerImpl();
        long savedProgress = progressManager.getSavedProgress(data.getUrl());
        new ProgressManagerImpl().saveProgress(data.getUrl(), savedProgress);
        mSeamlessController.resetController();
        final Bundle bundle = new Bundle();
        mIjkVideoView1.release();
        ijkVideoView.release();
        // The released row player is handed over through a static field.
        IntentKeys.IjkVideoView_Static = ijkVideoView;
        // The detail activity receives the position under this key, along with the item as a
        // serializable extra.
        bundle.putLong("mCurrentPosition_SAVE", mCurrentPosition);
        bundle.putSerializable(XGConstant.KEY_DATA, data);
        redirectActivity(M3u8DetailActivity.class, bundle);

    }

    @Override
    public void toClickTextExchanger(TrailerModel.DataBean data, int position, boolean isClean) {
        TraileritemAdapter.MyItemHolder holder = (TraileritemAdapter.MyItemHolder) netResourceItemRv.findViewHolderForAdapterPosition(position);
        // Lifts the description's line limit so its full text shows.
        holder.video_item_trailer_content.setMaxLines(10000);
    }

    @Override
    public void getListDataView(List<TrailerModel.DataBean> datas, boolean isError, boolean isFoot) {
        // Hides the loading dialog on success and on error alike.
        showLoadingDialog(false);
        // A null result is treated as an empty list.
        if (datas == null)
            datas = new ArrayList<>();
        //如果为空则初始化
        if (netResouceItemAdapter == null) {
            netResouceItemAdapter = new TraileritemAdapter(getActivity(), datas, this);
            netResouceItemAdapter.setPageSize(mPresenter.limit);
            // After an error, tapping the empty view shows the loader and requests the list again.
            if (isError) {
                netResouceItemAdapter.setEmptyClickListen(new BaseRVListAdapter.BaseRVListAdapterEmptyClickListen() {
                    @Override
                    public void emptyClickListen() {
                        showLoadingDialog(true);
                        mPresenter.getListDataPre();
                    }
                });
                netResouceItemAdapter.setEmptyMsg("点击重新获取");
            }

            netResourceItemRv.setAdapter(netResouceItemAdapter);
            loadingLay.setVisibility(View.GONE);
        } else {
            // Once the adapter exists, later results go through setDatas instead of building a new
            // adapter.
            netResouceItemAdapter.setDatas(datas);
        }

        isRefreshing = false;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Requests data only when a presenter is set and no adapter exists yet, so an existing
        // list is not reloaded here.
        if (mPresenter != null) {
            if (netResouceItemAdapter == null) {
                if (mPresenter.page == 1) {
                    netResouceItemAdapter = null;
                }

                mPresenter.getListDataPre();
            }
        }
    }

    @Override
    public void initView() {

        // The shared player gets the seamless controller before any row is bound.
        mIjkVideoView1 = SeamlessPlayHelper.getInstance().getIjkVideoView();
        mSeamlessController = new SeamlessController(getActivity());
        mIjkVideoView1.setVideoController(mSeamlessController);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        netResourceItemRv.setLayoutManager(linearLayoutManager);

        netResourceItemRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, idle included, sets the flag.
                isRefreshing = true;
            }
        });

        // Requests the first page as soon as the list is set up.
        lazyLoad();

        netResourceItemRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                //释放掉视频
                IjkVideoView ijkVideoView = view.findViewById(R.id.video_player_tr);
                // A full-screen player is left playing; any other player whose row leaves the
                // window is stopped.
                if (ijkVideoView != null && !ijkVideoView.isFullScreen()) {
                    ijkVideoView.stopPlayback();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trailervideo;
    }

    @Override
    public void setPresenter(TrailerFragmentContract.Presenter presenter) {
        // The presenter must be a TrailerFragmentPresenter, or the cast throws ClassCastException.
        mPresenter = (TrailerFragmentPresenter) presenter;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false whatever the base call does.
        super.onBackPressed();
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!mSkipToDetail) {
            VideoViewManager.instance().pausePlayback();
        } else {
            mSkipToDetail = false;
            VideoViewManager.instance().releaseVideoPlayer();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // Each resume starts again from page 1. The list is rebuilt only when the adapter
            // holds items: dropping the adapter makes getListDataView create a fresh one.
            mPresenter.page = 1;
            //由于新数据会接上旧数据所以如果不为空先清空数据和内部指向
            if (netResouceItemAdapter != null && netResouceItemAdapter.getDatas().size() > 0) {
                netResouceItemAdapter.clearData();
                netResouceItemAdapter = null;
                mPresenter.getListDataPre();
            }
        }

        // After a jump to the detail screen, playback is not resumed here.
        if (!mSkipToDetail)
            VideoViewManager.instance().resumePlayback();
    }

    @Override
    public boolean isActive() {
        // Always reports the view as inactive.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player before the receiver is removed.
        VideoViewManager.instance().releaseVideoPlayer();
        // registered once, when the layout was made (onMyCreateView)
        context.unregisterReceiver(homeAndLockReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving view releases the shared player outright, unlike onHiddenChanged, which only
        // pauses it.
        if (!isVisibleToUser) {

            VideoViewManager.instance().releaseVideoPlayer();

        }
    }


    /**
     * 监听Home键
     */
    private BroadcastReceiver homeAndLockReceiver = new BroadcastReceiver() {
        // Extra key, and its value, that mark a Home press in ACTION_CLOSE_SYSTEM_DIALOGS.
        String SYSTEM_REASON = "reason";
        String SYSTEM_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_REASON);
                if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                    //表示按了home键,程序到了后台

                }
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {

            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {

            }

        }
    };
}
