/*
 * Drop-down sort menu. Tapping any TextView row in its layout closes the popup and reports the
 * matching MENUITEM, the row index and the row's text to the listener, if one is set.
 */
package com.cyratia.media.utils.views.popu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jp3.xg2.R;

/**
 * 首页排序菜单：最热、最新、评分
 */
public class NetResourcePopMenu {

    /**
     * The order must match the layout's rows, since row i maps to values()[i]: row 0 is ITEM_HOT
     * and row 2 is ITEM_RATING, and a fourth row would throw when tapped.
     */
    public enum MENUITEM {
        ITEM_HOT, ITEM_UPDATE, ITEM_RATING
    }

    public interface OnItemClickListener {
        void onClick(MENUITEM menuitem, int which, String tag);
    }

    private final Activity activity;
    private final PopupWindow popupWindow;
    private OnItemClickListener onItemClickListener;

    public NetResourcePopMenu(Activity activity) {
        this.activity = activity;
        LinearLayout content = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.pop_net_resource_menu, null);
        // Focusable with outside touch allowed, so a touch outside the popup closes it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        for (int i = 0; i < content.getChildCount(); i++) {
            final int which = i;
            // Every child is cast to TextView, so any other kind of child throws here, at
            // construction.
            final TextView item = (TextView) content.getChildAt(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(MENUITEM.values()[which], which, item.getText().toString());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** 显示在 id 为 anchorViewId 的视图下方 */
    public void showLocation(int anchorViewId) {
        View anchor = activity.findViewById(anchorViewId);
        // An id not found in this activity shows nothing.
        if (anchor != null) {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
