/*
 * Plays a list of clips as one continuous timeline, with one android MediaPlayer per source and
 * only the current one attached to the shared surface. setSources reads each clip's metadata into
 * videoInfos, prepare() creates and synchronously prepares a player per source, and start() plays
 * the first; on each completion the next player takes the surface. Timeline positions in
 * milliseconds become a clip index and offset by summing clip durations, so sources, videoInfos
 * and players must stay index-aligned and calls must follow setSources, prepare, start.
 */
package app.player;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.Surface;

import com.fenrerix.shortvideo.media.VideoInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlaylistPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {
    /**
     * Index into sources, videoInfos and players; after the final clip completes it equals
     * sources.size().
     */
    public int currentIndex;
    public MediaPlayer currentPlayer;
    public List<MediaPlayer> players = new ArrayList<>();
    public PlaylistListener listener;
    public List<String> sources;
    public Surface surface;
    public List<VideoInfo> videoInfos = new ArrayList<>();

    public interface PlaylistListener {
        void onClipChanged(VideoInfo videoInfo);

        void onPaused();

        void onReady();

        void onStarted();

        void onCompletion(MediaPlayer mediaPlayer);
    }

    /**
     * Sums the durations of the clips before the current one and adds the current player's
     * position, e.g. durations 3000 and 5000 with index 1 at 1200 give 4200.
     */
    public int getPosition() {
        int position = 0;
        for (int i = 0; i < currentIndex; i++) {
            position += videoInfos.get(i).duration;
        }
        position += currentPlayer.getCurrentPosition();
        return position;
    }

    public int getCurrentDuration() {
        return videoInfos.get(currentIndex).duration;
    }

    /**
     * Empty sources throws IllegalStateException; videoInfos needs at least sources.size()
     * entries.
     */
    public int getDuration() {
        int duration = 0;
        if (sources.size() == 0) {
            throw new IllegalStateException("please set video src first");
        } else {
            for (int i = 0; i < sources.size(); i++) {
                duration += videoInfos.get(i).duration;
            }
        }
        return duration;
    }

    public List<VideoInfo> getVideoInfos() {
        return videoInfos;
    }

    public boolean isPlaying() {
        return currentPlayer.isPlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The index moves first, so reaching the end leaves it at sources.size() and hands the
        // finished player to the listener's onCompletion.
        currentIndex++;
        if (currentIndex >= sources.size()) {
            if (listener != null) {
                listener.onCompletion(mediaPlayer);
            }
            return;
        }
        playNext(mediaPlayer);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false means MediaPlayer calls onCompletion after an error, so a failed clip
        // advances the playlist.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // onReady fires only for the player at index 0 of players; indexOf gives -1 for one not
        // yet added.
        if (listener != null && players.indexOf(mediaPlayer) == 0) {
            listener.onReady();
        }
    }

    public void pause() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
        if (listener != null) {
            listener.onPaused();
        }
    }

    /**
     * Blocks while each player prepares in turn; if one fails it is released and the IOException
     * rethrown, leaving the earlier players in players. setSources must run first, since index 0
     * of videoInfos is read.
     */
    public void prepare() throws IOException {
        MediaPlayer player;
        int i = 0;
        while (i < sources.size()) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnPreparedListener(this);
            try {
                player.setDataSource(sources.get(i));
                player.prepare();
            } catch (IOException e) {
                player.release();
                throw e;
            }
            players.add(player);
            if (i == 0) {
                currentPlayer = player;
                if (listener != null) {
                    listener.onClipChanged((videoInfos.get(0)));
                }
            }
            i++;
        }
    }

    public void release() {
        for (int i = 0; i < players.size(); i++) {
            players.get(i).release();
        }
    }

    public final void playNext(MediaPlayer mp) {
        // The finished player gives up the surface before the next one takes it, so only one
        // player renders to it.
        mp.setSurface(null);
        if (listener != null) {
            listener.onClipChanged(videoInfos.get(currentIndex));
        }
        currentPlayer = players.get(currentIndex);
        currentPlayer.setSurface(surface);
        currentPlayer.start();
    }

    /**
     * Walks cumulative durations until one exceeds position, e.g. durations 3000 and 5000 with
     * position 4200 pick index 1 at offset 1200; a position at or past the total changes nothing.
     */
    public void seekTo(int position) {
        int duration = 0;
        for (int j = 0; j < videoInfos.size(); j++) {
            duration += videoInfos.get(j).duration;
            if (duration > position) {
                // 在目标片段内的偏移
                int offset = position - (duration - videoInfos.get(j).duration);
                currentIndex = j;
                if (currentPlayer != players.get(j)) {
                    // The old clip is rewound and detached, and pause() runs before currentPlayer
                    // is reassigned so it stops the old player.
                    currentPlayer.setSurface(null);
                    currentPlayer.seekTo(0);
                    if (currentPlayer.isPlaying()) {
                        pause();
                    }
                    if (listener != null) {
                        listener.onClipChanged(videoInfos.get(j));
                        listener.onPaused();
                    }
                    currentPlayer = players.get(j);
                    currentPlayer.setSurface(surface);
                    currentPlayer.seekTo(offset);
                } else {
                    // Both branches leave playback paused at the target; start() resumes it.
                    currentPlayer.seekTo(offset);
                    if (currentPlayer.isPlaying()) {
                        pause();
                    }
                }
                break;
            }
        }
    }

    public void setSources(List<String> sources) {
        this.sources = sources;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
        for (int i = 0; i < sources.size(); i++) {
            VideoInfo videoInfo = new VideoInfo();
            String path = sources.get(i);
            // Metadata is read synchronously per path; a missing key yields null and
            // Integer.parseInt then throws NumberFormatException, ending the loop with earlier
            // entries already added.
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            videoInfo.path = path;
            videoInfo.rotation = Integer.parseInt(rotation);
            videoInfo.width = Integer.parseInt(width);
            videoInfo.height = Integer.parseInt(height);
            videoInfo.duration = Integer.parseInt(duration);
            videoInfos.add(videoInfo);
        }
        } finally {
            // Release is wrapped so its own failure cannot replace an exception thrown by the
            // loop.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setListener(PlaylistListener listener) {
        this.listener = listener;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setVolume(float volume) {
        // Volume is applied to every player so clips reached later play at the same level.
        for (int i = 0; i < players.size(); i++) {
            players.get(i).setVolume(volume, volume);
        }
    }

    public void start() {
        // Needs prepare() to have set currentPlayer; the surface given to setSurface is attached
        // here.
        currentPlayer.setSurface(surface);
        currentPlayer.start();
        if (listener != null) {
            listener.onStarted();
        }
    }

    public void stop() {
        currentPlayer.stop();
    }
}
