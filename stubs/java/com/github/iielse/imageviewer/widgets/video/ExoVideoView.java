package com.github.iielse.imageviewer.widgets.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the imageviewer library's video view (com.github.iielse:imageviewer, not served):
 * a TextureView played by ExoPlayer, with an optional bottom bar (seek bar, elapsed and total
 * time) that follows the playback.
 */
public class ExoVideoView extends TextureView {

    /** Hears the first frame shown. */
    public interface VideoRenderedListener {
        void onRendered(ExoVideoView view);
    }

    /** Hears the player's state (Player.STATE_*: 3 ready, 4 ended). */
    public interface VideoListener {
        void onStateChanged(int state);
    }

    private SimpleExoPlayer player;
    private String url;
    private final List<AnalyticsListener> analyticsListeners = new ArrayList<>();
    private VideoRenderedListener renderedListener;
    private VideoListener videoListener;
    private LinearLayout bottom;
    private SeekBar seekBar;
    private TextView current;
    private TextView total;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (player != null && player.isPlaying()) handler.postDelayed(this, 500);
        }
    };

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
        if (player != null) player.addAnalyticsListener(listener);
    }

    public void setVideoRenderedCallback(VideoRenderedListener listener) {
        this.renderedListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    /** The bar that shows the position; dragging the seek bar seeks. */
    public void bindControls(LinearLayout bottom, SeekBar seekBar, TextView current, TextView total) {
        this.bottom = bottom;
        this.seekBar = seekBar;
        this.current = current;
        this.total = total;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (fromUser && player != null) player.seekTo(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
        }
    }

    /** Loads the video at url (a path or a URL) and starts it. */
    public void prepare(String url) {
        this.url = url;
        releasePlayer();
        player = new SimpleExoPlayer.Builder(getContext()).build();
        player.setVideoTextureView(this);
        for (AnalyticsListener l : analyticsListeners) player.addAnalyticsListener(l);
        player.addListener(new Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                if (renderedListener != null) renderedListener.onRendered(ExoVideoView.this);
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (videoListener != null) videoListener.onStateChanged(state);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                if (isPlaying) updateProgress();
            }
        });
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void resume() {
        if (player == null && url != null) prepare(url);
        else if (player != null) player.play();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Back to the start, paused. */
    public void reset() {
        if (player != null) {
            player.pause();
            player.seekTo(0);
        }
        updateProgress();
    }

    public void release() {
        releasePlayer();
        handler.removeCallbacks(progressTick);
    }

    /** Shows the position on the bar, and keeps doing so while the video plays. */
    public void updateProgress() {
        handler.removeCallbacks(progressTick);
        if (player == null) return;
        long duration = Math.max(0, player.getDuration());
        long position = Math.max(0, player.getCurrentPosition());
        if (bottom != null) bottom.setVisibility(View.VISIBLE);
        if (seekBar != null) {
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) position);
        }
        if (current != null) current.setText(format(position));
        if (total != null) total.setText(format(duration));
        if (player.isPlaying()) handler.postDelayed(progressTick, 500);
    }

    private static String format(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
