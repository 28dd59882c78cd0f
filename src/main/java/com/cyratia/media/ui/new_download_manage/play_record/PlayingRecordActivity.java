/*
 * Lists the play history returned by XGUtil.loadNextPlayItemVideo in a single-type list without
 * delete buttons, and plays an entry again through XGUtil.playXG on tap. The list is built in
 * createdViewByBase and refilled from the same source in onResume, so coming back from playback
 * shows the refreshed order.
 */
package com.cyratia.media.ui.new_download_manage.play_record;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jp3.xg2.R;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.XGUtil;

/**
 * 播放记录：XGUtil 保存的播放过的视频，最近的在前；点击再次播放
 */
public class PlayingRecordActivity extends BaseActivity {
    /**
     * Set in createdViewByBase; onResume dereferences it, so it must be assigned before the first
     * resume.
     */
    private BaseRVListAdapter<LocalVideoInfo> mAdapter;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_download_list;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.playing_record_title));
        RecyclerView rv = findViewById(R.id.download_list_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the saved history; if that list is empty, the empty message set
        // below is shown.
        mAdapter = new BaseRVListAdapter<LocalVideoInfo>(XGUtil.loadNextPlayItemVideo()) {
            @Override
            public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_new, parent, false)) {
                };
            }

            @Override
            public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final LocalVideoInfo info = getDatas().get(position);
                View item = holder.itemView;
                ((TextView) item.findViewById(R.id.item_history_name)).setText(info.getTitle());
                ((TextView) item.findViewById(R.id.item_history_size)).setText(info.getInfo());
                // History rows reuse the like-item layout but hide its delete control, so they
                // offer no delete.
                item.findViewById(R.id.item_history_delete).setVisibility(View.GONE);
                ImageView image = item.findViewById(R.id.item_history_image);
                XGUtil.testReferer(image.getContext(), info.getVideoImage(), image, R.mipmap.bg_video_plact_horizontal);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ClickTooQucik.isFastClick flags are dropped before playXG
                        // runs.
                        if (ClickTooQucik.isFastClick()) return;
                        XGUtil.playXG(info, PlayingRecordActivity.this);
                    }
                });
            }

            @Override
            public int getMyItemViewType(int position) {
                return 0;
            }

            @Override
            public int onAddTopItemCount() {
                // With no top rows and no bottom rows, adapter positions equal list indexes, which
                // onMyBindViewHolder relies on when it calls getDatas().get(position).
                return 0;
            }

            @Override
            public int onAddBottomItemCount() {
                return 0;
            }
        };
        // No footer view is shown, since the whole history is loaded in one call.
        mAdapter.setNoBottomView(true);
        mAdapter.setEmptyMsg(getStringByResId(R.string.playing_record_empty));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从播放页回来时，刚播放的排到最前
        mAdapter.setDatas(XGUtil.loadNextPlayItemVideo());
    }
}
