/*
 * Fills NewDownFragment's view fields from the inflated layout in the constructor and releases
 * them in unbind. Each clickable view is found, cast to its field type, stored on the fragment and
 * in a private field here, and given a DebouncingOnClickListener that forwards to the fragment.
 * unbind works once: it clears the fragment's fields and every listener, and a second call throws
 * IllegalStateException.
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

/**
 * Binds the views of fragment_newdown to NewDownFragment's fields and routes clicks on the five
 * edit-bar buttons to its onViewClicked.
 */
public class NewDownFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null is what stops a second unbind.
     */
    private NewDownFragment target;

    /**
     * The views are kept here so unbind can remove each listener after the fragment's fields are
     * nulled.
     */
    private View editStopAllBtnView;
    private View editBtnView;
    private View editSelectAllBtnView;
    private View editDeleteBtnView;
    private View editExportView;

    public NewDownFragment_ViewBinding(final NewDownFragment target, View source) {
        this.target = target;

        // Reused for each clickable view in turn before it is saved to its own field.
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.fragmentOfflineLv = Utils.findRequiredViewAsType(source, R.id.fragment_offline_lv, "field 'fragmentOfflineLv'", RecyclerView.class);
        target.downloadEditLayout = Utils.findRequiredViewAsType(source, R.id.download_edit_layout, "field 'downloadEditLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_btn, "field 'editBtn' and method 'onViewClicked'");
        target.editBtn = Utils.castView(view, R.id.edit_btn, "field 'editBtn'", Button.class);
        editBtnView = view;
        // ButterKnife's debouncing listener ignores a second click that comes right after the
        // first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_select_all_btn, "field 'editSelectAllBtn' and method 'onViewClicked'");
        target.editSelectAllBtn = Utils.castView(view, R.id.edit_select_all_btn, "field 'editSelectAllBtn'", Button.class);
        editSelectAllBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_stop_all_btn, "field 'editStopAllBtn' and method 'onViewClicked'");
        // The stop-all control is a LinearLayout, not a Button, and the cast checks for that type.
        target.editStopAllBtn = Utils.castView(view, R.id.edit_stop_all_btn, "field 'editStopAllBtn'", LinearLayout.class);
        editStopAllBtnView = view;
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
        view = Utils.findRequiredView(source, R.id.edit_export, "field 'editExport' and method 'onViewClicked'");
        // The export control is also a LinearLayout.
        target.editExport = Utils.castView(view, R.id.edit_export, "field 'editExport'", LinearLayout.class);
        editExportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // loadingLay gets no click listener, so unbind only nulls it.
        target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewDownFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the guard trips on any later call.
        this.target = null;

        target.fragmentOfflineLv = null;
        target.downloadEditLayout = null;
        target.editBtn = null;
        target.editSelectAllBtn = null;
        target.editStopAllBtn = null;
        target.editDeleteBtn = null;
        target.editExport = null;
        target.loadingLay = null;

        // Listeners are removed through the saved views because the anonymous listeners hold the
        // fragment; leaving them attached would keep it referenced from the views.
        editBtnView.setOnClickListener(null);
        editBtnView = null;
        editSelectAllBtnView.setOnClickListener(null);
        editSelectAllBtnView = null;
        editStopAllBtnView.setOnClickListener(null);
        editStopAllBtnView = null;
        editDeleteBtnView.setOnClickListener(null);
        editDeleteBtnView = null;
        editExportView.setOnClickListener(null);
        editExportView = null;
    }
}
