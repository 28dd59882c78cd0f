/*
 * Fetches one subcategory's videos page by page into a three-column grid. The subcategory name
 * arrives through the arguments, and getData builds each request from it. setData either creates
 * the adapter (on the first page or after a reset) or appends to it. Loading starts when the view
 * is created while visible, continues when scrolling hits the bottom, and restarts from page one
 * on a sort-change event. isRefreshing keeps these loads from overlapping.
 */
package com.cyratia.media.ui.net_resource.item_fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.GetVideosRequest;
import com.cyratia.media.net.bean.NetResoutVideoInfo;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.net.bean.TabBean;
import com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more.RecommendMoreAdapter;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.views.recyler_view_item.GridSpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个小分类的影片（三列，每页 24 部），按排序菜单的选择（XGConstant.Sort_Default）排序
 */
public class NetResourceItemFragment extends BaseFragment implements RecommendMoreAdapter.AdapterListen {
    private RecyclerView netResourceItemRv;
    private LinearLayout loadingLay;
    private RecommendMoreAdapter mAdapter;
    private GetVideosRequest request;
    /**
     * limit is the page size sent with every request; page is the next page to fetch, starting at
     * 1.
     */
    private int limit = 24, page = 1;
    /**
     * True from the moment a request is sent until setData runs, whether the request succeeded or
     * failed.
     */
    private boolean isRefreshing;

    public static NetResourceItemFragment getInstance(TabBean.Sub sub) {
        NetResourceItemFragment fragment = new NetResourceItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(XGConstant.KEY_DATA, sub.getName());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_net_resource_item;
    }

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        netResourceItemRv = view.findViewById(R.id.net_resource_item_rv);
        loadingLay = view.findViewById(R.id.loading_lay);
        request = new GetVideosRequest();
        // This request only carries the category; getData copies it into a fresh request each
        // time.
        request.setCategory(getArguments() == null ? "" : getArguments().getString(XGConstant.KEY_DATA));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position equal to the data count, one past the last video, spans all three
                // columns. With 24 videos, positions 0 to 23 take one column each and position 24
                // takes a whole row.
                return (mAdapter != null && position == mAdapter.getDatas().size()) ? 3 : 1;
            }
        });
        netResourceItemRv.setLayoutManager(gridLayoutManager);
        netResourceItemRv.addItemDecoration(new GridSpacingItemDecoration(3, 8, false));
        netResourceItemRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when the list can't scroll further down, no request is
                // running, an adapter exists and the adapter does not report that data has run
                // out.
                if (!recyclerView.canScrollVertically(1) && !isRefreshing && mAdapter != null && !mAdapter.isNoMoreData()) {
                    getData();
                }
            }
        });
        EventBus.getDefault().register(this);
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Only the first load goes through here; once an adapter exists or a request is running,
        // it does nothing.
        if (isVisible && mAdapter == null && !isRefreshing && request != null) {
            getData();
        }
    }

    /** 排序改变：从第一页重新取 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderChange(EvenBusEven.NetResoutOrderRecordEven even) {
        page = 1;
        mAdapter = null;
        loadingLay.setVisibility(View.VISIBLE);
        getData();
    }

    private void getData() {
        isRefreshing = true;
        // Each call builds a fresh request, so the callback's copy keeps the page it asked for
        // even if the page field changes meanwhile.
        final GetVideosRequest request = new GetVideosRequest();
        request.setCategory(this.request.getCategory());
        request.setLimit(limit);
        request.setPage(page);
        // Nothing is read from the sort-change event; every request is sent with
        // XGConstant.Sort_Default.
        request.setSort(XGConstant.Sort_Default);
        ApiImp.getInstance().getNetResourceList(request, bindUntilEvent(FragmentEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>>() {
            @Override
            public void onError(ErrorResponse error) {
                // On failure, an empty list still goes through setData, which clears isRefreshing.
                // page is not advanced, so the next bottom scroll asks for the same page again.
                setData(new ArrayList<NetResoutVideoInfo>());
            }

            @Override
            public void onNext(BaseApiResultData<List<NetResoutVideoInfo>> data) {
                // Derived from the page this request asked for: a reply for page 2 sets page to 3.
                page = request.getPage() + 1;
                // A page 1 reply always rebuilds the adapter instead of appending to it.
                if (request.getPage() == 1) mAdapter = null;
                setData(data.getData());
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void setData(List<NetResoutVideoInfo> list) {
        if (list == null) list = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new RecommendMoreAdapter(list, this);
            mAdapter.setPageSize(limit);
            netResourceItemRv.setAdapter(mAdapter);
            loadingLay.setVisibility(View.GONE);
        } else {
            mAdapter.addDatas(list);
        }
        isRefreshing = false;
    }

    @Override
    public void videoItemClickListen(NetResoutVideoInfo model) {
        Bundle bundle = new Bundle();
        SearchVideoInfoBean itemInfo = new SearchVideoInfoBean();
        itemInfo.setId(model.getId());
        bundle.putSerializable(XGConstant.KEY_DATA, itemInfo);
        redirectActivity(VideoInfoActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
