/*
 * Shows a three-column grid of videos, either paged from the server or taken from a fixed list
 * passed in the launch bundle. A serialized GetVideosRequest under KEY_DATA selects the paged
 * mode: getData stamps limit and page onto it and hands each result to setData. setData creates
 * the adapter on its first call and appends on later ones, and a scroll listener calls getData
 * again when the list reaches its bottom. Without a request, the KEY_LIST_DATA list is shown once
 * and getData does nothing. Taps come back through videoItemClickListen, which either plays a
 * local entry or opens the details screen.
 */
package com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.GetVideosRequest;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.NetResoutVideoInfo;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.cyratia.media.utils.views.recyler_view_item.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecommendMoreActivity extends BaseActivity implements RecommendMoreAdapter.AdapterListen {
    @BindView(R.id.recommend_more_rv)
    RecyclerView recommendMoreRv;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    private RecommendMoreAdapter mAdapter;
    private GridLayoutManager gridLayoutManager;
    private GetVideosRequest request;
    /**
     * page starts at 1 and advances only in onNext, so a failed fetch leaves it unchanged and the
     * next getData asks for the same page again.
     */
    private int limit = 24,page = 1;
    /**
     * isRefreshing stops the scroll listener from starting overlapping loads; the listener sets it
     * and the end of setData clears it.
     */
    private boolean isLocalVideo,isRefreshing;
    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        if (getBundle() != null){
            request = (GetVideosRequest) getBundle().getSerializable(XGConstant.KEY_DATA);
            if (request == null){
                isLocalVideo = true;
                List<NetResoutVideoInfo> list = (List<NetResoutVideoInfo>) getBundle().getSerializable(XGConstant.KEY_LIST_DATA);
                // A missing list returns here, before the toolbar, layout manager and scroll
                // listener are set up.
                if (list == null) return;
                setData(list,false,false);
            }
            findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);
            initToolBar("",getBundle().getString(XGConstant.Key_Title_Name));
            gridLayoutManager = new GridLayoutManager(this,3);
            recommendMoreRv.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The position equal to the data count, one past the last item, spans all 3
                    // columns; every data position takes one column.
                    return (mAdapter != null && position == mAdapter.getDatas().size()) ? 3 : 1;
                }
            });
            recommendMoreRv.addItemDecoration(new GridSpacingItemDecoration(3, 8, false));
            recommendMoreRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Bottom check: with range 2000, extent 800 and offset 1200, 800 + 1200 >=
                    // 2000 holds, so the next page is requested.
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()){
                        if (!isRefreshing && mAdapter != null && !mAdapter.isNoMoreData()){
                            isRefreshing = true;
                            getData();
                        }
                    }
                }
            });
        }
        // Runs on every launch, but returns at once whenever request is null, as in the fixed-list
        // mode.
        getData();
    }

    @Override
    protected void onClickTitleBack() {
        goBackBySlowly();
    }

    private void getData(){
        if (request == null) return;
        request.setLimit(limit);
        request.setPage(page);
        ApiImp.getInstance().getNetResourceList(request, bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<List<NetResoutVideoInfo>>>() {
            @Override
            public void onError(ErrorResponse error) {
                // The toast is skipped when the failing page is 2, including the failure forced
                // from onNext below. It is also skipped while XGConstant.Check_TuiJian is set.
                if (page != 2 && !XGConstant.Check_TuiJian){
                    ToastUtil.showToastLong(error.getMessage());
                }
                // An error still goes through setData with an empty list, so a first-load failure
                // builds the adapter with the tap-to-retry handler.
                setData(new ArrayList<>(),true,false);
            }

            @Override
            public void onNext(BaseApiResultData<List<NetResoutVideoInfo>> data) {
                // With XGConstant.Check_TuiJian set, the page-2 result is dropped and treated as
                // an error, and page still advances afterwards.
                if (page == 2 && XGConstant.Check_TuiJian){
                    onError(new ErrorResponse());
                }else {
                    setData(data.getData(),false,false);
                }
                page++;
            }

            @Override
            public void onCompleted() {

            }
        });
    }
    private void setData(List<NetResoutVideoInfo> list,boolean isEmpty,boolean isHaveNextPage){
        if (list == null) list = new ArrayList<>();
        showLoadingDialog(false);
        if (mAdapter == null){
            mAdapter = new RecommendMoreAdapter(list,this);
            mAdapter.setPageSize(limit);
            // Only the very first call can install the retry-on-tap empty state; an error after
            // the adapter exists just appends nothing.
            if (isEmpty){
                mAdapter.setEmptyClickListen(new BaseRVListAdapter.BaseRVListAdapterEmptyClickListen() {
                    @Override
                    public void emptyClickListen() {
                        showLoadingDialog(true);
                        getData();
                    }
                });
                mAdapter.setEmptyMsg("点击重新获取");
            }
            recommendMoreRv.setAdapter(mAdapter);
            loadingLay.setVisibility(View.GONE);
        }else {
            mAdapter.addDatas(list);
        }
        // Clearing the flag here, after the data lands, re-arms the scroll listener for the next
        // page.
        isRefreshing = false;
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_recommend_more;
    }

    @Override
    public void videoItemClickListen(NetResoutVideoInfo model) {
        // Local-mode items with a URL are played directly from the model's fields. Everything else
        // opens VideoInfoActivity with a bean carrying only the id.
        if (isLocalVideo && model.getUrl() != null){
            LocalVideoInfo info = new LocalVideoInfo();
            info.setUrl(model.getUrl());
            info.setTitle(model.getTitle());
            info.setVod_id(model.getId()+"");
            info.setDone(model.isDone());
            info.setTid(model.getTid());
            XGUtil.playXG(info,this);
        }else {
            Bundle bundle = new Bundle();
            SearchVideoInfoBean itemInfo = new SearchVideoInfoBean();
            itemInfo.setId(model.getId());
            bundle.putSerializable(XGConstant.KEY_DATA,itemInfo);
            redirectActivity(VideoInfoActivity.class,bundle);
        }
    }
}
