/*
 * Builds a two-page ViewPager whose tab titles come from string resources, and links the custom
 * TabLayout to it. The adapter creates pages by position, and the page count follows the titles
 * array, so titles and pages must stay the same length.
 */
package com.cyratia.media.ui.album_m3u8;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.ui.category_sort.CateGoryFragment;
import com.cyratia.media.ui.trailer.TrailerVideoFragment;
import com.cyratia.media.utils.views.tablayout.TabLayout;
import com.jp3.xg2.R;

/**
 * 底部第二个标签“片库”：两页，分类筛选（带搜索）和预告片
 */
public class AlbumM3u8Fragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_m3u8;
    }

    @Override
    protected void onMyCreateView(View root, Bundle savedInstanceState) {
        final String[] titles = {getString(R.string.album_tab_category), getString(R.string.album_tab_trailer)};
        ViewPager viewPager = root.findViewById(R.id.album_m3u8_pager);
        // The child fragment manager makes this fragment, not the activity, the owner of the
        // pages.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the trailer page, and getCount limits positions
                // to 0 and 1. FragmentPagerAdapter calls getItem only when it holds no fragment
                // for that position yet.
                return position == 0 ? CateGoryFragment.getInstance() : TrailerVideoFragment.getInstance();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) root.findViewById(R.id.album_m3u8_tab)).setupWithViewPager(viewPager);
    }
}
