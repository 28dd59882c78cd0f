/*
 * Connects a NewDownDoneFragment to the views of its inflated layout using ButterKnife. The
 * constructor looks up each view by id in the source view, stores it in the fragment's fields, and
 * gives the three edit buttons click listeners that all call the fragment's onViewClicked. unbind
 * reverses this once: it clears the fragment's fields, removes the listeners, and refuses a second
 * call.
 */
package com.cyratia.media.ui.download_manage.down_new;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class NewDownDoneFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private NewDownDoneFragment target;

    /**
     * The button views are kept here so that unbind can still remove their listeners after the
     * fragment's fields have been cleared.
     */
    private View editSelectAllBtnView;
    private View editDeleteBtnView;
    private View editBtnView;

    public NewDownDoneFragment_ViewBinding(final NewDownDoneFragment target, View source) {
        this.target = target;

        View view;
        target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
        target.fragmentDownloadDoneLv = Utils.findRequiredViewAsType(source, R.id.fragment_download_done_lv, "field 'fragmentDownloadDoneLv'", RecyclerView.class);
        // findRequiredView throws if the layout lacks this id, and the quoted text names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.edit_select_all_btn, "field 'editSelectAllBtn' and method 'onViewClicked'");
        target.editSelectAllBtn = Utils.castView(view, R.id.edit_select_all_btn, "field 'editSelectAllBtn'", Button.class);
        editSelectAllBtnView = view;
        // Every button passes itself as v to the same onViewClicked, so the fragment must tell the
        // buttons apart. The debouncing listener ignores further clicks that arrive before the
        // current one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_delete_btn, "field 'editDeleteBtn' and method 'onViewClicked'");
        target.editDeleteBtn = Utils.castView(view, R.id.edit_delete_btn, "field 'editDeleteBtn'", Button.class);
        editDeleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onViewClicked'");
        target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", Button.class);
        editBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.downloadEditLayout = Utils.findRequiredViewAsType(source, R.id.download_edit_layout, "field 'downloadEditLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewDownDoneFragment target = this.target;
        // A second call fails here instead of dereferencing the cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLay = null;
        target.fragmentDownloadDoneLv = null;
        target.editSelectAllBtn = null;
        target.editDeleteBtn = null;
        target.editBtn = null;
        target.downloadEditLayout = null;

        // The anonymous listeners capture the fragment, so detaching them stops these views from
        // holding it.
        editSelectAllBtnView.setOnClickListener(null);
        editSelectAllBtnView = null;
        editDeleteBtnView.setOnClickListener(null);
        editDeleteBtnView = null;
        editBtnView.setOnClickListener(null);
        editBtnView = null;
    }
}
