/*
 * Resolves each required view under the fragment's root into the matching field. For the seven
 * clickable views it also attaches a debounced listener that forwards to onViewClicked, keeping a
 * private reference so unbind can detach it. Plain fields are bound directly by type, while
 * clickable ones are found once and then cast, so one lookup serves both the field and its
 * listener. Every lookup is required, so the root passed in must be fully inflated.
 */
package com.cyratia.media.ui.net_resource;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;
import com.cyratia.media.utils.views.CustomDrawerLayout;
import com.cyratia.media.utils.views.tablayout.TabLayout;

/**
 * Binds NetResourceFragment's views, and sends the clicks of the seven views its @OnClick names
 * to onViewClicked; unbind reverses it.
 */
public class NetResourceFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private NetResourceFragment target;
    /**
     * These seven fields hold the same views as the clickable fields on the fragment. They are
     * kept here so unbind can still reach them after the fragment's fields are nulled.
     */
    private View view7f0902db;
    private View view7f0902dc;
    private View view7f0902e0;
    private View view7f0902e2;
    private View view7f0902e1;
    private View view7f0902df;
    private View view7f0902da;

    /**
     * There is no one-argument form; the fragment supplies its own inflated root as source.
     */
    public NetResourceFragment_ViewBinding(final NetResourceFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view is not of the given class,
        // naming the field from the quoted text.
        target.netResourceTitleLayout = Utils.findRequiredViewAsType(source, R.id.net_resource_title_layout, "field 'netResourceTitleLayout'", LinearLayout.class);
        target.netResourceTabLayout = Utils.findRequiredViewAsType(source, R.id.net_resource_tabLayout, "field 'netResourceTabLayout'", TabLayout.class);
        target.netResourceViewPage = Utils.findRequiredViewAsType(source, R.id.net_resource_viewPage, "field 'netResourceViewPage'", ViewPager.class);
        target.netResourceJieshuo = Utils.findRequiredViewAsType(source, R.id.net_resource_jieshuo, "field 'netResourceJieshuo'", FrameLayout.class);
        target.netResourceRecommend = Utils.findRequiredViewAsType(source, R.id.net_resource_recommend, "field 'netResourceRecommend'", FrameLayout.class);
        // The description names both the field and the method, so a missing view is reported
        // against both uses.
        view = Utils.findRequiredView(source, R.id.net_resource_search, "field 'netResourceSearch' and method 'onViewClicked'");
        // castView checks the class of the view already found instead of searching again.
        target.netResourceSearch = Utils.castView(view, R.id.net_resource_search, "field 'netResourceSearch'", ImageView.class);
        view7f0902db = view;
        // The debounced listener ignores a repeat click until its posted re-enable runs on the
        // main thread, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.net_resource_sort, "field 'netResourceSort' and method 'onViewClicked'");
        target.netResourceSort = Utils.castView(view, R.id.net_resource_sort, "field 'netResourceSort'", LinearLayout.class);
        view7f0902dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound between two clickable views; each lookup is independent, so the order changes
        // nothing.
        target.netResourceDrawerLayout = Utils.findRequiredViewAsType(source, R.id.net_resource_drawerLayout, "field 'netResourceDrawerLayout'", CustomDrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.net_resource_tab_movie, "field 'netResourceTabMovie' and method 'onViewClicked'");
        target.netResourceTabMovie = Utils.castView(view, R.id.net_resource_tab_movie, "field 'netResourceTabMovie'", TextView.class);
        view7f0902e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.net_resource_tab_tv, "field 'netResourceTabTv' and method 'onViewClicked'");
        target.netResourceTabTv = Utils.castView(view, R.id.net_resource_tab_tv, "field 'netResourceTabTv'", TextView.class);
        view7f0902e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.net_resource_tab_movieandtv, "field 'netResourceTabMovieAndTv' and method 'onViewClicked'");
        target.netResourceTabMovieAndTv = Utils.castView(view, R.id.net_resource_tab_movieandtv, "field 'netResourceTabMovieAndTv'", TextView.class);
        view7f0902e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All four tab texts share onViewClicked, which has to tell them apart by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.net_resource_tab_jieshuo, "field 'netResourceTabJieShuo' and method 'onViewClicked'");
        target.netResourceTabJieShuo = Utils.castView(view, R.id.net_resource_tab_jieshuo, "field 'netResourceTabJieShuo'", TextView.class);
        view7f0902df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.net_res_top_show_jieshuo = Utils.findRequiredViewAsType(source, R.id.net_res_top_show_jieshuo, "field 'net_res_top_show_jieshuo'", TextView.class);
        target.net_res_top_tab = Utils.findRequiredViewAsType(source, R.id.net_res_top_tab, "field 'net_res_top_tab'", LinearLayout.class);
        target.netResourceTitle = Utils.findRequiredViewAsType(source, R.id.net_resoure_title, "field 'netResourceTitle'", LinearLayout.class);
        // Renaming NetRousourceRl on the fragment also requires renaming it here and in unbind.
        view = Utils.findRequiredView(source, R.id.net_resource_rl, "field 'NetRousourceRl' and method 'onViewClicked'");
        target.NetRousourceRl = Utils.castView(view, R.id.net_resource_rl, "field 'NetRousourceRl'", RelativeLayout.class);
        view7f0902da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NetResourceFragment target = this.target;
        // Calling unbind twice throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above catches any later call.
        this.target = null;

        // Nulling every field stops the fragment from holding its views after unbind.
        target.netResourceTitleLayout = null;
        target.netResourceTabLayout = null;
        target.netResourceViewPage = null;
        target.netResourceJieshuo = null;
        target.netResourceRecommend = null;
        target.netResourceSearch = null;
        target.netResourceSort = null;
        target.netResourceDrawerLayout = null;
        target.netResourceTabMovie = null;
        target.netResourceTabTv = null;
        target.netResourceTabMovieAndTv = null;
        target.netResourceTabJieShuo = null;
        target.net_res_top_show_jieshuo = null;
        target.net_res_top_tab = null;
        target.netResourceTitle = null;
        target.NetRousourceRl = null;

        // Removing the listeners drops each anonymous listener's hold on the fragment; the private
        // references are then nulled too.
        view7f0902db.setOnClickListener(null);
        view7f0902db = null;
        view7f0902dc.setOnClickListener(null);
        view7f0902dc = null;
        view7f0902e0.setOnClickListener(null);
        view7f0902e0 = null;
        view7f0902e2.setOnClickListener(null);
        view7f0902e2 = null;
        view7f0902e1.setOnClickListener(null);
        view7f0902e1 = null;
        view7f0902df.setOnClickListener(null);
        view7f0902df = null;
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
    }
}
