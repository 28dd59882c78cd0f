/*
 * A horizontal strip of radio buttons built from a label list, reporting selections as child
 * indexes. add rebuilds the strip and checks the first item, which fires the listener with index 0
 * if one is set. Call setOnClickCategoryListener before add to receive that first selection.
 */
package com.cyratia.media.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jp3.xg2.R;

import java.util.List;

/**
 * 一行可横向滑动的筛选项：第 0 项是“全部”，之后是各标签；点击时回调所选项的序号
 */
public class CategoryView extends HorizontalScrollView {

    public interface OnClickCategoryListener {
        void click(RadioGroup radioGroup, int checkID);
    }

    private final RadioGroup radioGroup;
    private OnClickCategoryListener listener;

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        addView(radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId can be -1 when the group is cleared, so findViewById gives null; the
                // null and isChecked checks report only a real selection.
                RadioButton button = group.findViewById(checkedId);
                if (listener != null && button != null && button.isChecked()) {
                    // Reports a position, not a view id: 0 is the all item, and label k of the
                    // list is index k + 1.
                    listener.click(group, group.indexOfChild(button));
                }
            }
        });
    }

    /** 填入标签，allLabel 在最前并选中 */
    public void add(List<String> labels, String allLabel) {
        radioGroup.removeAllViews();
        addItem(allLabel);
        for (String label : labels) {
            addItem(label);
        }
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
    }

    private void addItem(String label) {
        RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_category_view, radioGroup, false);
        // Each button gets a generated unique id because the group tracks its checked button by
        // id.
        button.setId(generateViewId());
        button.setText(label);
        radioGroup.addView(button);
    }

    public void setOnClickCategoryListener(OnClickCategoryListener listener) {
        this.listener = listener;
    }
}
