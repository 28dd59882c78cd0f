/*
 * Linear-list decoration that leaves space pixels before every item but the first, to the left in
 * horizontal lists and above otherwise, and paints those gaps in one colour.
 */
package com.cyratia.media.utils.views.recyler_view_item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的间隔（px），间隔涂成指定颜色
 */
public class LinearLaySpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;
    private final Paint paint = new Paint();

    public LinearLaySpacingItemDecoration(Context context, int orientation, int space, int colorRes) {
        this.orientation = orientation;
        this.space = space;
        // The colour is resolved once, here, from the resource id.
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Item 0 gets no gap, so the list starts flush.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Starts at the second attached child, because when the first child is item 0 it has no
        // gap to paint.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Paints the band of width space just left of the child, as tall as the child.
                c.drawRect(child.getLeft() - space, child.getTop(), child.getLeft(), child.getBottom(), paint);
            } else {
                // Paints the band of height space just above the child, as wide as the child.
                c.drawRect(child.getLeft(), child.getTop() - space, child.getRight(), child.getTop(), paint);
            }
        }
    }
}
