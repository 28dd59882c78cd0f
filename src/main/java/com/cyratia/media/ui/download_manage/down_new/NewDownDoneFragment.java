/*
 * Shows finished downloads loaded from XGUtil.loadCacheList and handles the edit, select-all and
 * delete buttons in onViewClicked. Delete keeps the unchecked items, calls the p2p delete for each
 * checked one, saves the kept list back to the cache and leaves edit mode. The edit bar is shown
 * only when the list has items at creation.
 */
package com.cyratia.media.ui.download_manage.down_new;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jp3.xg2.R;
import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 已完成的下载（单独一页）：列表与编辑、全选、删除。NewDownFragment 已把这份列表并入自己的页面。
 */
public class NewDownDoneFragment extends BaseFragment {
    LinearLayout loadingLay;
    RecyclerView fragmentDownloadDoneLv;
    Button editSelectAllBtn;
    Button editDeleteBtn;
    Button editBtn;
    LinearLayout downloadEditLayout;
    private NewDownDoneAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newdown;
    }

    @Override
    protected void onMyCreateView(View root, Bundle savedInstanceState) {
        fragmentDownloadDoneLv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new NewDownDoneAdapter(XGUtil.loadCacheList(), getActivity());
        fragmentDownloadDoneLv.setAdapter(mAdapter);
        fragmentDownloadDoneLv.setVisibility(View.VISIBLE);
        loadingLay.setVisibility(View.GONE);
        // The edit bar's visibility is set only here, so it stays shown after a delete empties the
        // list.
        downloadEditLayout.setVisibility(mAdapter.getDatas().size() > 0 ? View.VISIBLE : View.GONE);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_btn:
                setEdit(!mAdapter.isEditMoudle());
                break;
            case R.id.edit_select_all_btn:
                // The selection is flipped first and the label is then read from the new flag, so
                // the button shows the cancel text while everything is selected.
                mAdapter.selectAllItem(!mAdapter.isClickSelectAll());
                editSelectAllBtn.setText(XGApplication.getStringByResId(mAdapter.isClickSelectAll()
                        ? R.string.download_edit_select_all_cancle : R.string.download_edit_select_all));
                break;
            case R.id.edit_delete_btn:
                if (mAdapter.getCheckPosition().isEmpty()) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.download_edit_delete_empty));
                    return;
                }
                // The kept list is built by index because the selection stores positions as
                // strings; index i matches the string i + "". Example: with items A, B, C and
                // selection "1", B is deleted and the list becomes A, C.
                List<LocalVideoInfo> list = new ArrayList<>();
                for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                    LocalVideoInfo info = mAdapter.getDatas().get(i);
                    if (!mAdapter.getCheckPosition().contains(i + "")) {
                        list.add(info);
                        continue;
                    }
                    try {
                        // The URL is passed to the p2p delete as GBK bytes. If that charset is
                        // missing, the exception is printed and the item is still left out of the
                        // kept list.
                        XGApplication.getp2p().P2Pdoxdel(info.getUrl().getBytes("GBK"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // The cache is saved before the adapter gets the new list, and setEdit(false) then
                // clears the old position strings, which no longer match the shorter list.
                XGUtil.saveCacheList(list);
                mAdapter.setDatas(list);
                setEdit(false);
                break;
        }
    }

    private void setEdit(boolean edit) {
        mAdapter.setEditMoudle(edit);
        // setEditMoudle does not touch the select-all flag, so it is reset here along with the
        // button label.
        mAdapter.setClickSelectAll(false);
        editBtn.setText(XGApplication.getStringByResId(edit ? R.string.button_cancel : R.string.download_edit));
        editSelectAllBtn.setText(XGApplication.getStringByResId(R.string.download_edit_select_all));
        editSelectAllBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
        editDeleteBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
    }
}
