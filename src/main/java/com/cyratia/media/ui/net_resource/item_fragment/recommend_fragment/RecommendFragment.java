/*
 * Builds the recommend screen as a vertical stack of rows inside recommendFragmentLayout: a
 * banner, the signed-in user's saved videos, a server-chosen row and one horizontal row per tag,
 * each added by a callback from RecommendPresenter. Loading runs as a chain. initView or onRefresh
 * asks for banners, and getBannerList clears the stack and asks for the saved videos or the server
 * row; getUserSave usually asks for the server row. getUserSelectTag starts the tag rows, which
 * getTagFilmsList fetches one after another so they appear in tag order. Cached ads are mixed into
 * rows, and videoClick and videoClickBanner route taps on videos or ads.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.reflect.TypeToken;
import com.jp3.xg2.R;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.GetRecommendTagRequest;
import com.cyratia.media.net.bean.GetUserSaveVideosRequest;
import com.cyratia.media.net.bean.GetUserSaveVideosResponse;
import com.cyratia.media.net.bean.GetVideosRequest;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.NetResoutVideoInfo;
import com.cyratia.media.net.bean.NewAdResponse;
import com.cyratia.media.net.bean.PostSlideRecommendBannerApi;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.net.bean.UserSelctTabResponse;
import com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more.RecommendMoreActivity;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.tools.GsonUtil;
import com.cyratia.media.utils.tools.SDUtils;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.cyratia.media.utils.views.recyler_view_item.LinearLaySpacingItemDecoration;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecommendFragment extends BaseFragment implements RecommendContract.View, RecommendAdapter.AdapterListen, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private RecommendPresenter mPresenter;
    /**
     * Request per tag, keyed by tag id; rebuilt in getUserSelectTag and read back whenever the
     * next tag or a further page of a tag is requested.
     */
    private SparseArray<GetRecommendTagRequest> tagRequests;
    /**
     * Adapter per tag id. An entry means the tag's row already exists, so getTagFilmsList appends
     * later pages to it instead of adding another row. It is null until the first
     * getUserSelectTag, and getTagFilmsList drops results while it is.
     */
    private SparseArray<RecommendAdapter> tagListAdapter;
    /**
     * Paging request for the saved-videos row; built in initView, and its page goes back to 1 on
     * every banner load.
     */
    private GetUserSaveVideosRequest userSaveVideosRequest;
    /**
     * Paging request for the server-chosen row; built in initView, and its page goes back to 1 on
     * every banner load.
     */
    private GetUserSaveVideosRequest serviceHandTagVideosRequest;
    /**
     * Optional outside observer; initView forwards every scroll change of the scroll view to it
     * when it is set.
     */
    private OnRecommendScrollChangeListener onRecommendScrollChangeListener;
    @BindView(R.id.scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recommend_fragment_layout)
    LinearLayout recommendFragmentLayout;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    @BindView(R.id.recommend_fragment_refresh)
    SwipeRefreshLayout recommendFragmentRefresh;
    //空提示
    @BindView(R.id.recommend_fragment_empty_tip)
    TextView recommendFragmentEmptyTip;
    //用户下拉刷新的flag
    private boolean userHandRefresh = false;
    //标签分类问题
    private int tagIndex = 0;
    /**
     * Tag ids in server order. tagIndex is the position of the next one to fetch, so tagIndex ==
     * tagIds.size() means every tag has been requested.
     */
    private List<Integer> tagIds;


    public void setRecommendScrollChangeListener(OnRecommendScrollChangeListener onRecommendScrollChangeListener) {
        this.onRecommendScrollChangeListener = onRecommendScrollChangeListener;
    }


    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // mPresenter is only assigned in setPresenter, so creating the presenter must hand it back
        // through that callback before start() is called on the next line.
        new RecommendPresenter(this, this);
        mPresenter.start();
    }

    /**
     * Reloads the stack only when needed: when no tag row exists yet (showing the spinner first),
     * when the saved-videos list changed (XGConstant.hasChangeUserSave), or when the caller passes
     * refresh = true. Before onMyCreateView has created the presenter it does nothing.
     */
    public void refreshUserData(boolean refresh) {
        if (mPresenter != null) {
            if (tagListAdapter == null || tagListAdapter.size() == 0) {
                recommendFragmentRefresh.setRefreshing(true);
                onRefresh();
            } else {
                if (XGConstant.hasChangeUserSave) {
                    onRefresh();
                } else {
                    if (refresh) {
                        onRefresh();
                    }
                }
            }
        }
    }

    /**
     * Coming back after the user's saved videos changed reloads every row, so the saved row
     * matches the new list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (XGConstant.hasChangeUserSave) {
            onRefresh();
        }
    }

    /**
     * 添加一个标签分类及其数据
     */
    private void addNewTagView(GetRecommendTagRequest request, RecommendAdapter adapter) {
        // A new row means data has arrived, so the pull-to-refresh spinner is stopped here.
        if (recommendFragmentRefresh.isRefreshing()) {
            recommendFragmentRefresh.setRefreshing(false);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_recommend, recommendFragmentLayout, false);
        TextView tagNama = view.findViewById(R.id.item_recommend_fragment_title);
        TextView more = view.findViewById(R.id.item_recommend_fragment_more);
        RecyclerView rv = view.findViewById(R.id.item_recommend_fragment_rv);
        // Side padding with clipToPadding off lets items scroll under the 15dp margins instead of
        // being cut off at them.
        rv.setPadding(ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(15), 0);
        rv.setClipToPadding(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.addItemDecoration(new LinearLaySpacingItemDecoration(context, LinearLayoutManager.HORIZONTAL, ConvertUtils.dp2px(5), R.color.transparent));

        tagNama.setText(request.getName());

        // The tag name is stored on the button so that onClick can open the full list for that
        // tag.
        more.setTag(request.getName());
        more.setOnClickListener(this);
        /**
         * 中间添加一个广告位
         */
        if (adapter.getDatas().size() > 2 &&
                XGConstant.recommendHasAd
        ) {
            // The ad is inserted only in rows with more than two videos and only while ads are
            // switched on, and it goes into the adapter before the adapter is attached.
            showAd(request, adapter);
        }
        rv.setAdapter(adapter);
        rv.setTag(request);
        // Paging: when the row is scrolled to its end, the next page of the request stored as the
        // view's tag is fetched. The adapter's refreshing flag blocks a second request until
        // getTagFilmsList appends the page and clears the flag. noMoreData stops further requests
        // once the tag is exhausted.
        rv.addOnScrollListener(new com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.scrolllisten.EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                RecommendAdapter adapter = (RecommendAdapter) rv.getAdapter();
                if (adapter != null) {
                    if (!adapter.isNoMoreData() && !adapter.isRefreshing()) {
                        adapter.setRefreshing(true);
                        mPresenter.getTagFilmsList((GetRecommendTagRequest) rv.getTag());
                    }
                }
            }
        });
        recommendFragmentLayout.addView(view);
    }

    /**
     * Picks one ad at random from the JSON list cached under KEY_Recommend_Ad_List and inserts it
     * as a video-shaped item. With no cached list or an empty one, nothing is inserted or recorded
     * as shown.
     */
    private void showAd(GetRecommendTagRequest request, RecommendAdapter adapter) {
        String apiAdData = SharedPreferencesUtil.getInstance().getString("KEY_Recommend_Ad_List", "");
        if (TextUtils.isEmpty(apiAdData)) {
            return;
        }
        List<NewAdResponse.Info> infos = GsonUtil.toClass(apiAdData, new TypeToken<List<NewAdResponse.Info>>() {
        }.getType());
        if (infos == null || infos.size() <= 0) {
            return;
        }
        int size = infos.size();
        int index = 0;
        if (size > 1) {
            Random random = new Random();
            index = random.nextInt(size);
        }
        NetResoutVideoInfo netResoutVideoInfo = new NetResoutVideoInfo();
        NewAdResponse.Info info = infos.get(index);
        NetResoutVideoInfo.Images images = new NetResoutVideoInfo.Images();
        images.setPoster(info.getPath());
        netResoutVideoInfo.setImages(images);
        netResoutVideoInfo.setTitle(info.getName());
        // The item keeps two ids: getId() is what videoClick reports to the presenter, while
        // getIdad() and getPosad() go into the click record.
        netResoutVideoInfo.setId(info.getAd_id());

        netResoutVideoInfo.setPath(info.getHome());
        netResoutVideoInfo.setUrlApk(info.getApk_url());
        netResoutVideoInfo.setIdad(info.getId());
        netResoutVideoInfo.setPosad(info.getPos());
        netResoutVideoInfo.setScore("");

        // This flag is what makes videoClick treat the item as an ad.
        netResoutVideoInfo.setAd(true);
        Random random = new Random();
        int count;
        // The position is drawn from the first min(itemCount, 10) slots and raised to at least 2,
        // so an ad never leads the row. With 4 items, nextInt(4) gives 0 to 3 and 0 or 1 become 2;
        // with 30 items the range is 2 to 9.
        int itemCount = adapter.getItemCount();
        if (itemCount > 9) {
            count = 10;
        } else {
            count = itemCount;
        }
        int addPos = random.nextInt(count);
        if (addPos < 2) {
            addPos = 2;
        }
        adapter.add(addPos, netResoutVideoInfo);

        //添加数据统计添加过一个广告数据
        AdRecordShowPostApiFragment(info.getApk_url(), info.getId(), info.getPos());
    }


    @Override
    public void videoItemClickListen(NetResoutVideoInfo info) {
        videoClick(info);
    }


    /**
     * Routes a tap on a row item. An ad with no landing path is ignored entirely. Other ads are
     * reported, then downloaded when the apk link contains ".apk" or otherwise opened as a link,
     * and finally recorded as clicked. Videos flagged done are played at once from the item's own
     * url; all other videos open VideoInfoActivity with just the id.
     */
    public void videoClick(NetResoutVideoInfo info) {
        if (info.isAd()) {
            if (TextUtils.isEmpty(info.getPath())) {
                return;
            }
            //广告添加点击记录
            mPresenter.adClickToSercice(info.getId(), info.getTitle());
            String url = info.getPath();
            if (!TextUtils.isEmpty(info.getUrlApk()) && info.getUrlApk().toLowerCase().contains(".apk")) {
                SDUtils.testDownBaseFragment(getActivity(), info.getUrlApk(), true);
            } else {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    // ACTION_VIEW fails when no installed app handles the link; the catch turns
                    // that into a toast instead of a crash.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToastShort("无法打开链接");
                }
            }
            Log.e("广告统计-01=推荐-推荐分类=点击", "=NetResoutVideoInfo==" + info.getIdad());
            AdClickShowPostApiFragment(info.getIdad(), info.getPosad());
        } else {
            if (info.isDone()) {
                LocalVideoInfo localinfo = new LocalVideoInfo();
                localinfo.setUrl(info.getUrl());
                localinfo.setTitle(info.getTitle());
                localinfo.setVod_id(info.getId() + "");
                localinfo.setDone(info.isDone());
                localinfo.setTid(info.getTid());
                // context is cast to Activity here, so direct play needs the fragment's context to
                // be its activity.
                XGUtil.playXG(localinfo, (Activity) context);
            } else {
                Bundle bundle = new Bundle();
                SearchVideoInfoBean searchVideoInfoBean = new SearchVideoInfoBean();
                searchVideoInfoBean.setId(info.getId());
                bundle.putSerializable(XGConstant.KEY_DATA, searchVideoInfoBean);
                redirectActivity(VideoInfoActivity.class, bundle);
            }
        }
    }

    /**
     * Same routing for banner entries, which carry their landing page in getHome() and their
     * target in getJump_id(). Non-ad entries always open the detail page and are never played
     * directly.
     */
    public void videoClickBanner(PostSlideRecommendBannerApi.DataBean info) {
        if (info.isAd()) {
            if (TextUtils.isEmpty(info.getHome())) {
                return;
            }
            mPresenter.adClickToSercice(info.getJump_id(), info.getTitle());
            String url = info.getHome();
            Log.e("文件下载地址---023--=", " url==" + url);
            if (!TextUtils.isEmpty(info.getUrlApk()) && info.getUrlApk().toLowerCase().contains(".apk")) {
                SDUtils.testDownBaseFragment(getActivity(), info.getUrlApk(), true);
            } else {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToastShort("无法打开链接");
                }
            }
            Log.e("广告统计-01=推荐-推荐分类02=点击", "=PostSlideRecommendBannerApi==" + info.getIdad());
            AdClickShowPostApiFragment(info.getIdad(), info.getPosad());
        } else {
            Bundle bundle = new Bundle();
            SearchVideoInfoBean searchVideoInfoBean = new SearchVideoInfoBean();
            searchVideoInfoBean.setId(info.getJump_id());
            bundle.putSerializable(XGConstant.KEY_DATA, searchVideoInfoBean);
            redirectActivity(VideoInfoActivity.class, bundle);
        }

    }


    @Override
    public void initView() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (RecommendFragment.this.onRecommendScrollChangeListener != null) {
                    onRecommendScrollChangeListener.onScrollChange(scrollX, scrollY, oldScrollX, oldScrollY);
                }
            }
        });
        // Places the refresh spinner so that it travels from 25dp to 65dp below the top.
        recommendFragmentRefresh.setProgressViewOffset(false, ConvertUtils.dp2px(25), ConvertUtils.dp2px(65));
        recommendFragmentRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        recommendFragmentRefresh.setOnRefreshListener(this);

        // Both paging requests exist before the first load; only the saved-videos one carries the
        // device identifier code.
        userSaveVideosRequest = new GetUserSaveVideosRequest();
        userSaveVideosRequest.setCode(SharedPreferencesUtil.getInstance().getIdentifierCode());
        userSaveVideosRequest.setPage(1);
        userSaveVideosRequest.setTagName(getStringByRes(R.string.user_recomment_user_save_title));
        serviceHandTagVideosRequest = new GetUserSaveVideosRequest();
        serviceHandTagVideosRequest.setPage(1);
        serviceHandTagVideosRequest.setTagName(getStringByRes(R.string.service_hand_tag_title));

        // With an empty identifier code, the first banner load is delayed by two seconds;
        // otherwise it starts at once. Either way, getBannerList then drives the rest of the
        // chain.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getIdentifierCode())) {
            recommendFragmentRefresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getBannerList();
                }
            }, 2 * 1000);
        } else {
            mPresenter.getBannerList();
        }


    }


    @Override
    public void onRefresh() {
        // While this is true, getTagFilmsList builds a new row for every result, and getUserSave
        // with no saved videos still goes on to the server row. It is cleared once the last tag
        // has been handled.
        userHandRefresh = true;
        // getBannerList removes every row, the saved-videos row too, so its adapter goes as well.
        userSaveVideosAdapter = null;
        if (!XGConstant.hasChangeUserSave) {
            tagIndex = 0;
        }
        mPresenter.getBannerList();
    }

    @Override
    public void setPresenter(RecommendContract.Presenter presenter) {
        mPresenter = (RecommendPresenter) presenter;
    }

    @Override
    public boolean isActive() {
        return isVisible;
    }

    /**
     * Starts the tag rows. It resets all per-tag state, records the tags in server order and
     * requests only the first tag; each result in getTagFilmsList then requests the next. With an
     * empty list, only the empty tip is shown and nothing is requested. A repeated tag id keeps
     * the last name but is fetched once per occurrence. For tags [7, 3, 9], tag 7 is requested
     * here and tagIndex is left at 1.
     */
    @Override
    public void getUserSelectTag(List<UserSelctTabResponse> userSelctTabResponse) {
        if (userSelctTabResponse.size() > 0) {
            recommendFragmentEmptyTip.setVisibility(View.GONE);
        } else {
            recommendFragmentEmptyTip.setVisibility(View.VISIBLE);
        }

        loadingLay.setVisibility(View.GONE);
        tagIndex = 0;
        tagRequests = new SparseArray<>();
        tagListAdapter = new SparseArray<>();
        tagIds = new ArrayList<>();
        for (UserSelctTabResponse tag : userSelctTabResponse) {
            tagIds.add(tag.getId());
            tagRequests.put(tag.getId(), new GetRecommendTagRequest(tag.getId(), tag.getName()));
        }
        if (tagRequests.size() <= 0 || tagIndex >= tagIds.size()) {
            return;
        }
        mPresenter.getTagFilmsList(tagRequests.get(tagIds.get(tagIndex++)));
    }

    /**
     * Handles one tag's result. When the tag has no row yet, or during a user refresh, a non-null
     * list becomes a new row at the bottom and the next tag is requested; a null list adds no row
     * but still moves the chain on. Continuing [7, 3, 9]: the result for 7 requests 3 (tagIndex
     * 2), the result for 3 requests 9 (tagIndex 3), and the result for 9 finds tagIndex equal to 3
     * and ends the user refresh. A tag that already has a row gets the list appended as its next
     * page, which also releases the paging guard.
     */
    @Override
    public void getTagFilmsList(List<NetResoutVideoInfo> filmsList, GetRecommendTagRequest request) {
        int tagId = request.getTag();
        // Results that arrive before getUserSelectTag has set up the per-tag maps are dropped.
        if (tagListAdapter == null) {
            return;
        }
        if (tagListAdapter.get(tagId) == null || userHandRefresh) {
            if (null != filmsList) {
                RecommendAdapter adapter = new RecommendAdapter(filmsList, this);
                tagListAdapter.put(tagId, adapter);
                addNewTagView(request, adapter);
            }
            if (tagIndex == tagIds.size()) {
                userHandRefresh = false;
            } else {
                if (tagIndex < tagIds.size()) {
                    mPresenter.getTagFilmsList(tagRequests.get(tagIds.get(tagIndex++)));
                }
            }
        } else {
            tagListAdapter.get(tagId).addDatas(filmsList);
            tagListAdapter.get(tagId).setRefreshing(false);
        }
    }

    /**
     * Adapter of the saved-videos row. When it is non-null, the row has been built and later pages
     * are applied to it, which is why onRefresh and the signed-out banner path clear it together
     * with the views.
     */
    private RecommendAdapter userSaveVideosAdapter;
    /**
     * Adapter of the server-chosen row, replaced on every getServiceHandTag result.
     */
    private RecommendAdapter serviceHandTagVideosAdapter;

    /**
     * Builds or extends the saved-videos row. A non-empty first result creates the row, with
     * presenter paging like the tag rows, and then asks for the server row. A non-empty later page
     * replaces the list when saved videos changed and is appended otherwise. An empty result
     * either marks an existing row complete or, with no row, asks for the server row on a first
     * load or a user refresh and stops the spinner. hasChangeUserSave is consumed at the end in
     * every case.
     */
    @Override
    public void getUserSave(List<GetUserSaveVideosResponse> getUserSaveVideosResponse) {
        if (null != getUserSaveVideosResponse && getUserSaveVideosResponse.size() > 0) {
            List<NetResoutVideoInfo> netResoutVideoInfos = new ArrayList<>();
            for (GetUserSaveVideosResponse bean : getUserSaveVideosResponse) {
                NetResoutVideoInfo netResoutVideoInfo = new NetResoutVideoInfo();
                netResoutVideoInfo.setId(bean.getId());
                netResoutVideoInfo.setTitle(bean.getTitle());
                netResoutVideoInfo.setFinished(bean.getFinished());
                netResoutVideoInfo.setIs_look(bean.getIs_look());
                netResoutVideoInfo.setScore(bean.getScore());
                netResoutVideoInfo.setUrl(bean.getUrl());
                netResoutVideoInfo.setStandbytime(bean.getStandbytime());
                netResoutVideoInfo.setShared(bean.getShared());
                NetResoutVideoInfo.Images images = new NetResoutVideoInfo.Images();
                images.setPoster(bean.getPath());
                netResoutVideoInfo.setImages(images);
                netResoutVideoInfos.add(netResoutVideoInfo);
            }

            if (userSaveVideosAdapter == null) {
                userSaveVideosAdapter = new RecommendAdapter(netResoutVideoInfos, this);
                // A first page of fewer than 15 videos hides the row's bottom view.
                if (getUserSaveVideosResponse.size() < 15) {
                    userSaveVideosAdapter.setNoBottomView(true);
                }
                View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_recommend, recommendFragmentLayout, false);
                TextView tagNama = view.findViewById(R.id.item_recommend_fragment_title);
                RecyclerView rv = view.findViewById(R.id.item_recommend_fragment_rv);
                rv.setPadding(ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(15), 0);
                rv.setClipToPadding(false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                rv.setLayoutManager(linearLayoutManager);
                rv.addItemDecoration(new LinearLaySpacingItemDecoration(context, LinearLayoutManager.HORIZONTAL, ConvertUtils.dp2px(5), R.color.transparent));
                tagNama.setText(userSaveVideosRequest.getTagName());
                rv.setAdapter(userSaveVideosAdapter);
                rv.setTag(userSaveVideosRequest);
                // Same paging guard as the tag rows, but the pages come back through getUserSave.
                rv.addOnScrollListener(new com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.scrolllisten.EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        RecommendAdapter adapter = (RecommendAdapter) rv.getAdapter();
                        if (adapter != null) {
                            if (!adapter.isNoMoreData() && !adapter.isRefreshing()) {
                                adapter.setRefreshing(true);
                                mPresenter.getUserSave((GetUserSaveVideosRequest) rv.getTag());
                            }
                        }
                    }
                });
                recommendFragmentLayout.addView(view);
                // The server row is requested only after the saved row is in the layout, so it
                // always appears below it.
                mPresenter.getServiceHandTag();
            } else {
                if (XGConstant.hasChangeUserSave) {
                    // A changed saved list replaces the row's content instead of being appended to
                    // it.
                    userSaveVideosAdapter.setDatas(netResoutVideoInfos);
                } else {
                    userSaveVideosAdapter.addDatas(netResoutVideoInfos);
                }
                userSaveVideosAdapter.setRefreshing(false);
            }

        } else if (userSaveVideosAdapter != null) {
            // An empty further page: the row has all its videos, the rows after it are there.
            userSaveVideosAdapter.addDatas(null);
            userSaveVideosAdapter.setRefreshing(false);
        } else {
            if (tagRequests == null) {
                mPresenter.getServiceHandTag();
            } else {
                if (userHandRefresh) {
                    mPresenter.getServiceHandTag();
                }
                recommendFragmentRefresh.setRefreshing(false);
            }
        }
        XGConstant.hasChangeUserSave = false;
    }

    /**
     * Builds the server-chosen row from the list it is given. When ads are on, a random cached ad
     * is first put at position 0. Unlike the other rows, this row has no paging listener and no
     * "more" button. The ad is inserted into the list in place, so the list passed in must accept
     * add.
     */
    @Override
    public void getServiceHandTag(List<NetResoutVideoInfo> netResoutVideoInfos) {
        String apiAdData = SharedPreferencesUtil.getInstance().getString("KEY_Recommend_Ad_List", "");
        if (!TextUtils.isEmpty(apiAdData) && XGConstant.recommendHasAd
        ) {
            List<NewAdResponse.Info> infos = GsonUtil.toClass(apiAdData, new TypeToken<List<NewAdResponse.Info>>() {
            }.getType());
            if (infos != null && infos.size() > 0) {
                int size = infos.size();
                int index = 0;
                if (size > 1) {
                    Random random = new Random();
                    index = random.nextInt(size);
                }
                NetResoutVideoInfo netResoutVideoInfo = new NetResoutVideoInfo();
                NewAdResponse.Info info = infos.get(index);
                NetResoutVideoInfo.Images images = new NetResoutVideoInfo.Images();
                images.setPoster(info.getPath());
                netResoutVideoInfo.setImages(images);
                netResoutVideoInfo.setTitle(info.getName());
                netResoutVideoInfo.setId(info.getAd_id());

                netResoutVideoInfo.setPath(info.getHome());
                netResoutVideoInfo.setUrlApk(info.getApk_url());
                netResoutVideoInfo.setIdad(info.getId());
                netResoutVideoInfo.setPosad(info.getPos());

                netResoutVideoInfo.setScore("");

                netResoutVideoInfo.setAd(true);
                netResoutVideoInfos.add(0, netResoutVideoInfo);

                //添加数据统计添加过一个广告数据
                AdRecordShowPostApiFragment(info.getApk_url(), info.getId(), info.getPos());
            }
        }

        serviceHandTagVideosAdapter = new RecommendAdapter(netResoutVideoInfos, this);
        // The count includes the ad: 14 videos plus an ad make 15, so the bottom view stays.
        if (netResoutVideoInfos.size() < 15) {
            serviceHandTagVideosAdapter.setNoBottomView(true);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_recommend, recommendFragmentLayout, false);
        TextView tagNama = view.findViewById(R.id.item_recommend_fragment_title);
        RecyclerView rv = view.findViewById(R.id.item_recommend_fragment_rv);
        rv.setPadding(ConvertUtils.dp2px(15), 0, ConvertUtils.dp2px(15), 0);
        rv.setClipToPadding(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.addItemDecoration(new LinearLaySpacingItemDecoration(context, LinearLayoutManager.HORIZONTAL, ConvertUtils.dp2px(5), R.color.transparent));
        tagNama.setText(serviceHandTagVideosRequest.getTagName());
        rv.setAdapter(serviceHandTagVideosAdapter);
        rv.setTag(serviceHandTagVideosRequest);
        recommendFragmentLayout.addView(view);
    }

    /**
     * Resets the stack. The banner becomes the only row, ad banner entries are recorded as shown,
     * and both paging requests go back to page 1. The chain then goes on to the saved videos when
     * signed in, or straight to the server row when not.
     */
    @Override
    public void getBannerList(List<PostSlideRecommendBannerApi.DataBean> bannerList) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_container, recommendFragmentLayout, false);
        Banner banner = view.findViewById(R.id.banner);
        banner.setAdapter(new RecommendBannerAdapter(bannerList, new RecommendBannerAdapter.OnItemClickListener() {
            @Override
            public void onClick(PostSlideRecommendBannerApi.DataBean dataBean) {
                videoClickBanner(dataBean);
            }
        })).setIndicator(new CircleIndicator(getContext()));

        for (int i = 0; i < bannerList.size(); i++) {
            PostSlideRecommendBannerApi.DataBean dataBean = bannerList.get(i);
            if (dataBean.isAd()) {
                //添加数据统计添加过一个广告数据
                AdRecordShowPostApiFragment(dataBean.getUrlApk(), dataBean.getIdad(), dataBean.getPosad());
            }
        }

        // Removing the old rows only here, after the new banner is built, is what lets a refresh
        // rebuild every row without duplicates.
        recommendFragmentLayout.removeAllViews();
        recommendFragmentLayout.addView(view);

        userSaveVideosRequest.setPage(1);
        serviceHandTagVideosRequest.setPage(1);
        if (LoginInfoManager.getInstance().isLogin()){
            mPresenter.getUserSave(userSaveVideosRequest);
        }else {
            // When signed out, no saved row will be built, so the adapter is dropped and the
            // change flag is consumed here instead of in getUserSave.
            userSaveVideosAdapter = null;
            mPresenter.getServiceHandTag();
            XGConstant.hasChangeUserSave=false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    public void onClick(View v) {
        // The row's "more" button: the tag's whole list, paged, in RecommendMoreActivity.
        GetVideosRequest request = new GetVideosRequest();
        // Only the "more" buttons register this listener, and addNewTagView stored the tag name as
        // their view tag, which this cast relies on.
        request.setTag((String) v.getTag());
        Bundle bundle = new Bundle();
        bundle.putString(XGConstant.Key_Title_Name, (String) v.getTag());
        bundle.putSerializable(XGConstant.KEY_DATA, request);
        redirectActivity(RecommendMoreActivity.class, bundle);
    }

    /**
     * Receives the scroll view's offsets, which initView forwards on every scroll change.
     */
    public interface OnRecommendScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

}
