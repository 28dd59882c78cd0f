/*
 * Shows the commentary video list page by page and opens the player page when a row is tapped.
 * getData requests the current page and hands the result to setData. setData builds the adapter on
 * the first response and appends to it afterwards. A scroll listener calls getData again when the
 * list reaches the bottom. The isRefreshing flag and the page counter are shared between these
 * paths, so a new page is requested only after the previous response has been handled.
 */
package com.cyratia.media.ui.m3u8video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.ui.m3u8video.dkplayer.M3u8DetailActivityJieS;
import com.cyratia.media.utils.tools.ClickTooQucik;

import java.util.ArrayList;
import java.util.List;

/**
 * 解说：解说视频列表（每页 24 条，滑到底取下一页），点一条进 M3u8DetailActivityJieS 播放
 */
public class M3u8VideoFragment extends BaseFragment {
    private RecyclerView m3u8VideoRv;
    private LinearLayout loadingLay;
    private JieShuoAdapter mAdapter;
    /**
     * limit is the fixed page size of 24; page is the next page to request, starts at 1 and
     * advances only after a successful response.
     */
    private int limit = 24, page = 1;
    /**
     * True while a request is in flight; the scroll listener skips loading while it is set, so one
     * bottom scroll does not fire duplicate page requests.
     */
    private boolean isRefreshing;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_m3u8_video;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        m3u8VideoRv = view.findViewById(R.id.m3u8_video_rv);
        loadingLay = view.findViewById(R.id.loading_lay);
        m3u8VideoRv.setLayoutManager(new LinearLayoutManager(context));
        m3u8VideoRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when the list cannot scroll further down, no request is pending,
                // the adapter exists and it has not reported that no more data remains; before the
                // first response mAdapter is null, so scrolling cannot trigger a load.
                if (!recyclerView.canScrollVertically(1) && !isRefreshing && mAdapter != null && !mAdapter.isNoMoreData()) {
                    getData();
                }
            }
        });
        getData();
    }

    private void getData() {
        isRefreshing = true;
        ApiImp.getInstance().getJieShuoVideos(page, limit, bindUntilEvent(FragmentEvent.DESTROY), this, new IApiSubscriberCallBack<VideoModel>() {
            @Override
            public void onError(ErrorResponse error) {
                // On error an empty list goes to setData: on the first load this builds an adapter
                // that shows the retry message; later it adds nothing and page stays the same, so
                // the next bottom scroll requests the same page again.
                setData(new ArrayList<VideoModel.DataBean>());
            }

            @Override
            public void onNext(VideoModel model) {
                // page is advanced before the data is shown, so the next request asks for the
                // following page.
                page++;
                setData(model.getData());
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void setData(List<VideoModel.DataBean> list) {
        // A missing data field is treated as an empty page.
        if (list == null) list = new ArrayList<>();
        // A null adapter means either the first load or a retry after the empty view was tapped.
        if (mAdapter == null) {
            mAdapter = new JieShuoAdapter(list);
            // Gives the adapter the same page size used in the request.
            mAdapter.setPageSize(limit);
            mAdapter.setEmptyMsg("点击重新获取");
            mAdapter.setEmptyClickListen(new BaseRVListAdapter.BaseRVListAdapterEmptyClickListen() {
                @Override
                public void emptyClickListen() {
                    // Dropping the adapter makes the next setData build a fresh one; page is not
                    // reset, so the retry asks for the current page value, which is still 1 if the
                    // first load failed.
                    mAdapter = null;
                    getData();
                }
            });
            m3u8VideoRv.setAdapter(mAdapter);
            loadingLay.setVisibility(View.GONE);
        } else {
            mAdapter.addDatas(list);
        }
        // Cleared on both the success and the error paths, so scroll loading can resume.
        isRefreshing = false;
    }

    /** 打开解说播放页 */
    private void openDetail(VideoModel.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(XGConstant.KEY_DATA, bean);
        redirectActivity(M3u8DetailActivityJieS.class, bundle);
    }

    /**
     * Shows each video's title and intro, with no header or footer rows and a single view type,
     * and sends taps to openDetail.
     */
    class JieShuoAdapter extends BaseRVListAdapter<VideoModel.DataBean> implements View.OnClickListener {

        JieShuoAdapter(List<VideoModel.DataBean> datas) {
            super(datas);
        }

        @Override
        public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m3u8_video, parent, false)) {
            };
        }

        @Override
        public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoModel.DataBean bean = getDatas().get(position);
            ((TextView) holder.itemView.findViewById(R.id.item_m3u8_video_title)).setText(bean.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.item_m3u8_video_intro)).setText(bean.getIntro());
            // The bean is stored on the row's tag so the single shared click listener can find
            // which video was tapped.
            holder.itemView.setTag(R.id.tag_id1, bean);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getMyItemViewType(int position) {
            return 0;
        }

        @Override
        public int onAddTopItemCount() {
            return 0;
        }

        @Override
        public int onAddBottomItemCount() {
            return 0;
        }

        @Override
        public void onClick(View v) {
            // A tap that comes too soon after the previous one is ignored, so the player page is
            // not opened twice.
            if (ClickTooQucik.isFastClick()) return;
            openDetail((VideoModel.DataBean) v.getTag(R.id.tag_id1));
        }
    }
}
