/* Stand-in for lib_screen (com.yanbo.lib_screen, not on Maven Central): posted on EventBus when the device list changes. */
package com.yanbo.lib_screen.event;

public class DeviceEvent {
}
