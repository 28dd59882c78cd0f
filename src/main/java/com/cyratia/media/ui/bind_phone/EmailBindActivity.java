/*
 * Reuses the phone binding screen in email mode by making isEmail return true.
 */
package com.cyratia.media.ui.bind_phone;

/**
 * 绑定邮箱：同 PhoneBindActivity，结果在 BIND_EMAIL_STR 里
 */
public class EmailBindActivity extends PhoneBindActivity {

    @Override
    protected boolean isEmail() {
        return true;
    }
}
