/* Stand-in for the hpplay Lebo SDK (com.hpplay, not on Maven Central): the answer to bindSdk. */
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
