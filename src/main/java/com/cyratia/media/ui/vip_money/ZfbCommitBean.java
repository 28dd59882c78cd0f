/*
 * Plain data holder for a withdrawal to Alipay: amount as an int, payee name, account, and type.
 * type is held as text rather than a number, so callers set the string form of the category.
 */
package com.cyratia.media.ui.vip_money;

/**
 * 提现到支付宝: type "1" VIP 收益, "2" 邀请收益
 */
public class ZfbCommitBean {
    private int money;
    private String name;
    private String account;
    private String type;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
