/* Stand-in for cling's DIDL Item (org.fourthline.cling, not on Maven Central): a media item with its resource. */
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

public class Item {

    private final Res firstResource;

    public Item(Res firstResource) {
        this.firstResource = firstResource;
    }

    public Res getFirstResource() {
        return firstResource;
    }
}
