/*
 * Lets the user choose between own ads and SDK ads with a radio group whose state mirrors the
 * static flag XGConstant.Show_AD_By_SDK.
 */
package com.cyratia.media.ui.ad_model;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.jp3.xg2.R;

/**
 * 广告模式：自有广告或 SDK 广告（XGConstant.Show_AD_By_SDK），选择存在 "KEY_AD_BY_SDK"
 */
public class AdModelActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_ad_model;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "广告模式");
        RadioGroup group = findByID(R.id.rg_ad_model);
        // The matching button is checked before the listener is attached, so this initial check
        // does not write the preference.
        group.check(XGConstant.Show_AD_By_SDK ? R.id.rb_ad_sdk : R.id.rb_ad_own);
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // Updates the in-memory flag and stores the same value under KEY_AD_BY_SDK, so both
            // agree after every change.
            XGConstant.Show_AD_By_SDK = checkedId == R.id.rb_ad_sdk;
            SharedPreferencesUtil.getInstance().putBoolean("KEY_AD_BY_SDK", XGConstant.Show_AD_By_SDK);
        });
    }
}
