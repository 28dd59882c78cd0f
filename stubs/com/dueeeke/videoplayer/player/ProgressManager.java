/*
 * Stand-in for dkplayer's ProgressManager (com.dueeeke dkplayer, not on Maven Central): where a
 * player keeps the position of each URL. The app implements it (ProgressManagerImpl).
 */
package com.dueeeke.videoplayer.player;

public abstract class ProgressManager {

    public abstract void saveProgress(String url, long progress);

    public abstract long getSavedProgress(String url);
}
