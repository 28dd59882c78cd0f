/*
 * Feeds a ViewPager one item fragment per subcategory. Each subcategory's name serves as both the
 * page title and the fragment's argument.
 */
package com.cyratia.media.ui.net_resource;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyratia.media.net.bean.TabBean;
import com.cyratia.media.ui.net_resource.item_fragment.NetResourceItemFragment;

import java.util.List;

/**
 * 一个大分类的小分类页：每个小分类一页 NetResourceItemFragment
 */
public class NetResouceAdapter extends FragmentStatePagerAdapter {
    private List<TabBean.Sub> subs;

    public NetResouceAdapter(FragmentManager fm, List<TabBean.Sub> subs) {
        super(fm);
        this.subs = subs;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built whenever the pager asks; the state adapter restores saved state
        // for pages it destroyed earlier.
        return NetResourceItemFragment.getInstance(subs.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager asks neither getItem nor getPageTitle for any
        // position.
        return subs == null ? 0 : subs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subs.get(position).getName();
    }
}
