/*
 * Shows a static score rules screen: it supplies a layout resource and sets the toolbar title,
 * with no other logic.
 */
package com.cyratia.media.ui;

import android.os.Bundle;

import com.cyratia.media.base.ui.BaseActivity;
import com.jp3.xg2.R;

/**
 * 积分规则（文字）
 */
public class AppScoreRuleActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_app_score_rule;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "积分规则");
    }
}
