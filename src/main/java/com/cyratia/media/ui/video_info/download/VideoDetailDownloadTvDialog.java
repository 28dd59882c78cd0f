/*
 * Dialog anchored to the bottom of the screen that lists a video's episodes in a four-column grid
 * for download. Its arguments carry the list (KEY_LIST_DATA), the video id (KEY_DATA), the window
 * height (KEY_DATA_2) and an optional checked position (KEY_DATA_3). onActivityCreated first marks
 * entries found in the saved play-download record, then builds the adapter. The adapter copies
 * adapterLsiten when it is created, so a listener set afterwards reaches download-all but not item
 * taps. A download-all tap locks the dialog and hands the undownloaded entries to the listener,
 * and downloadAllOver ends that state.
 */
package com.cyratia.media.ui.video_info.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jp3.xg2.R;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.PlayDownLoadInfo;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.ui.new_download_manage.play_download.PlayDownActivity;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.views.recyler_view_item.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailDownloadTvDialog extends DialogFragment {
    @BindView(R.id.dialog_video_detail_tv_download_close)
    TextView dialogVideoDetailTvDownloadClose;
    @BindView(R.id.dialog_video_detail_tv_download_rv)
    RecyclerView dialogVideoDetailTvDownloadRv;
    @BindView(R.id.dialog_video_detail_tv_download_all)
    TextView dialogVideoDetailTvDownloadAll;
    @BindView(R.id.dialog_video_detail_tv_go_download)
    TextView dialogVideoDetailTvGoDownload;
    @BindView(R.id.dialog_video_detail_tv_download_msg)
    TextView dialogVideoDetailTvMsg;
    private Unbinder unbinder;
    private int dilogHeight;
    private VideoDetailDownloadTvAdapter tvAnthologyCountAdapter;
    private VideoDetailDownloadTvAdapter.AdapterLsiten adapterLsiten;

    /**
     * Before the adapter exists, the call is dropped.
     */
    public void setTvPositon(int tvPositon) {
        if (tvAnthologyCountAdapter != null) {
            tvAnthologyCountAdapter.setCheckPositon(tvPositon);
        }
    }

    /**
     * DialogFragment needs a public no-argument constructor so the system can re-create it, which
     * is why the data travels in arguments.
     */
    public VideoDetailDownloadTvDialog() {
    }

    public void setAdapterLsiten(VideoDetailDownloadTvAdapter.AdapterLsiten adapterLsiten) {
        this.adapterLsiten = adapterLsiten;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, so it is done
        // here.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // 加载布局
        View view = inflater.inflate(R.layout.dialog_video_detail_tv_download, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments or no list, the adapter is never created, and setTvPositon,
        // downloadAllOver and the download-all button then do nothing.
        if (getArguments() == null) {
            return;
        }
        List<SearchVideoInfoBean.Torrents> torrentsList = (List<SearchVideoInfoBean.Torrents>) getArguments().getSerializable(XGConstant.KEY_LIST_DATA);
        if (torrentsList == null) {
            return;
        }
        checkIsDownload(getArguments().getInt(XGConstant.KEY_DATA), torrentsList);
        dilogHeight = getArguments().getInt(XGConstant.KEY_DATA_2);
        setdata("", torrentsList);
    }

    /**
     * Takes the first saved record whose video id equals videoId and marks each torrent whose URL
     * appears among that record's item URLs. For example, if the record holds URLs a and b and the
     * torrents are a and c, only a is marked. Flags are only set, never cleared, and nothing
     * changes when no record matches.
     */
    private void checkIsDownload(int videoId, List<SearchVideoInfoBean.Torrents> torrentsList) {
        List<PlayDownLoadInfo> playDownLoadInfoList = XGUtil.loadPlaydownList();
        boolean isExit = false;
        PlayDownLoadInfo playDownLoadInfo = null;
        for (PlayDownLoadInfo downLoadInfo : playDownLoadInfoList) {
            if (downLoadInfo.getVideoId() == videoId) {
                isExit = true;
                playDownLoadInfo = downLoadInfo;
                break;
            }
        }
        if (isExit) {
            List<LocalVideoInfo> localVideoInfoList = playDownLoadInfo.getItemVideos();
            List<String> urlList = new ArrayList<>();
            for (LocalVideoInfo localVideoInfo : localVideoInfoList) {
                urlList.add(localVideoInfo.getUrl());
            }
            for (SearchVideoInfoBean.Torrents torrents : torrentsList) {
                if (urlList.contains(torrents.getUrl())) {
                    torrents.setDownload(true);
                }
            }
        }
    }

    private void setdata(String firstDecode, List<SearchVideoInfoBean.Torrents> torrentsList) {
        // The span count of 4 is given to both the layout manager and the spacing decoration.
        dialogVideoDetailTvDownloadRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        dialogVideoDetailTvDownloadRv.addItemDecoration(new GridSpacingItemDecoration(4, 30, true));
        tvAnthologyCountAdapter = new VideoDetailDownloadTvAdapter(torrentsList, adapterLsiten, 2);
        // A missing KEY_DATA_3 yields -1 and leaves no entry checked. initCheckPositon is used
        // because the adapter is not attached yet and needs no refresh.
        int tvPosition = getArguments().getInt(XGConstant.KEY_DATA_3, -1);
        if (tvPosition > -1) {
            tvAnthologyCountAdapter.initCheckPositon(tvPosition);
        }
        dialogVideoDetailTvDownloadRv.setAdapter(tvAnthologyCountAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setDimAmount(0.5f);//模态灰色透明
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // dilogHeight is read from KEY_DATA_2 in onActivityCreated, which runs before onStart.
            // Without arguments it is still 0 here.
            params.height = dilogHeight;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views and detaches the click listeners, and it throws if called
        // twice.
        unbinder.unbind();
    }

    @OnClick({R.id.dialog_video_detail_tv_download_close, R.id.dialog_video_detail_tv_download_all, R.id.dialog_video_detail_tv_go_download, R.id.dialog_video_detail_tv_download_msg})
    public void onViewClicked(View view) {
        // This check comes on top of the DebouncingOnClickListener that the binding wraps each
        // view in.
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_video_detail_tv_download_close:
                dismiss();
                break;
            case R.id.dialog_video_detail_tv_download_all:
                // A dialog the system re-created has no listener, and one shown without a list has
                // no adapter: as for an item tap, there is nothing to hand the episodes to.
                if (adapterLsiten == null || tvAnthologyCountAdapter == null) {
                    break;
                }
                // The message stays visible until downloadAllOver hides it.
                dialogVideoDetailTvMsg.setVisibility(View.VISIBLE);
                downloadAll();
                break;
            case R.id.dialog_video_detail_tv_go_download:
                dismiss();
                startActivity(new Intent(getContext(), PlayDownActivity.class));
                break;
            // The message view is bound to this handler too, but its taps land here and do
            // nothing.
            default:
                break;
        }
    }

    /**
     * Blocks back and outside taps while the listener works, then passes only the entries not yet
     * marked downloaded. If every entry is already downloaded, the listener gets an empty list.
     */
    private void downloadAll() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        List<SearchVideoInfoBean.Torrents> list = new ArrayList<>();
        for (SearchVideoInfoBean.Torrents torrents : tvAnthologyCountAdapter.getDatas()) {
            if (!torrents.isDownload()) {
                list.add(torrents);
            }
        }
        adapterLsiten.downLoadAll(list);
    }

    /**
     * Ends the state that downloadAll entered, restoring cancelling and hiding the message in both
     * cases. On success every entry is marked downloaded and the grid is redrawn, so the icons
     * appear and the row listeners go. On failure a short toast is shown and the flags stay as
     * they were. Without an adapter it does nothing.
     */
    public void downloadAllOver(boolean isSucc) {
        if (tvAnthologyCountAdapter != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
            }
            dialogVideoDetailTvMsg.setVisibility(View.GONE);
            if (isSucc) {
                for (SearchVideoInfoBean.Torrents torrents : tvAnthologyCountAdapter.getDatas()) {
                    if (!torrents.isDownload()) {
                        torrents.setDownload(true);
                    }
                }
                tvAnthologyCountAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToastShort("已经下载过了");
            }
        }
    }

}
