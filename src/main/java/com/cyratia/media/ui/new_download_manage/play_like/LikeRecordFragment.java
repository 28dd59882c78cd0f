/*
 * Hosts the liked-videos list: it loads the list from the server page by page, shows it through
 * LikeRecordAdapter and serves as that adapter's IsIfDeleteMyLike callback. getData requests the
 * current page. setData builds the adapter from the first page and appends later pages, and
 * scrolling to the end asks for more. A PlayLikeEven on the EventBus only marks the list stale;
 * the next onResume or lazyLoad then drops the adapter and reloads from page 1. Deletes go through
 * deleteMyLike, with tag 1 for one item or tag 2 for all, and a success removes the matching rows.
 */
package com.cyratia.media.ui.new_download_manage.play_like;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseFragment;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.GetUserSaveVideosRequest;
import com.cyratia.media.net.bean.GetUserSaveVideosResponse;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.net.bean.UserSaveVideoRequest;
import com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.scrolllisten.EndlessRecyclerOnScrollListener;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.tools.LogUtil;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.views.MessageButtonDialog;
import com.cyratia.media.utils.views.recyler_view_item.LinearLaySpacingItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的喜欢

public class LikeRecordFragment extends BaseFragment implements LikeRecordAdapter.IsIfDeleteMyLike {

    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    @BindView(R.id.fragment_play_record_lv)
    RecyclerView fragmentPlayRecordLv;
    @BindView(R.id.edit_delete_btn_new)
    Button editDeleteBtn;
    @BindView(R.id.download_edit_layout_new)
    LinearLayout downloadEditLayout;

    /***
     * 是否发送过广播
     */
    private boolean hasNewData;
    /**
     * True while a page request is in flight, so scrolling does not start overlapping loads. It is
     * reset in setData, or when the request fails.
     */
    private boolean isLoadMore;
    /**
     * The next page to request. It starts at 1 and is increased when a request is built, so it
     * holds 2 after the first request; a failed request takes it back.
     */
    private int page = 1;
    /**
     * Null until the first page arrives, and set back to null before a stale-list reload.
     */
    private LikeRecordAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_record_2;
    }

    /**
     * Registers for EventBus events here; onDestroy unregisters.
     */
    @Override
    protected void onMyCreateView(View rootView, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        fragmentPlayRecordLv.setLayoutManager(new LinearLayoutManager(context));
        fragmentPlayRecordLv.addItemDecoration(new LinearLaySpacingItemDecoration(context,LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(1), R.color.item_divider));
        fragmentPlayRecordLv.setItemAnimator(null);
        fragmentPlayRecordLv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page only if the adapter exists, has not reported the end of
                // data, no page is loading and the list is not in edit mode.
                if (mAdapter != null && !mAdapter.isNoMoreData() && !isLoadMore && !mAdapter.isEditMoudle()) {
                    isLoadMore = true;
                    getData();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // The first load runs once the fragment is visible and has no adapter. Otherwise the stale
        // flag from onMessageEvent forces a reload from page 1, and clearing mAdapter makes
        // setData build a new adapter instead of appending.
        if (isVisible && mAdapter==null) {
            getData();
        } else if(hasNewData){
            hasNewData = false;
            page = 1;
            mAdapter = null;
            getData();//重新请求数据
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the stale-list reload from lazyLoad, so an event received while away is applied
        // on return.
        if (hasNewData) {
            hasNewData = false;
            page = 1;
            mAdapter = null;
            getData();//重新请求数据
        }
    }

    /**
     * If the fragment is hidden while the adapter is in edit mode, the delete button is made
     * visible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mAdapter != null && mAdapter.isEditMoudle()) {
            editDeleteBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and only sets the flag; the reload waits for onResume or lazyLoad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EvenBusEven.PlayLikeEven event) {
        LogUtil.e("播放历史界面","播放历史界的fragment收到广播了=============================");
        hasNewData = true;
    }

    @OnClick(R.id.edit_delete_btn_new)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_delete_btn_new:
                DeteleDialog();
                break;
        }
    }

    private void getData() {
        GetUserSaveVideosRequest getUserSaveVideosRequest = new GetUserSaveVideosRequest();
        getUserSaveVideosRequest.setCode(SharedPreferencesUtil.getInstance().getIdentifierCode());
        getUserSaveVideosRequest.setPage(page++);
        // The subscription is bound to the fragment's DESTROY event through RxLifecycle, so it is
        // disposed on destroy and no callbacks arrive after that.
        ApiImp.getInstance().getUserSaveVideo(getUserSaveVideosRequest, this.<BaseApiResultData<List<GetUserSaveVideosResponse>>>bindUntilEvent(FragmentEvent.DESTROY), LikeRecordFragment.this,
                new IApiSubscriberCallBack<BaseApiResultData<List<GetUserSaveVideosResponse>>>() {
                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage());
                        // The failed page is asked for again on the next scroll to the end.
                        isLoadMore = false;
                        page--;
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<GetUserSaveVideosResponse>> response) {
                        // Each page goes through setData, which also resets isLoadMore.
                        setData(response.getData());
                    }

                    @Override
                    public void onCompleted() {

                    }
                }
        );
    }

    private void setData( List<GetUserSaveVideosResponse> data) {
        if(loadingLay.getVisibility()  == View.VISIBLE){
            loadingLay.setVisibility(View.GONE);
        }

        isLoadMore = false;

        // The first response builds the adapter and attaches it to the list. Later responses
        // append through addDatas, so page 2's items follow page 1's.
        if (mAdapter == null) {
            mAdapter = new LikeRecordAdapter(data,this);
            fragmentPlayRecordLv.setAdapter(mAdapter);
        } else {
            mAdapter.addDatas(data);
        }
        // Shows the edit bar only while the list holds at least one item; ifHaveDate repeats this
        // check after deletes.
        if(mAdapter!=null&&mAdapter.getDatas().size()>0){
            downloadEditLayout.setVisibility(View.VISIBLE);
        }else{
            downloadEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Confirms deleting all liked videos. id and position are passed as 0, and tag 2 makes
     * deleteMyLike take the delete-all path.
     */
    public void DeteleDialog(){
        int id=0;
        int position=0;
        MessageButtonDialog  dialogdelete = new MessageButtonDialog(
                getContext(), getString(R.string.message_dialog_title),
                String.format(getString(R.string.message_dialog_delete_video), getString(R.string.dele_all_my_like)),
                false,
                new MessageButtonDialog.MyDialogOnClick() {
                    @Override
                    public void btnOk(MessageButtonDialog dialog) {
                        deleteMyLike(id,position,context,2);
                    }

                    @Override
                    public void btnNo(MessageButtonDialog dialog) {

                    }
                });
        dialogdelete.show();
    }


    /**
     * The adapter's dialog OK calls this with isOk true, and it sends a single-item delete with
     * tag 1.
     */
    @Override
    public void voidDeleteMyLike(int id, int position, Context mcontext, boolean isOk) {
        if(isOk){
            deleteMyLike(id,position,mcontext,1);
        }
    }

    @Override
    public void ifHaveDate() {
        if(mAdapter!=null&&mAdapter.getDatas().size()>0){
            downloadEditLayout.setVisibility(View.VISIBLE);
        }else{
            downloadEditLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the detail screen under XGConstant.KEY_DATA, with a SearchVideoInfoBean that carries
     * only the liked item's id.
     */
    @Override
    public void playVideo(GetUserSaveVideosResponse watchHistory) {
        Bundle bundle = new Bundle();
        SearchVideoInfoBean searchVideoInfoBean=new SearchVideoInfoBean();
        searchVideoInfoBean.setId(watchHistory.getId());
        bundle.putSerializable(XGConstant.KEY_DATA, searchVideoInfoBean);
        redirectActivity(VideoInfoActivity.class, bundle);
    }

    // tag: 1 deletes a single liked video, 2 deletes all
    public void deleteMyLike(int id, int mposition, Context mcontext,int tag){
        UserSaveVideoRequest request=new UserSaveVideoRequest();
        request.setCode(SharedPreferencesUtil.getInstance().getIdentifierCode());
        // The request carries the stored identifier code and the user's token. With no stored user
        // info, nothing is sent and no toast appears.
        if(SharedPreferencesUtil.getInstance().getUserInfo() == null){
            return;
        }
        request.setToken(SharedPreferencesUtil.getInstance().getUserInfo().getToken());
        request.setId(id);
        request.setTag(tag);
        ApiImp.getInstance().userDeleteSaveVideo(request, this.<BaseApiResultData<String>>bindUntilEvent(FragmentEvent.DESTROY), LikeRecordFragment.this,
                new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                    // On error, only the server's message is toasted and the list stays as it is.
                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage());
                    }

                    @Override
                    public void onNext(BaseApiResultData<String> response) {
                        // The server's message is toasted before the rows change.
                        ToastUtil.showToastShort(response.getMessage());
                        // Tag 1 removes the one row whose id matches; if none matches, nothing
                        // changes.
                        if(tag == 1){
                            // The row is found by id now: a delete answered in the meantime may
                            // have moved it up from mposition.
                            for (int i = 0; i < mAdapter.getDatas().size(); i++) {
                                if (mAdapter.getDatas().get(i).getId() == id) {
                                    mAdapter.deleteOkOne(i, mcontext);
                                    break;
                                }
                            }
                        }else{
                            // Any tag other than 1, such as the 2 sent by DeteleDialog, empties
                            // the list.
                            mAdapter.deleteOkAll(mcontext);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }
        );

    }

}
