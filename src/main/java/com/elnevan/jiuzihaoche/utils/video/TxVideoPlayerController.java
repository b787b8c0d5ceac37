package com.elnevan.jiuzihaoche.utils.video;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnevan.jiuzihaoche.R;

import java.util.Locale;

/**
 * The player's overlay: cover picture, start button (center_start), play count, length and a
 * download button. A tap on the playing video pauses it, another tap goes on; a tap on the cover
 * starts it as the start button does.
 */
public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener {
    private final ImageView cover;
    private final ImageView centerStart;
    private final TextView times;
    private final TextView length;
    private final TextView download;
    private NiceVideoPlayer player;
    private OnItemClickListener onItemClickListener;

    public TxVideoPlayerController(Context context) {
        super(context);
        inflate(context, R.layout.video_controller, this);
        cover = findViewById(R.id.video_cover);
        centerStart = findViewById(R.id.center_start);
        times = findViewById(R.id.video_times);
        length = findViewById(R.id.video_length);
        download = findViewById(R.id.video_download);
        download.setOnClickListener(this);
        centerStart.setOnClickListener(this);
        setOnClickListener(this);
    }

    void setPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public ImageView imageView() {
        return cover;
    }

    /**
     * @param millis the video's length in milliseconds
     */
    public void setLenght(long millis) {
        long seconds = millis / 1000;
        length.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public void setTimesOfPay(String text) {
        times.setText(text);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v == download) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v);
            }
        } else if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else if (!player.isIdle()) {
                player.restart();
            } else if (v == centerStart) {
                player.start();
            } else {
                // The cover starts through the start button, so that a listener which a caller
                // set on the button runs too.
                centerStart.performClick();
            }
        }
    }

    void onPlayStateChanged(int state) {
        boolean idle = state == NiceVideoPlayer.STATE_IDLE;
        cover.setVisibility(idle || state == NiceVideoPlayer.STATE_PREPARING ? VISIBLE : GONE);
        centerStart.setVisibility(idle ? VISIBLE : GONE);
        times.setVisibility(idle ? VISIBLE : GONE);
        length.setVisibility(idle ? VISIBLE : GONE);
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
