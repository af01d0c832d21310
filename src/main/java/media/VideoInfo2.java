package media;

import android.media.MediaMetadataRetriever;

/** Reads a video file's duration and frame size from its metadata. */
public final class VideoInfo2 {
    private VideoInfo2() {}

    /** The duration in milliseconds, 0 when the file can't be read. */
    public static long getVideoDuration(String path) {
        String value = extract(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return value == null ? 0 : Long.parseLong(value);
    }

    /** Width and height in pixels, zeros when the file can't be read. */
    public static int[] getVideoSize(String path) {
        String w = extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String h = extract(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        return new int[]{w == null ? 0 : Integer.parseInt(w), h == null ? 0 : Integer.parseInt(h)};
    }

    private static String extract(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
