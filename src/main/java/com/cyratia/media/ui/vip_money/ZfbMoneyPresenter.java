/*
 * Fetches the VIP earnings balance once per getVipMoneyData call and hands it to the view. Success
 * and failure both use the same view method, distinguished by flags.
 */
package com.cyratia.media.ui.vip_money;

import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.ZfbMoneyBean;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * 取 VIP 收益余额（元）交给界面
 */
public class ZfbMoneyPresenter extends BasePresenterParent implements ZfbMoneyContract.Presenter {

    private ZfbMoneyContract.View mView;

    public ZfbMoneyPresenter(BaseView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
        mView = (ZfbMoneyContract.View) view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void getVipMoneyData() {
        ApiImp.getInstance().getMoney(getLifecycleTransformerByDestroyToActivity(), mView, new IApiSubscriberCallBack<BaseApiResultData<ZfbMoneyBean>>() {
            @Override
            public void onNext(BaseApiResultData<ZfbMoneyBean> result) {
                // On success the bean is passed with isFailure false and isUpdate true. The amount
                // is read from the bean, so the response data is assumed to be non-null.
                mView.getVipMoneyData(result.getData(), false, true, result.getData().getMoney());
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // On failure the bean is null and the amount is 0, so the view must check
                // isFailure before reading the bean.
                mView.getVipMoneyData(null, true, false, 0);
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
