/*
 * Binds LikeRecordFragment's four views by id from its inflated layout and routes clicks on the
 * edit-delete button to onViewClicked. The constructor looks up and casts each view, failing at
 * once if one is missing. unbind clears the fields and removes the button's listener.
 */
package com.cyratia.media.ui.new_download_manage.play_like;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jp3.xg2.R;

public class LikeRecordFragment_ViewBinding implements Unbinder {
  private LikeRecordFragment target;

  private View editDeleteBtnView;

  public LikeRecordFragment_ViewBinding(final LikeRecordFragment target, View source) {
    this.target = target;

    View view;
    target.loadingLay = Utils.findRequiredViewAsType(source, R.id.loading_lay, "field 'loadingLay'", LinearLayout.class);
    target.fragmentPlayRecordLv = Utils.findRequiredViewAsType(source, R.id.fragment_play_record_lv, "field 'fragmentPlayRecordLv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_delete_btn_new, "field 'editDeleteBtn' and method 'onViewClicked'");
    target.editDeleteBtn = Utils.castView(view, R.id.edit_delete_btn_new, "field 'editDeleteBtn'", Button.class);
    editDeleteBtnView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.downloadEditLayout = Utils.findRequiredViewAsType(source, R.id.download_edit_layout_new, "field 'downloadEditLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LikeRecordFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLay = null;
    target.fragmentPlayRecordLv = null;
    target.editDeleteBtn = null;
    target.downloadEditLayout = null;

    // The button's listener is removed too, since it holds the fragment through the captured
    // target.
    editDeleteBtnView.setOnClickListener(null);
    editDeleteBtnView = null;
  }
}
