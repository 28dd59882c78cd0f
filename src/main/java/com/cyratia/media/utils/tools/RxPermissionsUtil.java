/*
 * Requests a set of runtime permissions through RxPermissions and passes one combined result to a
 * callback interface.
 */
package com.cyratia.media.utils.tools;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 申请一组权限，全部同意时回调 true
 */
public class RxPermissionsUtil {

    public interface RxPermissionsBack {
        void successBack(boolean success);
    }

    private final RxPermissions rxPermissions;

    public RxPermissionsUtil(FragmentActivity activity) {
        rxPermissions = new RxPermissions(activity);
    }

    public void rxPermissionsBack(final RxPermissionsBack back, String... permissions) {
        // request emits one Boolean per call, and it is true only when every listed permission is
        // granted. That value goes straight to successBack.
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                back.successBack(granted);
            }
        });
    }
}
