/*
 * Hosts LikeRecordFragment in the shared download host layout under the favourites title. It adds
 * the fragment only on a fresh start, because after recreation the fragment manager restores it.
 */
package com.cyratia.media.ui.new_download_manage.play_like;

import android.os.Bundle;

import com.jp3.xg2.R;
import com.cyratia.media.base.ui.BaseActivity;

/**
 * 我的收藏：LikeRecordFragment
 */
public class UserSaveActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_download_host;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.user_recomment_user_save_title));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.download_host_content, new LikeRecordFragment()).commit();
        }
    }
}
