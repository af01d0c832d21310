/*
 * Plays voice-message audio from chat messages through one shared MediaPlayer owned by a lazily
 * created singleton. Clip length is measured with a separate throwaway player. play() stops any
 * running clip, routes audio to speaker or earpiece from the client settings, prepares the file
 * synchronously and starts it. Finishing, stop() and a new play() all go through stopPlayback(),
 * which resets the player and calls the caller's listener. currentMessageId names the playing
 * message and is cleared on completion or stop.
 */
package app.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.evtavo.minozo.core.im.ThinkClient;
import com.evtavo.minozo.core.im.chat.ChatMessage;
import com.evtavo.minozo.core.im.chat.FileBody;

import java.io.File;
import java.io.IOException;

public class AudioPlayer {

    public static final String EMPTY_STRING = "";

    public static AudioPlayer instance;
    public final Context context;
    public AudioManager audioManager;
    public MediaPlayer mediaPlayer;
    public MediaPlayer.OnCompletionListener completionListener;
    public String currentMessageId;

    public AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
    }

    public static AudioPlayer getInstance(Context context) {
        // Double-checked locking; only the first caller's context is used, and contexts passed
        // later are ignored.
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer(context);
                }
            }
        }
        return instance;
    }

    public String getCurrentId() {
        return currentMessageId;
    }

    public int getDuration(final ChatMessage chatMessage) {

        if (chatMessage.getFileBody() == null) {
            return -1;
        }
        if (!FileUtils.isFileExists(chatMessage.getFileBody().getFilePath())) {
            return -1;
        }

        // A separate player keeps measuring from disturbing playback and is released in finally on
        // every path. The result is in milliseconds, or -1 for a missing body, a missing file or
        // any failure.
        MediaPlayer durationPlayer = new MediaPlayer();
        try {
            durationPlayer.setDataSource(chatMessage.getFileBody().getFilePath());
            durationPlayer.prepare();
            return durationPlayer.getDuration();
        } catch (Exception e) {
            return -1;
        } finally {
            durationPlayer.release();
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void play(final ChatMessage chatMessage, final MediaPlayer.OnCompletionListener listener) {

        if (chatMessage.getFileBody() == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            stopPlayback();
        }

        // The key is turned into a string by concatenation, so getCurrentId() has to be compared
        // in that form.
        currentMessageId = EMPTY_STRING + chatMessage.getKey();
        completionListener = listener;
        try {
            // Routing comes first because the stream type has to be set before prepare().
            setupAudioRoute();
            FileBody fileBody = chatMessage.getFileBody();
            File file = fileBody.getFile();
            if (file == null || !file.exists()) {
                // Falls back to the local path when the body's File is null or not yet on disk.
                file = new File(fileBody.getLocalPath());
            }

            mediaPlayer.setDataSource(context, UriUtils.file2Uri(file));
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The caller's listener fires inside stopPlayback() before both fields are
                    // cleared, so it can still read getCurrentId().
                    stopPlayback();
                    currentMessageId = null;
                    completionListener = null;
                }
            });
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        stopPlayback();
        currentMessageId = null;
    }

    public final void setupAudioRoute() {
        boolean isSpeakerMode = ThinkClient.Companion.getInstanceLazy().getSettingsProvider().isSpeakerOn();
        // Both branches use call mode; speaker mode plays the ring stream with speakerphone on,
        // otherwise the voice-call stream goes to the earpiece.
        if (isSpeakerMode) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
    }

    public void stopPlayback() {
        mediaPlayer.stop();
        // reset() returns the player to idle so the next play() can set a new data source.
        mediaPlayer.reset();
        if(completionListener!=null){
            completionListener.onCompletion(mediaPlayer);
        }
    }
}
