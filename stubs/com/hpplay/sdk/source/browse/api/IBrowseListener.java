/* Stand-in for the hpplay Lebo SDK (com.hpplay, not on Maven Central): the devices a browse found. */
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
