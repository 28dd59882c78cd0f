/*
 * Shows a paged, three-column grid of catalogue items below five rows of filter choices (category,
 * area, year, type, sort), all inside a nested scroll view. Picking a choice stores its id in a
 * default* field and its label in a show* field, then UpdatePresenter sets refreshOrder and
 * lazyLoad asks the presenter for page 1 with the current filters. The presenter answers through
 * getListData, which builds the adapter on the first result, replaces its data after a filter
 * change and appends on a load-more pull. On a first page of more than two items, one cached ad
 * entry is inserted before the list reaches the adapter. A tap on an item either handles the ad
 * entry or opens the video detail screen.
 */
package com.cyratia.media.ui.category_sort;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.reflect.TypeToken;
import com.jp3.xg2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.CateGoryItemBean;
import com.cyratia.media.net.bean.NewAdResponse;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.ui.search.SearchActivty;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.tools.GsonUtil;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.SDUtils;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.views.CategoryView;
import com.cyratia.media.utils.views.recyler_view_item.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Serves as the view that CateGoryPresenter drives and as the listener the item adapter calls on a
 * tap.
 */
public class CateGoryFragment extends BaseFragment implements CateGoryContract.View, CateGoryItemAdapter.AdapterListen {
    /**
     * Filled only by setPresenter, so every presenter call in this class depends on that call
     * having run first.
     */
    private CateGoryPresenter mPresenter;
    @BindView(R.id.category_all)
    LinearLayout categoryAll;
    @BindView(R.id.category_nestscroll)
    NestedScrollView categoryNestscroll;
    @BindView(R.id.category_textshow)
    TextView categoryTextshow;
    @BindView(R.id.category_show)
    LinearLayout categoryShow;
    @BindView(R.id.category_recy)
    RecyclerView netResourceItemRv;
    @BindView(R.id.category_id)
    CategoryView categoryId;
    @BindView(R.id.category_area)
    CategoryView categoryArea;
    @BindView(R.id.category_year)
    CategoryView categoryYear;
    @BindView(R.id.category_type)
    CategoryView categoryType;
    @BindView(R.id.category_sort)
    CategoryView categorySort;

    /**
     * Set when a load-more request goes out and cleared when any result arrives, so a second pull
     * meanwhile sends no duplicate request.
     */
    private boolean isRefreshing = false;
    /**
     * Set by UpdatePresenter after a filter change; makes lazyLoad restart at page 1 and
     * getListData replace the data instead of appending, and is cleared once the data is replaced.
     */
    private boolean refreshOrder = false;
    private GridLayoutManager gridLayoutManager;
    private CateGoryItemAdapter netResouceItemAdapter;

    @BindView(R.id.smartRefreshLayout_cateGory)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;

    public static CateGoryFragment getInstance() {
        return new CateGoryFragment();
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // The new presenter is not stored here; mPresenter is assigned only through setPresenter.
        new CateGoryPresenter(this, this, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isVisible = true;
        // mPresenter.start() runs here, before initDate fills the filter rows and attaches their
        // listeners.
        mPresenter.start();
        initDate();
    }

    /**
     * Each label array runs parallel to its id array: a click with checkID n greater than 0 reads
     * index n - 1 of both, while checkID 0 stands for the all entry.
     */
    private String[] cateid,catearea,cateyear,catetype,catesort;
    private int[] categoryIds, areaIds,yearIds,typeIds;
    /**
     * Sort ids are strings, unlike the other four filters whose ids are ints.
     */
    private String[] sortIds;

    /**
     * Loads every label and id array before onClickCateGory attaches the listeners, because those
     * listeners index into the arrays.
     */
    public void initDate() {
        cateid = getResources().getStringArray(R.array.category_movieandtv);
        catearea = getResources().getStringArray(R.array.category_citys);
        cateyear = getResources().getStringArray(R.array.category_years);
        catetype = getResources().getStringArray(R.array.category_smallcategory);
        catesort = getResources().getStringArray(R.array.category_sorts);

        categoryIds = getResources().getIntArray(R.array.category_movieandtv_id);
        areaIds = getResources().getIntArray(R.array.category_citys_id);
        yearIds = getResources().getIntArray(R.array.category_years_id);
        typeIds = getResources().getIntArray(R.array.category_smallcategory_id);
        sortIds = getResources().getStringArray(R.array.category_sorts_id);

        // The last argument is the label of each row's all entry; the sort row uses 热门, the same
        // text as the initial showSort with the matching default sort "hot".
        setInitDate(cateid, categoryId, "全部分类");
        setInitDate(catearea, categoryArea, "全部地区");
        setInitDate(cateyear, categoryYear, "全部年份");
        setInitDate(catetype, categoryType, "全部类型");
        setInitDate(catesort, categorySort, "热门");
        onClickCateGory();
    }

    private void setInitDate(String[] labels, CategoryView row, String allLabel) {
        row.clearFocus();
        // Copies the labels into a List, the form that CategoryView.add takes.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            items.add(labels[i]);
        }
        row.add(items, allLabel);
    }

    /**
     * Current filter state, passed to the presenter in the order id, area, type, year, sort; 0 in
     * a numeric field means no filter on it.
     */
    private int defaultId = 0, defaultArea = 0, defaultYear = 0, defaultType = 0;
    private String defaultSort = "hot";

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (mPresenter != null) {
            if (netResouceItemAdapter == null) {
                mPresenter.getListData(defaultId, defaultArea, defaultType, defaultYear, defaultSort);
            } else {
                if (refreshOrder) {
                    // Restarting at page 1 makes the presenter fetch from the start, and because
                    // refreshOrder is still set, getListData replaces the shown items with this
                    // page.
                    mPresenter.page = 1;
                    showLoadingDialog(true);
                    mPresenter.getListData(defaultId, defaultArea, defaultType, defaultYear, defaultSort);
                }
            }
        }
    }

    @Override
    public void initView() {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
        // The grid sits inside the NestedScrollView, so it does not scroll on its own and moves
        // with the outer scroll.
        netResourceItemRv.setNestedScrollingEnabled(false);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableScrollContentWhenRefreshed(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        netResourceItemRv.setLayoutManager(gridLayoutManager);
        netResourceItemRv.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(5f), false));
        // Normal items take one of the three columns; only the position just past the data takes
        // all three.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (netResouceItemAdapter != null) {
                    //当前位置是最后位置
                    if (position == netResouceItemAdapter.getDatas().size()) {
                        return 3;
                    }
                }
                return 1;
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    // Three cases: send the next page request, report that no more data exists, or
                    // end the pull at once.
                    if (netResouceItemAdapter != null && !isRefreshing && !netResouceItemAdapter.isNoMoreData()) {
                        isRefreshing = true;
                        mPresenter.getListData(defaultId, defaultArea, defaultType, defaultYear, defaultSort);
                        // The spinner ends after one second whether or not the page has arrived
                        // yet.
                        refreshLayout.finishLoadMore(1000);
                    } else if (netResouceItemAdapter != null && netResouceItemAdapter.isNoMoreData()) {
                        refreshLayout.finishLoadMore(500);
                        // Marks the end of data so further pulls stop; UpdatePresenter clears this
                        // mark when the filters change.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // A page is still on its way (or the first one): this pull ends at once.
                        refreshLayout.finishLoadMore(0);
                    }
                } catch (Exception e) {
                }
            }
        });

        // Runs before lazyLoad, so the ad list is already in XGConstant.SearchAd when showAd reads
        // it for the first page.
        getAds();
        lazyLoad();
        CheckIfVisibility();
    }

    private void getAds() {
        // Reads the cached list only when SearchHasAd is already true; an empty stored string or a
        // null or empty parse result leaves SearchAd as it was.
        if (XGConstant.SearchHasAd) {
            String s = SharedPreferencesUtil.getInstance().getString("KEY_Search_Ad_List", "");
            if (!TextUtils.isEmpty(s)) {
                List<NewAdResponse.Info> infos = GsonUtil.toClass(s, new TypeToken<List<NewAdResponse.Info>>() {
                }.getType());
                if (infos != null && infos.size() > 0) {
                    XGConstant.SearchHasAd = true;
                    XGConstant.SearchAd = infos;
                }
            }
        }
    }

    @Override
    public void setPresenter(CateGoryContract.Presenter presenter) {
        mPresenter = (CateGoryPresenter) presenter;
    }

    @Override
    public void getListData(List<CateGoryItemBean> list, boolean isError, boolean isRefresh) {

        showLoadingDialog(false);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Ads go only into a page of more than two items while the presenter's page is 1.
        if (list.size() > 2 && mPresenter.page == 1) {
            showAd(list);
        }
        if (netResouceItemAdapter == null) {
            LogUtil.e("ssss00getCateGoryList04", "isRefreshing=" + isRefreshing);
            netResouceItemAdapter = new CateGoryItemAdapter(list, this);
            netResouceItemAdapter.setPageSize(mPresenter.limit);
            // When the first load fails, a tap on the empty view repeats the request with the same
            // filters.
            if (isError) {
                netResouceItemAdapter.setEmptyClickListen(new BaseRVListAdapter.BaseRVListAdapterEmptyClickListen() {
                    @Override
                    public void emptyClickListen() {
                        showLoadingDialog(true);
                        mPresenter.getListData(defaultId, defaultArea, defaultType, defaultYear, defaultSort);
                    }
                });
                netResouceItemAdapter.setEmptyMsg("点击重新获取");
            }
            netResourceItemRv.setAdapter(netResouceItemAdapter);
            loadingLay.setVisibility(View.GONE);
        } else {
            LogUtil.e("ssss00getCateGoryList05", "isRefreshing=" + isRefreshing + "=refreshOrder=" + refreshOrder);
            // isRefresh from the presenter or a pending filter change replaces the data; any other
            // page is appended.
            if (isRefresh || refreshOrder) {
                LogUtil.e("ccccccccc", "刷新数据====" + refreshOrder);
                refreshOrder = false;
                netResouceItemAdapter.setDatas(list);
            } else {
                netResouceItemAdapter.addDatas(list);
            }
        }
        // Cleared on every result, including an error, so the next load-more pull can fire.
        isRefreshing = false;
    }

    /**
     * Picks one cached ad at random, wraps it as a CateGoryItemBean marked as an ad and inserts it
     * into the page, then records one show for it.
     */
    private void showAd(List<CateGoryItemBean> infos) {
        CateGoryItemBean infoBean;
        if (XGConstant.SearchAd != null && XGConstant.SearchAd.size() > 0) {
            int adCount = XGConstant.SearchAd.size();
            Random random = new Random();
            // Example: with 3 cached ads the index is 0, 1 or 2; with a single ad it is always 0.
            int adIndex = (adCount > 1 ? random.nextInt(adCount) : 0);
            infoBean = new CateGoryItemBean();
            NewAdResponse.Info ad = XGConstant.SearchAd.get(adIndex);
            infoBean.setPath(ad.getPath());
            infoBean.setTitle(ad.getName());
            infoBean.setId(ad.getAd_id());
            infoBean.setAdHome(ad.getHome());
            infoBean.setApkurl(ad.getApk_url());
            infoBean.setIdad(ad.getId());
            infoBean.setPosid(ad.getPos());
            infoBean.setScore("");
            infoBean.setAd(true);
            // with no filter selected the ad goes first, otherwise at a random position from 2 on
            if (defaultId == 0 && defaultArea == 0 && defaultType == 0 && defaultYear == 0) {
                infos.add(0, infoBean);
            } else {
                // index is drawn from 0..min(size,10)-1 and raised to at least 2. With 20 items
                // the ad lands at index 2..9; with 5 items, at 2..4.
                int size = infos.size();
                int index = random.nextInt(size > 9 ? 10 : size);
                infos.add(index < 2 ? 2 : index, infoBean);
            }
            // Sends a show record for the inserted ad with its apk url, id and position.
            AdRecordShowPostApiFragment(ad.getApk_url(), ad.getId(), ad.getPos());
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @OnClick({R.id.category_show, R.id.search_category})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_category:
                redirectActivity(SearchActivty.class, new Bundle());
                break;
            case R.id.category_show:
                // After these calls scrollY ends far below categoryAll's height, so the scroll
                // listener hides this bar again.
                categoryNestscroll.scrollTo(0, 1);
                categoryNestscroll.fling(1);
                categoryNestscroll.fullScroll(View.FOCUS_UP);
                categoryNestscroll.smoothScrollTo(0, 1);
                netResourceItemRv.smoothScrollBy(0, 1);
                break;
            default:
                break;

        }
    }

    @Override
    public void showAdGetFiveMoney(boolean isSucc) {
        if (isSucc) {
            ToastUtil.showToastShort("恭喜你获得五元奖励！");
            AdScoreDeteleDialog();
        }
    }

    @Override
    public void videoItemClickListen(CateGoryItemBean bean) {
        if (bean.isAd()) {
            ToastUtil.showToastShort("广告点击");
            if (TextUtils.isEmpty(bean.getAdHome())) {
                return;
            }
            mPresenter.adClickToSercice(bean.getId(), bean.getTitle());
            String adhome = bean.getAdHome();
            // The ".apk" test ignores case, so ".APK" also takes the download path.
            if (!TextUtils.isEmpty(bean.getApkurl()) && bean.getApkurl().toLowerCase().contains(".apk")) {
                SDUtils.testDownBaseFragment(getActivity(), bean.getApkurl(), true);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(adhome);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToastShort("无法打开链接");
                }
            }
            AdClickShowPostApiFragment(bean.getIdad(), bean.getPosid());
        } else {
            Bundle b = new Bundle();
            // The detail screen receives only the item id, inside a SearchVideoInfoBean.
            SearchVideoInfoBean infoBus = new SearchVideoInfoBean();
            infoBus.setId(bean.getId());
            b.putSerializable(XGConstant.KEY_DATA, infoBus);
            redirectActivity(VideoInfoActivity.class, b);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the sticky bar with the joined filter text once the scroll passes the full height of
     * the filter block; example: with categoryAll 600 px tall, scrollY 601 shows it and 600 hides
     * it.
     */
    public void CheckIfVisibility() {
        categoryNestscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int allHeight = categoryAll.getMeasuredHeight();
                categoryTextshow.setText(showText);
                if (scrollY > allHeight) {
                    categoryShow.setVisibility(View.VISIBLE);
                } else {
                    categoryShow.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * An all entry stores " " and any other choice stores its label plus "·", so UpdatePresenter
     * can strip the spaces; sort stores its label with no separator.
     */
    private String showText = "热门", showId = "", showArea = "", showYear = "", showType = "", showSort = "热门";

    public void onClickCateGory() {
        categoryId.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup radioGroup, int checkID) {
                // checkID 0 means no category filter.
                defaultId = (checkID == 0 ? 0 : categoryIds[checkID - 1]);
                showId = (checkID == 0 ? " " : cateid[checkID - 1] + "·");
                // The type row is hidden while the selected id is 4, and filters no more: a type
                // picked before goes back to "all", whose listener then reloads.
                if (defaultId == 4) {
                    categoryType.setVisibility(View.GONE);
                    if (defaultType != 0) {
                        ((RadioButton) ((RadioGroup) categoryType.getChildAt(0)).getChildAt(0)).setChecked(true);
                        return;
                    }
                } else {
                    categoryType.setVisibility(View.VISIBLE);
                }
                UpdatePresenter();
            }
        });

        categoryArea.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup radioGroup, int checkID) {
                defaultArea = (checkID == 0 ? 0 : areaIds[checkID - 1]);
                showArea = (checkID == 0 ? " " : catearea[checkID - 1] + "·");
                UpdatePresenter();
            }
        });
        categoryYear.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup radioGroup, int checkID) {
                defaultYear = (checkID == 0 ? 0 : yearIds[checkID - 1]);
                showYear = (checkID == 0 ? " " : cateyear[checkID - 1] + "·");
                UpdatePresenter();
            }
        });
        categoryType.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup radioGroup, int checkID) {
                defaultType = (checkID == 0 ? 0 : typeIds[checkID - 1]);
                showType = (checkID == 0 ? " " : catetype[checkID - 1] + "·");
                UpdatePresenter();
            }
        });
        categorySort.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup radioGroup, int checkID) {
                // checkID 0 restores the initial sort "hot" and its label 热门.
                defaultSort = (checkID == 0 ? "hot" : sortIds[checkID - 1]);
                showSort = (checkID == 0 ? "热门" : catesort[checkID - 1]);
                UpdatePresenter();
            }
        });
    }

    boolean isCheckUpdate = false;

    /**
     * Builds the bar text, flags a refresh, clears the end-of-data mark so load-more works on the
     * new list, then lazyLoad sends the page-1 request.
     */
    public void UpdatePresenter() {
        // Example: all entries except year label X and sort 热门 give " " + " " + "X·" + " " + "热门",
        // which becomes "X·热门"; any space inside a label is stripped too.
        showText = (showId + showArea +
                showYear + showType + showSort).replaceAll(" ", "");
        refreshOrder = true;
        isCheckUpdate = true;
        smartRefreshLayout.setNoMoreData(false);
        lazyLoad();
    }
}
