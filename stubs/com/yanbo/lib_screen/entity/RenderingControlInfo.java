/* Stand-in for lib_screen (com.yanbo.lib_screen, not on Maven Central): the renderer's volume (0..100) and mute. */
package com.yanbo.lib_screen.entity;

public class RenderingControlInfo {

    private final boolean mute;
    private final int volume;

    public RenderingControlInfo(boolean mute, int volume) {
        this.mute = mute;
        this.volume = volume;
    }

    public boolean isMute() {
        return mute;
    }

    public int getVolume() {
        return volume;
    }
}
