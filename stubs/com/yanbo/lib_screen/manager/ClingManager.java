/*
 * Stand-in for lib_screen's ClingManager (com.yanbo.lib_screen with cling, not on Maven Central).
 * No UPnP: the "service" finds the one renderer on this machine (ControlManager's in-process
 * receiver) and tells of it with a DeviceEvent, posted after the call. It also holds the item to
 * cast.
 */
package com.yanbo.lib_screen.manager;

import android.os.Handler;
import android.os.Looper;

import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.event.DeviceEvent;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.support.model.item.Item;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ClingManager {

    private static final ClingManager INSTANCE = new ClingManager();

    private Item localItem;
    private RemoteItem remoteItem;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    public void startClingService() {
        List<ClingDevice> devices = DeviceManager.getInstance().getClingDeviceList();
        if (devices.isEmpty()) {
            devices.add(new ClingDevice(new Device(new DeviceDetails("本机接收端"))));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new DeviceEvent());
            }
        });
    }

    /** A new remote item replaces the local one, and the cast starts again from stopped. */
    public void setRemoteItem(RemoteItem item) {
        remoteItem = item;
        localItem = null;
        ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
    }

    public Item getLocalItem() {
        return localItem;
    }

    public RemoteItem getRemoteItem() {
        return remoteItem;
    }
}
