/*
 * Colours the leading label of a hint, up to and including the first full-width colon, in the
 * primary theme colour.
 */
package com.cyratia.media.utils.tools;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.cyratia.media.application.XGApplication;
import com.jp3.xg2.R;

/**
 * 提示文字：开头到第一个“：”的部分用主题色
 */
public class TxtSpannableUtil {

    private final String text;

    public TxtSpannableUtil(String text) {
        this.text = text;
    }

    public CharSequence bulid() {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // indexOf returns -1 when there is no full-width colon, which gives end 0 and no span. For
        // "提示：内容", end is 3, so the colon is coloured too.
        int end = text.indexOf('：') + 1;
        if (end > 0) {
            builder.setSpan(new ForegroundColorSpan(XGApplication.getColorByResId(R.color.colorPrimary)), 0, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
