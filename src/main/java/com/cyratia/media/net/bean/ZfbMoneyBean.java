/*
 * Holds two withdrawable balances as ints with no unit stated here, so callers decide how to
 * format them.
 */
package com.cyratia.media.net.bean;

/**
 * 可提现余额: money 为 VIP 收益, total_money 为邀请收益
 */
public class ZfbMoneyBean {
    private int money;
    private int total_money;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getTotal_money() {
        return total_money;
    }

    public void setTotal_money(int total_money) {
        this.total_money = total_money;
    }
}
