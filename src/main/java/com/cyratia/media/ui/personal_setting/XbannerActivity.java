/*
 * Opens the local banner's activity page. It shows the activity_xbanner layout under a fixed
 * toolbar title and does nothing else.
 */
package com.cyratia.media.ui.personal_setting;

import android.os.Bundle;

import com.cyratia.media.base.ui.BaseActivity;
import com.jp3.xg2.R;

/**
 * 轮播图（本地图片）点开后的活动页
 */
public class XbannerActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_xbanner;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "活动");
    }
}
