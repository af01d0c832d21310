/*
 * Wraps an IjkMediaPlayer behind the methods a() to j() that it overrides from d4.b_2. e() builds
 * a player, sets up an MD5-keyed disk cache and tuning options, and starts asynchronous
 * preparation. j() and d() start and pause playback, g() seeks, h() and i() set the surface and
 * volume, and f() releases the player and any pending timer. Each player callback posts its work
 * through d4.c_2.e().g and forwards it only if d4.h_2.b() is non-null when it runs.
 * Buffering-start reports are held back 200 ms by a timer kept in timerDisposable.
 */
package app.player;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import app.diagnose.config.FileUtils2;

import com.evratix.common.utils.ConvertUtils;
import com.evratix.common.utils.FileUtils;
import com.evratix.common.utils.MLog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.IjkTimedText;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

public class IjkVideoPlayer extends d4.b_2 implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnTimedTextListener {
    /**
     * Only e() assigns this field, and nothing sets it back to null. a(), b(), c(), g(), h() and
     * i() use it without a null check, so e() must have run first.
     */
    public IjkMediaPlayer mediaPlayer;

    /**
     * 视频缓存
     */
    public static String ioCachePrefix = "async:ijkio:cache:ffio:";

    /**
     * 缓存文件大小
     */
    public static int cacheBufferSize = 512;

    // 本地缓存路径
    public static String cacheFilePathKey = "_evtaVo_video_cache_file_path";
    public static String cacheMapPathKey = "_evtaVo_video_cache_map_path";

    /**
     * Holds the pending buffering-start timer. It is replaced on each buffering start and disposed
     * on buffering end and in f().
     */
    public Disposable timerDisposable;

    // 本地缓存地址
    public String cacheMapDir;
    /**
     * Only the Context constructor sets this field and cacheMapDir; the no-argument constructor
     * leaves both null.
     */
    public String cacheFileDir;

    public IjkVideoPlayer(Context context) {
        String cacheDir = FileUtils.getCacheFile(context, false).getAbsolutePath() + "/";
        cacheFileDir = cacheDir + "shortvideo/file/";
        cacheMapDir = cacheDir + "shortvideo/map/";
    }

    public IjkVideoPlayer() {

    }


    @Override
    public long a() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long b() {
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean c() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void d() {
        MLog.d("IJKMediaplayer", "视频播放   pause == ");
        // Skips the pause when no player exists yet or it is not playing, so an early or repeated
        // d() does nothing.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void e() {
        // Each call makes a new native player. Every option below is set before prepareAsync so
        // that it applies to this preparation.
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
        // The string form of the inherited a is both hashed for the cache file names and, with
        // ioCachePrefix in front, used as the data source.
        String videoUrl = a.toString();
        MLog.d("IJKMediaplayer", "视频播放   videoUrl == " + videoUrl);
        try {
            //设置缓存模式
            String stringMD5 = ConvertUtils.getStringMD5(videoUrl);
            Log.d("IJKMediaplayer", "视频播放   stringMD5 == " + stringMD5);
            // With an empty MD5 no cache options are set, but ioCachePrefix is still put in front
            // of the source at setDataSource.
            if (!TextUtils.isEmpty(stringMD5)) {
                // 文件缓存地址对应 MD5
                String cacheFileName = cacheFileDir + stringMD5 + cacheFilePathKey;
                // Example: for MD5 m the files are cacheFileDir + m +
                // "_evtaVo_video_cache_file_path" and cacheMapDir + m +
                // "_evtaVo_video_cache_map_path". The same URL therefore always gets the same pair
                // of files.
                String cacheMapName = cacheMapDir + stringMD5 + cacheMapPathKey;
                FileUtils.createOrExistsFile(cacheFileName);
                FileUtils.createOrExistsFile(cacheMapName);
                //cache_file_path 应该为文件
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_file_path", cacheFileName);
                //cache_map_path 只需要能创建对应文件夹
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "cache_map_path", cacheMapName);
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "parse_cache_map", 1);
                //保存map，下次seek可以生效
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "auto_save_map", 1);
                /*开启清理处理*/
                FileUtils2.trimCache(cacheFileDir, cacheMapDir, cacheBufferSize, cacheFilePathKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // ioCachePrefix is static, so clearing it here makes every later e() call, on any
            // instance, open the plain URL without the prefix.
            ioCachePrefix = "";
        }

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);//1-开启编解码硬件解码  0-关闭
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);

        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);//rgba

        // probesize is a byte count in FFmpeg; 1024, together with the short analyze durations,
        // limits how much is probed before preparation finishes.
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 1024L);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1L);//立刻刷新缓存
        //播放前的探测Size，默认是1M, 改小一点会出画面更快
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);//打开该设置, 画面可能会迟到，非追求画面打开该参数

        //加播放accurate seek 同步精度 重点优化
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-fps", 30);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "find_stream_info", 0);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 5);//断线重连
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1); //开启精准seek
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");

        // All eight listener interfaces this class implements are registered here, so each
        // callback below comes from this player.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnTimedTextListener(this);
        mediaPlayer.setLooping(false);
        try {
            // Example: for URL u the source is "async:ijkio:cache:ffio:" + u, or just u once a
            // cache setup failure has cleared the prefix.
            mediaPlayer.setDataSource(ioCachePrefix + a.toString());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // The IOException is printed and reported through the error callback.
            e.printStackTrace();
            onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
        }

    }

    @Override
    public void f() {
        MLog.d("IJKMediaplayer", "视频播放   release == ");
        if (null != mediaPlayer) {
            // The field keeps its reference after release, so e() must run again before any other
            // method is used.
            mediaPlayer.release();
        }
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void g(long time) {
        MLog.d("IJKMediaplayer", "seekTo   time == " + time);
        mediaPlayer.seekTo(time);
    }

    @Override
    public void h(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void i(float leftVolume, float rightVolume) {
        MLog.d("IJKMediaplayer", "视频播放   setVolume   leftVolume == " + leftVolume + " rightVolume ==" + rightVolume);
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void j() {
        if (null != mediaPlayer) {
            mediaPlayer.start();
            MLog.d("video", "视频播放   start == ");
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        MLog.d("video", "视频播放 onBufferingUpdate   percent == " + percent);
        // Every callback follows this shape: it posts through d4.c_2.e().g and calls d4.h_2.b()
        // again at run time. A null result simply drops the event.
        d4.c_2.e().g.post(new Runnable() {
            @Override
            public void run() {
                if (null != d4.h_2.b()) {
                    d4.h_2.b().setBufferProgress(percent);
                }
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        d4.c_2.e().g.post(new Runnable() {
            @Override
            public void run() {
                if (null != d4.h_2.b()) {
                    d4.h_2.b().s();
                }
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        d4.c_2.e().g.post(new Runnable() {
            @Override
            public void run() {
                if (null != d4.h_2.b()) {
                    d4.h_2.b().w(what, extra);
                }
            }
        });
        return true;
    }

    /**
     * 播放信息回调
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        MLog.d("video", "视频播放 onInfo   状态码 == " + what);
        // Returns false right after posting; all branching on the info code happens later in
        // PlayerInfoRunnable.
        d4.c_2.e().g.post(new PlayerInfoRunnable(this, what, extra));
        return false;
    }

    /**
     * Routes each info code. Rendering start goes to z(), and buffering start is delayed 200 ms.
     * Every other code, buffering end included, goes to y(what, extra) at once. Example: a start
     * at 0 ms and an end at 150 ms dispose the timer, so only the end reaches y. An end at 300 ms
     * lets y receive the start at about 200 ms and the end at 300 ms.
     */
    public class PlayerInfoRunnable implements Runnable {
        private final IjkVideoPlayer player;
        private final int what;
        private final int extra;

        public PlayerInfoRunnable(IjkVideoPlayer player, int what, int extra) {
            this.player = player;
            this.what = what;
            this.extra = extra;
        }

        @Override
        public void run() {
            if (null != d4.h_2.b()) {
                if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    d4.h_2.b().z();
                } else {
                    if (null != player.timerDisposable && !player.timerDisposable.isDisposed()) {
                        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                            player.timerDisposable.dispose();
                        }
                    }
                    if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        // Buffering start is reported only after 200 ms. The previous subscription
                        // is disposed before timerDisposable is replaced.
                        if (null != player.timerDisposable) {
                            player.timerDisposable.dispose();
                        }
                        Observable<Long> longObservable = Observable.timer(200L, TimeUnit.MILLISECONDS);
                        // The timer emits on the Android main thread. Its errors go to
                        // StackTraceConsumer, which only prints them.
                        player.timerDisposable = longObservable.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new DelayedInfoConsumer(this), new StackTraceConsumer());
                    } else if (what == 10008) {
                        if (null != d4.h_2.b()) {
                            d4.h_2.b().y(what, extra);
                        }
                    } else {
                        if (null != d4.h_2.b()) {
                            d4.h_2.b().y(what, extra);
                        }
                    }
                }
            }
        }

        /**
         * Reads what and extra from the enclosing PlayerInfoRunnable; the only timer is created in
         * the buffering-start branch, so these are always that event's values.
         */
        public class DelayedInfoConsumer implements Consumer<Long> {
            private final PlayerInfoRunnable runnable;

            public DelayedInfoConsumer(PlayerInfoRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void accept(Long aLong) throws Throwable {
                if (null != d4.h_2.b()) {
                    d4.h_2.b().y(runnable.what, runnable.extra);
                }
            }
        }

        public class StackTraceConsumer implements Consumer<Throwable> {

            @Override
            public void accept(Throwable throwable) throws Throwable {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // e() sets start-on-prepared to 0, so this call is what begins playback once preparation
        // finishes.
        mediaPlayer.start();

        // A URL containing "mp3" anywhere, in any case, also posts z(). onInfo otherwise makes
        // that call only for MEDIA_INFO_VIDEO_RENDERING_START.
        if (a.toString().toLowerCase().contains("mp3")) {
            d4.c_2.e().g.post(new Runnable() {
                @Override
                public void run() {
                    if (null != d4.h_2.b()) {
                        d4.h_2.b().z();
                    }
                }
            });
        }
    }


    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        d4.c_2.e().g.post(new Runnable() {
            @Override
            public void run() {
                if (null != d4.h_2.b()) {
                    d4.h_2.b().C();
                }

            }
        });
    }


    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int arg3, int arg4) {
        // Width and height are read from mp rather than taken from the parameters. Both are stored
        // in fields c and d of d4.c_2.e() before M() is posted, so both are set by the time M()
        // runs.
        d4.c_2.e().c = mp.getVideoWidth();
        d4.c_2.e().d = mp.getVideoHeight();
        d4.c_2.e().g.post(new Runnable() {
            @Override
            public void run() {
                if (null != d4.h_2.b()) {
                    d4.h_2.b().M();
                }
            }
        });
    }

    /**
     * Registered in e() but ignores every timed-text event.
     */
    @Override
    public void onTimedText(IMediaPlayer iMediaPlayer, IjkTimedText ijkTimedText) {
    }
}
