/* Stand-in for lib_screen's DeviceManager (com.yanbo.lib_screen, not on Maven Central): the found devices and the one chosen. */
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.entity.ClingDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {

    private static final DeviceManager INSTANCE = new DeviceManager();

    private final List<ClingDevice> clingDeviceList = new ArrayList<>();
    private ClingDevice currClingDevice;

    public static DeviceManager getInstance() {
        return INSTANCE;
    }

    public List<ClingDevice> getClingDeviceList() {
        return clingDeviceList;
    }

    public void setCurrClingDevice(ClingDevice device) {
        currClingDevice = device;
    }

    ClingDevice getCurrClingDevice() {
        return currClingDevice;
    }
}
