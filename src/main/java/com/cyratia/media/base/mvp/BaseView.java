/*
 * MVP view contract: receives its presenter, builds its UI, reports activeness.
 */
package com.cyratia.media.base.mvp;

/**
 * MVP 的 View
 */
public interface BaseView<T> extends BaseNetView {

    void setPresenter(T presenter);

    void initView();

    boolean isActive();
}
