/*
 * View receives the balance bean together with failure and update flags and the amount as a
 * separate int.
 */
package com.cyratia.media.ui.vip_money;

import com.cyratia.media.base.mvp.BaseView;
import com.cyratia.media.net.bean.ZfbMoneyBean;

/**
 * VIP 收益提现：余额
 */
public interface ZfbMoneyContract {

    interface View extends BaseView<Presenter> {
        void getVipMoneyData(ZfbMoneyBean bean, boolean isFailure, boolean isUpdate, int money);
    }

    interface Presenter {
        void start();

        void getVipMoneyData();
    }
}
