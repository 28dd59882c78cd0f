/*
 * Builds a media browsing screen whose top bar comes from server-supplied top-level categories,
 * each carrying a list of subcategories, and switches between three content areas: an embedded
 * video child fragment, a recommendation child fragment, or a ViewPager with a scrollable
 * subcategory tab strip. lazyLoad asks mPresenter for the categories, and the getBigTab callback
 * stores each category's subcategories in bigClass and adds one title TextView per category whose
 * view id is the category id. TabClickListen routes each title click by that id. For ordinary
 * categories it passes the stored subcategories to mPresenter, and the getSmallTab callback builds
 * the pager. clickTabId and titleAlpha carry state between clicks. A flag set in onActivityResult
 * defers a recommendation refresh to the next onResume.
 */
package com.cyratia.media.ui.net_resource;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.color.MaterialColors;
import com.jp3.xg2.R;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.bean.TabBean;
import com.cyratia.media.ui.m3u8video.M3u8VideoFragment;
import com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.RecommendFragment;
import com.cyratia.media.ui.user_select_tab.UserSelectTabActivity;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.cyratia.media.utils.views.CustomDrawerLayout;
import com.cyratia.media.utils.views.popu.NetResourcePopMenu;
import com.cyratia.media.utils.views.tablayout.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetResourceFragment extends BaseFragment implements NetResourceContract.View {


    public static String First_Big_Tab_Id;
    @BindView(R.id.net_resource_title_layout)
    LinearLayout netResourceTitleLayout;
    @BindView(R.id.net_resource_tabLayout)
    TabLayout netResourceTabLayout;
    @BindView(R.id.net_resource_viewPage)
    ViewPager netResourceViewPage;
    @BindView(R.id.net_resource_jieshuo)
    FrameLayout netResourceJieshuo;
    @BindView(R.id.net_resource_recommend)
    FrameLayout netResourceRecommend;
    @BindView(R.id.net_resource_search)
    ImageView netResourceSearch;
    @BindView(R.id.net_resource_sort)
    LinearLayout netResourceSort;
    @BindView(R.id.net_resource_drawerLayout)
    CustomDrawerLayout netResourceDrawerLayout;
    @BindView(R.id.net_resource_tab_movie)
    TextView netResourceTabMovie;
    @BindView(R.id.net_resource_tab_tv)
    TextView netResourceTabTv;
    @BindView(R.id.net_resource_tab_movieandtv)
    TextView netResourceTabMovieAndTv;
    @BindView(R.id.net_resource_tab_jieshuo)
    TextView netResourceTabJieShuo;
    @BindView(R.id.net_res_top_show_jieshuo)
    TextView net_res_top_show_jieshuo;
    @BindView(R.id.net_res_top_tab)
    LinearLayout net_res_top_tab;
    @BindView(R.id.net_resoure_title)
    LinearLayout netResourceTitle;

    @BindView(R.id.net_resource_rl)
    RelativeLayout NetRousourceRl;

    /* 存储顶部大类对应小分类的数据 */
    private SparseArray<List<TabBean.Sub>> bigClass;
    /**
     * Assigned only in setPresenter; the presenter built in onMyCreateView is not stored here, so
     * this stays null until setPresenter runs, which lazyLoad checks before use.
     */
    private NetResourcePresenter mPresenter;
    NetResourcePopMenu netResourcePopMenu;
    private boolean refreshRecommend;
    public RecommendFragment recommendFragment;
    public M3u8VideoFragment m3u8VideoFragment;
    /**
     * Id of the last category restyled by SetVisibility or SetVisibilityNew; both return early on
     * a repeat id, and -1 means nothing has been styled yet, so the first call always restyles.
     */
    private int clickTabId = -1;
    /**
     * Title background alpha in 0..255, written by the recommendation scroll listener and
     * reapplied when the user comes back to the MovieAndTv category, so the bar keeps its faded
     * state across category switches.
     */
    private int titleAlpha = 0;


    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_net_resource;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // The constructed presenter is not kept in a field; mPresenter only gets a value through
        // setPresenter.
        new NetResourcePresenter(this, this);

        FileUtil.DefaultDoxAdd();
    }

    @Override
    public void initView() {
        // Applies the global show flag first, so the tab row and subcategory strip start in the
        // matching visibility before any category is clicked.
        showTabDouYou();
        // Created once and reused by every sort click in onViewClicked.
        netResourcePopMenu = new NetResourcePopMenu(getActivity());
        // A transparent scrim means opening the drawer does not dim the content behind it.
        netResourceDrawerLayout.setScrimColor(Color.TRANSPARENT);
        netResourceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab views come from initTabLayout, which inflates item_tablayout as each tab's
                // custom view; the early return covers a tab that has no custom view yet.
                MyTabLayoutItem itemView = new MyTabLayoutItem(tab.getCustomView());
                if (itemView.mTabItem == null) return;
                itemView.mTabItem.setSelected(true);
                itemView.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Moving the pager to the tab's position keeps the strip and the pages in step
                // when a tab is tapped.
                netResourceViewPage.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyTabLayoutItem itemView = new MyTabLayoutItem(tab.getCustomView());
                itemView.mTabItem.setSelected(false);
                itemView.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
        // Runs the first category fetch from here as well; lazyLoad itself decides whether the
        // visibility, presenter and cache conditions allow it.
        lazyLoad();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the fragment visible before mPresenter.start(), because lazyLoad only fetches when
        // isVisible is true.
        isVisible = true;
        mPresenter.start();
        // Registration makes ShowGuideEvent receive posted String events on the main thread;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void lazyLoad() {
        // Fetches only while visible, with a presenter attached and no cached categories, so
        // repeat calls after a good response do nothing, while an empty or failed response leaves
        // bigClass null or empty and the next call tries again.
        if (isVisible && mPresenter != null && (bigClass == null ||bigClass.size() == 0)) {
            mPresenter.getBigTab();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes the left drawer on every hide or show change, so the fragment never reappears
        // with the drawer still open.
        if (netResourceDrawerLayout != null && netResourceDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            netResourceDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowGuideEvent(String type) {
    }


    @Override
    public void getBigTab(List<TabBean> tabBeans) {
        // On a null or empty list only a toast is shown, and any earlier bigClass and title views
        // stay as they were.
        if (tabBeans != null && tabBeans.size() > 0) {
            //保存数据
            bigClass = new SparseArray<>();
            for (TabBean tabBean :
                    tabBeans) {
                // Keyed by tab id, the id TabClickListen reads back from the clicked title.
                bigClass.put(tabBean.getId(), tabBean.getSub());
            }

            //创建顶部导航view
            netResourceTitleLayout.removeAllViews();
            TabClickListen listen = new TabClickListen();
            // One weighted params object is shared by every title view, so with width 0 and weight
            // 1 each category gets an equal share of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            for (TabBean tabBean :
                    tabBeans) {
                TextView textView = new TextView(getContext());
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                // The setTextAppearance(int) overload needs API 23 or later; with this check API
                // 23 itself still takes the older context-based call.
                if (Build.VERSION.SDK_INT > 23) {
                    textView.setTextAppearance(R.style.main_tab_style);
                } else {
                    textView.setTextAppearance(getContext(), R.style.main_tab_style);
                }
                textView.setText(tabBean.getName());
                // Using the category id as the view id is what lets TabClickListen and
                // SetVisibilityNew match a clicked or styled title to its entry in bigClass.
                textView.setId(tabBean.getId());
                textView.setOnClickListener(listen);
                netResourceTitleLayout.addView(textView);
            }
            // Clicking the first title as if the user tapped it runs TabClickListen, so the first
            // category's content is shown right after loading; the list is non-empty here, so
            // child 0 exists.
            netResourceTitleLayout.getChildAt(0).performClick();
        } else {
            ToastUtil.showToastLong("获取失败,请稍后重试");
        }

    }

    @Override
    public void getHotSearch(List<String> searchs) {

    }

    /**
     * Chooses between a plain label and the fixed tab row plus subcategory strip, based only on
     * the global XGConstant.isShowDouYouOpen flag.
     */
    public void showTabDouYou() {
        if (XGConstant.isShowDouYouOpen) {
            net_res_top_show_jieshuo.setVisibility(View.GONE);
            net_res_top_tab.setVisibility(View.VISIBLE);
            netResourceTabLayout.setVisibility(View.VISIBLE);
        } else {
            net_res_top_show_jieshuo.setVisibility(View.VISIBLE);
            net_res_top_tab.setVisibility(View.GONE);
            netResourceTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the fixed tab row for onViewClicked; it shares clickTabId with SetVisibilityNew, so
     * a repeat id from either method is skipped.
     */
    public void SetVisibility(int tabId) {
        if (clickTabId == tabId) return;
        // The explanation category hides the strip and marks its own label red; Movie and TV
        // restore the strip through showTabDouYou; any other id, including MovieAndTv, hides the
        // strip and highlights the combined label.
        if (tabId == XGConstant.Check_ID_JIESHUO) {

            netResourceTabLayout.setVisibility(View.GONE);
            netResourceTabMovie.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));
            netResourceTabTv.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));
            netResourceTabMovieAndTv.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));
            netResourceTabJieShuo.setTextColor(XGApplication.getColorByResId(R.color.red));

        } else if (tabId == XGConstant.Check_ID_Movie) {
            showTabDouYou();
            netResourceTabMovie.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
            netResourceTabTv.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));
            netResourceTabMovieAndTv.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));

        } else if (tabId == XGConstant.Check_ID_TV) {
            showTabDouYou();
            netResourceTabTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
            netResourceTabMovie.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));
            netResourceTabMovieAndTv.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));

        } else {
            netResourceTabLayout.setVisibility(View.GONE);
            netResourceTabMovie.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));
            netResourceTabTv.setTextColor(XGApplication.getColorByResId(R.color.gray_F0));
            netResourceTabMovieAndTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
        }
        clickTabId = tabId;

    }

    private void SetVisibilityNew(int tabId) {
        if (clickTabId == tabId) return;
        // Reads the themed title_text color attribute, falling back to white, and uses it for
        // every unselected label in both the fixed row and the title row.
        int color = MaterialColors.getColor(getContext(), R.attr.title_text, android.graphics.Color.WHITE);
        if (tabId == XGConstant.Check_ID_JIESHUO) {
            netResourceTabLayout.setVisibility(View.GONE);
            netResourceTabMovie.setTextColor(color);
            netResourceTabTv.setTextColor(color);
            netResourceTabMovieAndTv.setTextColor(color);
            netResourceTabJieShuo.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
        } else if (tabId == XGConstant.Check_ID_MovieAndTv) {
            netResourceTabLayout.setVisibility(View.GONE);
            netResourceTabMovie.setTextColor(color);
            netResourceTabTv.setTextColor(color);
            netResourceTabMovieAndTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
        } else {
            showTabDouYou();
            netResourceTabTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
            netResourceTabMovie.setTextColor(color);
            netResourceTabMovieAndTv.setTextColor(color);
        }

        // Marks the title whose id equals tabId with the primary color at 16sp and sets the rest
        // to 14sp. For example, with titles 5, 7 and 9 and tabId 7, only the middle one grows. The
        // cast holds because getBigTab adds only TextViews to this layout.
        int count = netResourceTitleLayout.getChildCount();
        TextView textView;
        for(int i=0;i<count;i++) {
            textView = (TextView) netResourceTitleLayout.getChildAt(i);
            if(textView.getId() == tabId) {
                textView.setTextColor(XGApplication.getColorByResId(R.color.colorPrimary));
                textView.setTextSize(16);
            } else {
                textView.setTextColor(color);
                textView.setTextSize(14);
            }
        }

        clickTabId = tabId;

    }

    @Override
    public void getSmallTab(List<TabBean.Sub> subs) {
        // Builds a new adapter from the child fragment manager for each category, so the pages
        // always come from the list just passed in.
        netResourceTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        NetResouceAdapter adapter = new NetResouceAdapter(getChildFragmentManager(), subs);
        netResourceViewPage.setAdapter(adapter);

        // Keeps three pages on each side of the current one alive, so nearby subcategory pages are
        // not rebuilt on swipe.
        netResourceViewPage.setOffscreenPageLimit(3);
        netResourceTabLayout.setupWithViewPager(netResourceViewPage);
        // Must run after setupWithViewPager, because initTabLayout reads the tabs with getTabAt
        // and gives each one its custom view.
        initTabLayout(adapter, adapter.getCount());
    }

    @Override
    public void checkAppVersion(boolean isHaveNewVersion, String appUrl) {
    }

    @Override
    public void setPresenter(NetResourceContract.Presenter presenter) {
        // The cast means only a NetResourcePresenter is accepted; any other Contract.Presenter
        // implementation fails here with a ClassCastException.
        mPresenter = (NetResourcePresenter) presenter;
    }

    /**
     * Wraps a tab's custom view cast to TextView, so the root of item_tablayout has to be a
     * TextView; a null view gives a null mTabItem.
     */
    static class MyTabLayoutItem {
        TextView mTabItem;

        MyTabLayoutItem(View view) {
            mTabItem = (TextView) view;
        }
    }

    private void initTabLayout(NetResouceAdapter adapter, int counts) {
        // Tabs missing from the layout are skipped. Tab 0 starts selected and bold to match the
        // pager, which opens on page 0, and all the others start normal.
        for (int i = 0; i < counts; i++) {
            TabLayout.Tab tab = netResourceTabLayout.getTabAt(i);
            if (tab == null) continue;

            tab.setCustomView(R.layout.item_tablayout);
            MyTabLayoutItem itemView = new MyTabLayoutItem(tab.getCustomView());
            itemView.mTabItem.setText(adapter.getPageTitle(i));

            if (i == 0) {
                itemView.mTabItem.setSelected(true);
                itemView.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                itemView.mTabItem.setSelected(false);
                itemView.mTabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
    }

    @OnClick({R.id.net_resource_tab_jieshuo, R.id.net_resource_sort, R.id.net_resource_rl, R.id.net_resource_search, R.id.net_resource_tab_movie, R.id.net_resource_tab_tv, R.id.net_resource_tab_movieandtv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_resource_search:
                // Drops taps that come too quickly after the last one, so the selection screen is
                // not opened twice.
                if (ClickTooQucik.isFastClick()) return;
                if (!LoginInfoManager.getInstance().isLogin()) {
                    LoginDialog();
                } else {
                    // A matching result code from this screen sets refreshRecommend in
                    // onActivityResult.
                    redirectActivityForResult(new Intent(context, UserSelectTabActivity.class), UserSelectTabActivity.RequestCode);
                }
                break;
            case R.id.net_resource_sort: {
                // The listener is set again on every tap, and each set replaces the earlier one on
                // the shared menu.
                netResourcePopMenu.showLocation(R.id.net_resource_sort);
                netResourcePopMenu.setOnItemClickListener(new NetResourcePopMenu.OnItemClickListener() {
                    @Override
                    public void onClick(NetResourcePopMenu.MENUITEM menuitem, int which, String tag) {
                        // Menu position 0 picks hot, 1 picks update, and any other position picks
                        // rating. The choice is written to the global default and then posted, so
                        // subscribers get the new order.
                        if (which == 0) {
                            XGConstant.Sort_Default = XGConstant.Sort_Hot;
                        } else if (which == 1) {
                            XGConstant.Sort_Default = XGConstant.Sort_Update;
                        } else {
                            XGConstant.Sort_Default = XGConstant.Sort_Ratiing;
                        }
                        EventBus.getDefault().post(new EvenBusEven.NetResoutOrderRecordEven(XGConstant.Sort_Default));
                    }
                });
            }
            break;
            case R.id.net_resource_tab_jieshuo: {
                try {
                    SetVisibility(XGConstant.Check_ID_JIESHUO);
                    netResourceJieshuo.setVisibility(View.VISIBLE);
                    netResourceRecommend.setVisibility(View.GONE);
                    netResourceViewPage.setVisibility(View.GONE);
                    netResourceSearch.setVisibility(View.GONE);
                    netResourceSort.setVisibility(View.GONE);
                    // When the field is null, the fragment manager is checked by tag first, so a
                    // child fragment that already exists is shown again instead of a second one
                    // being added to the container.
                    if (null == m3u8VideoFragment) {
                        if (null != getChildFragmentManager().findFragmentByTag("m3u8VideoFragment")) {
                            m3u8VideoFragment = (M3u8VideoFragment) getChildFragmentManager().findFragmentByTag("m3u8VideoFragment");
                            getChildFragmentManager().beginTransaction().show(m3u8VideoFragment).commit();
                        } else {
                            m3u8VideoFragment = new M3u8VideoFragment();
                            getChildFragmentManager().beginTransaction().replace(R.id.net_resource_jieshuo, m3u8VideoFragment, "m3u8VideoFragment").commit();
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e("e:", e.toString());
                }
            }
            break;
            case R.id.net_resource_tab_movieandtv: {
                try {
                    SetVisibility(XGConstant.Check_ID_MovieAndTv);
                    netResourceRecommend.setVisibility(View.VISIBLE);
                    netResourceJieshuo.setVisibility(View.GONE);
                    netResourceViewPage.setVisibility(View.GONE);
                    netResourceSearch.setVisibility(View.VISIBLE);
                    netResourceSort.setVisibility(View.GONE);
                    // Same reuse-by-tag rule as the video fragment; an instance already held is
                    // just asked to refresh with false.
                    if (null == recommendFragment) {
                        if (null != getChildFragmentManager().findFragmentByTag("recommendFragment")) {
                            recommendFragment = (RecommendFragment) getChildFragmentManager().findFragmentByTag("recommendFragment");
                            getChildFragmentManager().beginTransaction().show(recommendFragment).commit();
                        } else {
                            recommendFragment = new RecommendFragment();
                            getChildFragmentManager().beginTransaction().replace(R.id.net_resource_recommend, recommendFragment, "recommendFragment").commit();
                        }
                    } else {
                        recommendFragment.refreshUserData(false);
                    }
                } catch (Exception e) {
                    LogUtil.e("e:", e.toString());
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("测试m3u8播放1--01--NetR", "-onResume-===" + isVisible);
        // The flag is cleared only once a recommendation fragment exists to receive it; otherwise
        // it stays true until a later onResume finds one.
        if (refreshRecommend) {
            if (null != recommendFragment) {
                recommendFragment.refreshUserData(refreshRecommend);
                refreshRecommend = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the selection screen's request code paired with its own result code marks the
        // recommendations for refresh; other results are ignored.
        if (requestCode == UserSelectTabActivity.RequestCode && resultCode == UserSelectTabActivity.ResultCode) {
            refreshRecommend = true;
        }
    }

    /**
     * Handles clicks on the title views built in getBigTab. It branches on the view id: video
     * content, recommendations, or the subcategory pager for any other category.
     */
    class TabClickListen implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (view.getId() == XGConstant.Check_ID_JIESHUO) {
                try {
                    // The video category always shows the title bar fully opaque, whatever the
                    // recommendation scroll left in titleAlpha.
                    netResourceTitle.getBackground().setAlpha(255);
                    SetVisibilityNew(XGConstant.Check_ID_JIESHUO);
                    netResourceJieshuo.setVisibility(View.VISIBLE);
                    netResourceRecommend.setVisibility(View.GONE);
                    netResourceViewPage.setVisibility(View.GONE);
                    netResourceSearch.setVisibility(View.GONE);
                    netResourceSort.setVisibility(View.GONE);
                    // The first click adds the fragment with replace; later clicks show the held
                    // instance, which the other branches hide.
                    if (null == m3u8VideoFragment) {
                        m3u8VideoFragment = new M3u8VideoFragment();
                        getChildFragmentManager().beginTransaction().replace(R.id.net_resource_jieshuo, m3u8VideoFragment, "m3u8VideoFragment").commit();
                    } else {
                        getChildFragmentManager().beginTransaction().show(m3u8VideoFragment).commit();
                    }
                } catch (Exception e) {
                    LogUtil.e("e:", e.toString());
                }
            } else if (view.getId() == XGConstant.Check_ID_MovieAndTv) {
                try {
                    // Reapplies the alpha from the last recommendation scroll, so switching back
                    // shows the bar as faded as the user left it.
                    netResourceTitle.getBackground().mutate().setAlpha(titleAlpha);
                    SetVisibilityNew(XGConstant.Check_ID_MovieAndTv);
                    netResourceRecommend.setVisibility(View.VISIBLE);
                    netResourceJieshuo.setVisibility(View.GONE);
                    netResourceViewPage.setVisibility(View.GONE);
                    netResourceSearch.setVisibility(View.VISIBLE);
                    netResourceSort.setVisibility(View.GONE);
                    // The video fragment is hidden as a fragment, not just by its container's
                    // visibility, before the recommendations are shown.
                    if(m3u8VideoFragment != null) {
                        getChildFragmentManager().beginTransaction().hide(m3u8VideoFragment).commit();
                    }
                    if (recommendFragment == null) {
                        recommendFragment = new RecommendFragment();
                        recommendFragment.setRecommendScrollChangeListener(new RecommendFragment.OnRecommendScrollChangeListener() {
                            @Override
                            public void onScrollChange(int scrollX, int scrollY, int oldX, int oldY) {
                                // title background fades in while scrolling from 150 to 400
                                if(scrollY < 150) {
                                    titleAlpha = 0;
                                } else if(scrollY > 400) {
                                    titleAlpha = 255;
                                } else {
                                    titleAlpha = (int)((1.0f - (float)(400 - scrollY) / 250) * 255.0f);
                                }
                                netResourceTitle.getBackground().setAlpha(titleAlpha);
                            }
                        });
                        getChildFragmentManager().beginTransaction().replace(R.id.net_resource_recommend, recommendFragment, "recommendFragment").commit();
                    } else {
                        // An existing instance keeps its scroll listener and is asked to refresh
                        // with false rather than being replaced.
                        recommendFragment.refreshUserData(false);
                    }
                } catch (Exception e) {
                    LogUtil.e("e:", e.toString());
                }
            } else {
                try {
                    if(m3u8VideoFragment != null) {
                        getChildFragmentManager().beginTransaction().hide(m3u8VideoFragment).commit();
                    }
                    // Ordinary categories use a fully opaque title bar, and the sort button is
                    // shown only in this branch.
                    netResourceTitle.getBackground().setAlpha(255);
                    SetVisibilityNew(view.getId());
                    netResourceRecommend.setVisibility(View.GONE);
                    netResourceJieshuo.setVisibility(View.GONE);
                    netResourceSearch.setVisibility(View.GONE);
                    netResourceViewPage.setVisibility(View.VISIBLE);
                    netResourceSort.setVisibility(View.VISIBLE);
                    // Looks up the clicked category's subcategories by view id; an id missing from
                    // bigClass gives null, and a null bigClass throws, which the catch below logs.
                    mPresenter.getSmallTab(bigClass.get(view.getId()));
                } catch (Exception e) {
                    LogUtil.e("e:", e.toString());
                }
            }
        }
    }

}
