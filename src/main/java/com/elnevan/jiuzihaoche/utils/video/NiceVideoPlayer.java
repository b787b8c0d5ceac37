/*
 * Plays a URL inside a FrameLayout. start creates a MediaPlayer and a TextureView, but the data
 * source is only set and prepared once the texture's surface is available, and onPrepared then
 * starts playback. The state field moves from IDLE to PREPARING to PLAYING, between PLAYING and
 * PAUSED, and back to IDLE through release. release is called on completion, on errors, on a
 * failed setDataSource, and by NiceVideoPlayerManager. Every state change goes through setState so
 * the controller can update its overlay. setUp must come before start, because start does nothing
 * while url is null.
 */
package com.elnevan.jiuzihaoche.utils.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

/**
 * A video player view: Android's MediaPlayer drawing into a TextureView, with the controller
 * laid over it. One player plays at a time (NiceVideoPlayerManager).
 */
public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * These states are package-visible so the controller can compare against them in
     * onPlayStateChanged.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_PAUSED = 3;

    private String url;
    /**
     * The request headers are passed as given to MediaPlayer.setDataSource.
     */
    private Map<String, String> headers;
    private TxVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private Surface surface;
    private int state = STATE_IDLE;

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            // A replaced controller's view is removed, so only one overlay sits on the player.
            removeView(this.controller);
        }
        this.controller = controller;
        // The controller gets this player so its clicks can call start, pause and restart.
        controller.setPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /**
     * Starts playing from the beginning; a player already started keeps going.
     */
    public void start() {
        // Start only works from IDLE. While preparing, playing or paused the call is ignored, and
        // a paused player continues through restart instead.
        if (state != STATE_IDLE || url == null) {
            return;
        }
        // Registering first lets the manager release whichever other player was current before
        // this one builds its MediaPlayer.
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of playback everything is freed and the state returns to IDLE, which
                // shows the cover again.
                release();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        // The texture goes in at index 0, below the controller, so the overlay stays on top of the
        // video.
        addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setState(STATE_PREPARING);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // If release ran before the surface became available, the MediaPlayer is gone and nothing
        // is prepared.
        if (mediaPlayer == null) {
            return;
        }
        surface = new Surface(surfaceTexture);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.setSurface(surface);
            // Preparing asynchronously keeps the UI thread free. onPrepared then starts playback
            // and sets PLAYING.
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Only a playing player pauses. In other states the call does nothing, including the manager's
     * pause of an idle player.
     */
    void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    /**
     * Resumes only from PAUSED. The same MediaPlayer continues from where it stopped.
     */
    void restart() {
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
        }
    }

    /**
     * Stops, frees the MediaPlayer and shows the cover again.
     */
    public void release() {
        // The MediaPlayer is released first, then the TextureView is removed and the Surface it
        // drew into is released.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // The manager is cleared only if it points at this player, so releasing some other player
        // leaves the current one registered.
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == this) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(null);
        }
        // Reaching IDLE makes the controller show the cover and start button. Calling release on
        // an idle player just repeats this notice.
        setState(STATE_IDLE);
    }

    /**
     * This is the single place the state changes, so the controller hears about every transition.
     */
    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }
}
