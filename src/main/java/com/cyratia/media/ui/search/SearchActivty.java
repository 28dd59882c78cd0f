/*
 * Searches videos by keyword. Either the search button or the keyboard's search action runs
 * search, which trims the input and asks the server for the first page of up to LIMIT results. The
 * results are shown in a three-column grid, and tapping a result passes its id to
 * VideoInfoActivity. Each search replaces the grid's adapter, so only the latest results are
 * shown.
 */
package com.cyratia.media.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.CateGoryItemBean;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.ui.category_sort.CateGoryItemAdapter;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.tools.ToastUtil;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.List;

/**
 * 搜索：按片名关键字向服务器查影片，结果网格点开影片详情
 */
public class SearchActivty extends BaseActivity implements CateGoryItemAdapter.AdapterListen {

    /**
     * Page size: one request asks for page 1 with 24 items, which fills 8 rows of the 3-column
     * grid.
     */
    private static final int LIMIT = 24;
    private EditText searchEdit;
    private RecyclerView searchRv;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar(null, getString(R.string.category_search));
        searchEdit = findViewById(R.id.search_edit);
        searchRv = findViewById(R.id.search_rv);
        searchRv.setLayoutManager(new GridLayoutManager(this, 3));
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; returning false lets other
                // editor actions behave as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String keyword = searchEdit.getText().toString().trim();
        // Input made only of spaces trims to empty, so it just shows the hint toast and sends no
        // request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToastShort(getString(R.string.search_hint));
            return;
        }
        showLoadingDialog(true);
        // The call ends with the activity's DESTROY event, so a late reply does not reach a
        // destroyed screen.
        ApiImp.getInstance().searchVideos(keyword, 1, LIMIT, bindUntilEvent(ActivityEvent.DESTROY), this,
                new IApiSubscriberCallBack<BaseApiResultData<List<CateGoryItemBean>>>() {
                    @Override
                    public void onCompleted() {
                        // Closes the loading dialog opened above once the call completes.
                        showLoadingDialog(false);
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        ToastUtil.showToastShort(errorResponse.getMessage());
                    }

                    @Override
                    public void onNext(BaseApiResultData<List<CateGoryItemBean>> result) {
                        // A fresh adapter for each reply replaces any earlier results. setPageSize
                        // gets the same LIMIT as the request, and no footer is shown because only
                        // one page is fetched.
                        CateGoryItemAdapter adapter = new CateGoryItemAdapter(result.getData(), SearchActivty.this);
                        adapter.setPageSize(LIMIT);
                        adapter.setNoBottomView(true);
                        adapter.setEmptyMsg(getString(R.string.search_empty));
                        searchRv.setAdapter(adapter);
                    }
                });
    }

    @Override
    public void videoItemClickListen(CateGoryItemBean bean) {
        Bundle b = new Bundle();
        // Only the id is set on the SearchVideoInfoBean, so VideoInfoActivity receives a bean
        // carrying just the id under XGConstant.KEY_DATA.
        SearchVideoInfoBean infoBean = new SearchVideoInfoBean();
        infoBean.setId(bean.getId());
        b.putSerializable(XGConstant.KEY_DATA, infoBean);
        redirectActivity(VideoInfoActivity.class, b);
    }
}
