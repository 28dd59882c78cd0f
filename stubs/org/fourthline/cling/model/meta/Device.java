/* Stand-in for cling's Device (org.fourthline.cling, not on Maven Central): a UPnP device and its details. */
package org.fourthline.cling.model.meta;

public class Device {

    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
