/*
 * Bottom dialog that lists audio tracks in a three-column grid. setData must be called before the
 * dialog's view is created, because onCreateView attaches whichever adapter trackAdapter holds at
 * that moment. If setData was never called, that adapter is null and the grid stays empty. onStart
 * sizes the window, the close button dismisses the dialog, and the ButterKnife binding made in
 * onCreateView is released in onDestroyView.
 */
package com.cyratia.media.ui.video_info.adpater;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jp3.xg2.R;

import java.util.List;

/**
 * 音轨选择弹窗 (底部). 宿主在 show 之前调用 setData 交给它音轨列表、选中位置和点击监听;
 * 切换完成后宿主通过 getTrackAdapter() 移动选中并解除 changeTracking.
 */
public class TracksDialog extends DialogFragment {
    @BindView(R.id.dialog_video_detail_tv_title)
    TextView dialogVideoDetailTvtitle;
    @BindView(R.id.dialog_video_detail_tv_close)
    LinearLayout dialogVideoDetailTvClose;
    @BindView(R.id.dialog_video_detail_tv_rv)
    RecyclerView dialogVideoDetailTvRv;
    private Unbinder unbinder;
    private TrackAdapter trackAdapter;

    public void setData(List<AdapterTrackBean> tracks, int clickIndex, TrackAdapter.AdapterListen listen) {
        // Each call builds a new adapter. A call after the view exists does not change the grid,
        // which keeps the adapter it was given.
        trackAdapter = new TrackAdapter(tracks, listen, clickIndex);
    }

    public TrackAdapter getTrackAdapter() {
        return trackAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The title feature has to be removed before any content is set, which is why it is
            // done here rather than in onStart.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_video_detail_tracks, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Three columns, so seven tracks fill three rows: 3, 3 and 1.
        dialogVideoDetailTvRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dialogVideoDetailTvRv.setAdapter(trackAdapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The transparent window background lets the layout's own background and shape show.
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Half the screen height, so a 1920 px tall display gives a 960 px dialog.
            params.height = getResources().getDisplayMetrics().heightPixels / 2;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.dialog_video_detail_tv_close)
    public void onViewClicked() {
        dismiss();
    }
}
