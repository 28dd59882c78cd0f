/*
 * Screen that collects a name and an account number on a two-field form layout and returns them to
 * the caller. The caller reads the trimmed values from the extras keyed by Name and Number when
 * the result is RESULT_OK. setResult is called only after both fields pass the empty check, so an
 * unfinished form never sends these extras.
 */
package com.cyratia.media.ui.zfb_msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.utils.tools.ToastUtil;
import com.jp3.xg2.R;

/**
 * 填写支付宝账号：姓名与账号放在 Name、Number 里以 RESULT_OK 返回
 */
public class ZfbActivity extends BaseActivity {

    public static final String Name = "zfb_name";
    public static final String Number = "zfb_number";

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_personal_form;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "支付宝账号");
        final EditText name = findByID(R.id.et_form_first);
        final EditText number = findByID(R.id.et_form_second);
        name.setHint("支付宝实名姓名");
        number.setHint("支付宝账号");
        // The second field of the shared form layout is made visible here before it is used.
        number.setVisibility(View.VISIBLE);
        findByID(R.id.bt_form_ok).setOnClickListener(v -> {
            String nameText = name.getText().toString().trim();
            String numberText = number.getText().toString().trim();
            // Both values were trimmed first, so input that is only whitespace counts as empty and
            // shows the toast.
            if (TextUtils.isEmpty(nameText) || TextUtils.isEmpty(numberText)) {
                ToastUtil.showToastShort("请填写支付宝姓名和账号");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(Name, nameText).putExtra(Number, numberText));
            finish();
        });
    }
}
