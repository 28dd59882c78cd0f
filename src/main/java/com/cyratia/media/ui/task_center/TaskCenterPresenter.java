/*
 * Runs the four task center requests and passes each outcome to its view method: data with isError
 * false on success, or null with isError true on failure. Every callback extends Callback, which
 * supplies the empty onCompleted. Exchange errors tell network failures apart from server refusals
 * by their code.
 */
package com.cyratia.media.ui.task_center;

import com.cyratia.media.base.mvp.BasePresenterParent;
import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.net.bean.ZfbMoneyBean;
import com.cyratia.media.net.bean.point.PointInfo;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * 任务中心的 Presenter：每个请求的结果交给对应的 result* 回调；
 * 网络失败时 isError 为 true，服务器拒绝时把它的 code 与 message 交给界面
 */
public class TaskCenterPresenter extends BasePresenterParent implements TaskCenterContract.Presenter {

    private TaskCenterContract.View mView;

    public TaskCenterPresenter(BaseView view, LifecycleProvider lifecycle) {
        super(view, lifecycle);
        mView = (TaskCenterContract.View) view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initView();
    }

    @Override
    public void getTaskCenterData() {
        // isFinisher is true both on success and on failure.
        ApiImp.getInstance().getTaskCenter(getLifecycleTransformerByDestroyToActivity(), mView, new Callback<BaseApiResultData<TaskCenterBean>>() {
            @Override
            public void onNext(BaseApiResultData<TaskCenterBean> result) {
                mView.resultTaskCenterData(result.getData(), false, true);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                mView.resultTaskCenterData(null, true, true);
            }
        });
    }

    @Override
    public void getMoney() {
        ApiImp.getInstance().getMoney(getLifecycleTransformerByDestroyToActivity(), mView, new Callback<BaseApiResultData<ZfbMoneyBean>>() {
            @Override
            public void onNext(BaseApiResultData<ZfbMoneyBean> result) {
                // total_money comes from the same data object's getMoney; on failure it is 0 and
                // the data is null.
                mView.resultgetMoney(result.getData(), false, true, result.getData().getMoney());
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                mView.resultgetMoney(null, true, true, 0);
            }
        });
    }

    @Override
    public void getPointCore() {
        ApiImp.getInstance().getPoint(getLifecycleTransformerByDestroyToActivity(), mView, new Callback<BaseApiResultData<PointInfo>>() {
            @Override
            public void onNext(BaseApiResultData<PointInfo> result) {
                // Point results carry no finished flag, only the data and isError.
                mView.resultPointCore(result.getData(), false);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                mView.resultPointCore(null, true);
            }
        });
    }

    @Override
    public void getExchange(int points) {
        ApiImp.getInstance().exchangePoint(points, getLifecycleTransformerByDestroyToActivity(), mView, new Callback<BaseApiResultData<UserInfo>>() {
            @Override
            public void onNext(BaseApiResultData<UserInfo> result) {
                // A successful exchange passes the server's code and message to the view, with
                // isError false.
                mView.resultExchange(result.getCode(), result.getMessage(), false);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Only code -1 sets isError, which marks a network failure; any other code is a
                // server refusal passed on with its message. For example, -1 gives isError true,
                // while a refusal code gives false.
                mView.resultExchange(errorResponse.getCode(), errorResponse.getMessage(), errorResponse.getCode() == -1);
            }
        });
    }

    /** ApiImp 按类型参数 T 解析回答 */
    private abstract static class Callback<T> implements IApiSubscriberCallBack<T> {
        @Override
        public void onCompleted() {
        }
    }
}
