/*
 * Snaps a horizontal list to an item's edge instead of its centre. findSnapView measures with
 * calculateDistanceToFinalSnap, so the chosen item is the one that needs the least scroll.
 */
package com.cyratia.media.utils.tools.share;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表停下时让一项的开头（Gravity.START）或结尾（Gravity.END）对齐列表边缘
 */
public class ShareSnapHelper extends LinearSnapHelper {

    private final int gravity;

    public ShareSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        int[] out = new int[2];
        // Only x is set; y stays 0. START example: a left edge at 30 with padding 10 gives 20. END
        // example: a right edge at 500 in a width of 490 with no padding gives 10.
        out[0] = gravity == Gravity.END
                ? lm.getDecoratedRight(target) - (lm.getWidth() - lm.getPaddingRight())
                : lm.getDecoratedLeft(target) - lm.getPaddingLeft();
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            int distance = Math.abs(calculateDistanceToFinalSnap(lm, child)[0]);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }
}
