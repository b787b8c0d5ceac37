package com.elnevan.jiuzihaoche.utils.video;

/**
 * Keeps the one player that is playing, so starting another stops it.
 */
public class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mVideoPlayer;

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mVideoPlayer;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer videoPlayer) {
        // The old player is released only when a different player takes over. Its release() clears
        // this field before the new one is stored. Passing null only clears it.
        if (mVideoPlayer != videoPlayer && mVideoPlayer != null && videoPlayer != null) {
            mVideoPlayer.release();
        }
        mVideoPlayer = videoPlayer;
    }

    public void releaseNiceVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * Pauses the current player and keeps it, e.g. while it is scrolled out of sight.
     */
    public void releaseNiceVideoPlayer_cache() {
        if (mVideoPlayer != null) {
            // This only pauses: the MediaPlayer and its state stay, so restart() can resume it.
            mVideoPlayer.pause();
        }
    }

    /**
     * The player never takes over the screen, so Back is left to the activity.
     */
    public boolean onBackPressd() {
        return false;
    }
}
