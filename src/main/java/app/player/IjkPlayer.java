/*
 * Adapts an IjkMediaPlayer to BasePlayer: prepare() builds a fresh native player, applies its
 * options, registers this object as every listener, and starts asynchronous loading of dataSource.
 * The playback controls delegate straight to that player, so they need prepare() to have run
 * first. Each native callback is re-posted to PlayerManager's handler and forwarded to whatever
 * PlaybackCallback is registered when it runs, and playback begins from onPrepared rather than
 * from the caller.
 */
package app.player;

import android.media.AudioManager;
import android.view.Surface;

import video.BasePlayer;
import video.PlaybackCallback;
import video.PlayerManager;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

public class IjkPlayer extends BasePlayer implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnTimedTextListener {
    /**
     * Null until prepare() runs; every method but release dereferences it without a check, and
     * each prepare() call replaces it with a new instance.
     */
    public IjkMediaPlayer player;

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void prepare() {
        player = new IjkMediaPlayer();
        // All options are set on the new instance before setDataSource and prepareAsync below.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);
        //硬解
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        // 设定视频旋转信息
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
        // 设置分析视频时长
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        // Together with the probesize of 1024 bytes below, this keeps stream analysis short so
        // little data is read before playback.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        // 设置视频探测的最大探测大小,单位字节
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1024L);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
        // With auto-start off, the native player waits after preparing; onPrepared calls start()
        // itself.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        // 设置是否开启环路过滤: 0开启，画面质量高，解码开销大，48关闭，画面质量差点，解码开销小
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 5);
        // Accurate seek makes seekTo land on the requested time instead of a nearby keyframe.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags","fastseek");
        // Registering this for all eight listener types is what routes native events into the
        // methods below.
        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnTimedTextListener(this);
        try {
            // An IOException leaves the player unprepared, so it is reported through onError.
            player.setDataSource(dataSource.toString());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once; readiness arrives later through onPrepared.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // Reported as what MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO, so the callback sees
            // it the same way as a native I/O error.
            onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
        }
    }

    @Override
    public void release() {
        // The null check lets release() run before prepare() without failing.
        if (player != null){
            player.release();
        }
    }

    /**
     * 设置播放位置
     * @param timeMs
     */
    @Override
    public void seekTo(long timeMs) {
        player.seekTo(timeMs);
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void start() {
        player.start();
    }

    /*IMediaPlayer.Listener*/
    /**
     * 网络流媒体缓冲更新回调
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, final int what) {
        // Each callback is posted to PlayerManager's handler so listeners run on its thread; the
        // registered callback is looked up inside run(), at delivery time, and the event is
        // dropped if none is set. The buffering value is passed through unchanged.
        PlayerManager.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (PlaybackCallback.getCallback() != null) {
                    PlaybackCallback.getCallback().setBufferProgress(what);
                }
            }
        });
    }

    /**
     * 当视频播放完成时会回调此方法
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        PlayerManager.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (PlaybackCallback.getCallback() != null) {
                    PlaybackCallback.getCallback().onCompletion();
                }
            }
        });

    }

    /**
     * 播放出现错误时该方法会被回调
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        PlayerManager.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (PlaybackCallback.getCallback() != null) {
                    PlaybackCallback.getCallback().onError(what, extra);
                }
            }
        });
        // Returning true marks the error as handled, so IjkMediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, final int what, final int extra) {
        PlayerManager.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (PlaybackCallback.getCallback() != null) {
                    switch (what) {
                        // Rendering start gets its own callback; every other info code goes to
                        // onInfo with what and extra untouched.
                        case IMediaPlayer.MEDIA_INFO_RENDERING_START: {
                            PlaybackCallback.getCallback().onRenderingStart();
                            break;
                        }
                        default: {
                            PlaybackCallback.getCallback().onInfo(what, extra);
                            break;
                        }
                    }
                }
            }
        });
        return false;
    }

    /**
     * 视频资源文件准备完毕,就可以播放了,这时会回调该方法
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Playback starts as soon as loading finishes, because start-on-prepared was set to 0.
        player.start();
        // mp3 地址直接回调渲染开始
        if (dataSource.toString().toLowerCase().contains("mp3")) {
            PlayerManager.getInstance().handler.post(new Runnable() {
                @Override
                public void run() {
                    if (PlaybackCallback.getCallback() != null) {
                        PlaybackCallback.getCallback().onRenderingStart();
                    }
                }
            });
        }
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        PlayerManager.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (PlaybackCallback.getCallback() != null) {
                    PlaybackCallback.getCallback().onSeekComplete();
                }
            }
        });
    }

    /**
     * Timed text is accepted but ignored.
     */
    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {

    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // The size is read from the player and stored before posting, so the values are in place
        // by the time onVideoSizeChanged runs on the handler; the width and height parameters go
        // unused.
        PlayerManager.getInstance().videoWidth = iMediaPlayer.getVideoWidth();
        PlayerManager.getInstance().videoHeight = iMediaPlayer.getVideoHeight();
        PlayerManager.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                if (PlaybackCallback.getCallback() != null) {
                    PlaybackCallback.getCallback().onVideoSizeChanged();
                }
            }
        });
    }
}
