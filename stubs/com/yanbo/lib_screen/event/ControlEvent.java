/* Stand-in for lib_screen (com.yanbo.lib_screen, not on Maven Central): the renderer's transport and volume state, posted on EventBus. */
package com.yanbo.lib_screen.event;

import com.yanbo.lib_screen.entity.AVTransportInfo;
import com.yanbo.lib_screen.entity.RenderingControlInfo;

public class ControlEvent {

    private final AVTransportInfo avtInfo;
    private final RenderingControlInfo rcInfo;

    public ControlEvent(AVTransportInfo avtInfo, RenderingControlInfo rcInfo) {
        this.avtInfo = avtInfo;
        this.rcInfo = rcInfo;
    }

    public AVTransportInfo getAvtInfo() {
        return avtInfo;
    }

    public RenderingControlInfo getRcInfo() {
        return rcInfo;
    }
}
