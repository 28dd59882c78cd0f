/* Stand-in for lib_screen (com.yanbo.lib_screen, not on Maven Central): the answer to a cast command. */
package com.yanbo.lib_screen.callback;

public interface ControlCallback {
    void onSuccess();

    void onError(int code, String msg);
}
