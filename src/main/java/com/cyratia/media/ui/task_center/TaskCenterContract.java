/*
 * MVP pair for the task center: each presenter request has a matching view result method that
 * receives the data or null, plus an isError flag.
 */
package com.cyratia.media.ui.task_center;

import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.net.bean.ZfbMoneyBean;
import com.cyratia.media.net.bean.point.PointInfo;

/**
 * 任务中心：任务进度、积分、收益、签到与积分兑换
 */
public interface TaskCenterContract {

    interface View extends BaseView<Presenter> {
        void resultTaskCenterData(TaskCenterBean data, boolean isError, boolean isFinisher);

        void resultPointCore(PointInfo data, boolean isError);

        /**
         * total_money repeats the money figure from the data; the presenter passes 0 on failure.
         */
        void resultgetMoney(ZfbMoneyBean data, boolean isError, boolean isFinisher, int total_money);

        void resultSign(int code, String msg, boolean isError);

        void resultExchange(int code, String msg, boolean isError);
    }

    interface Presenter {
        void start();

        void getTaskCenterData();

        void getMoney();

        void getPointCore();

        /** points 为 10 的倍数 */
        void getExchange(int points);
    }
}
