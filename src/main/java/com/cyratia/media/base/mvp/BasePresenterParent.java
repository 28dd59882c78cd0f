/*
 * Base for presenters. It stores the view and a LifecycleProvider, and offers transformers that
 * end an Rx stream at the STOP or DESTROY event of an Activity or a Fragment.
 */
package com.cyratia.media.base.mvp;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

/**
 * Presenter 的父类：按界面生命周期结束请求
 */
public class BasePresenterParent {

    protected BaseView mBaseView;
    protected LifecycleProvider lifecycleProvider;

    public BasePresenterParent(BaseView view, LifecycleProvider lifecycleProvider) {
        this.mBaseView = view;
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Pick the Activity variants for a provider that emits ActivityEvent and the Fragment ones for
     * FragmentEvent. bindUntilEvent waits for an equal event, and one of the other type never
     * matches.
     */
    protected LifecycleTransformer getLifecycleTransformerByStopToActivity() {
        return lifecycleProvider.bindUntilEvent(ActivityEvent.STOP);
    }

    protected LifecycleTransformer getLifecycleTransformerByDestroyToActivity() {
        return lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY);
    }

    protected LifecycleTransformer getLifecycleTransformerByStopToFragment() {
        return lifecycleProvider.bindUntilEvent(FragmentEvent.STOP);
    }

    protected LifecycleTransformer getLifecycleTransformerByDestroyToFragment() {
        return lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY);
    }
}
