/*
 * Collects storage path and file name constants, a few shared static flags, and conversion between
 * non-negative longs and base-62 strings. Both conversions use the same 62-character alphabet: the
 * array turns a digit value into a character, and the map, filled once in the static block, turns
 * a character back into its value.
 */
package app.shortvideo;

import android.content.Context;

import com.fenrerix.shortvideo.filter.helper.type.GLType;

import java.util.HashMap;
import java.util.Map;

public class VideoUtil
{
    public static final String THINK_CAR_DIR = "/EvtaVo/";

    public static final String CAMERA_DIR = "/DCIM/Camera/";

    public static final String IMAGE_DIR = THINK_CAR_DIR + "Image/";

    public static final String VIDEO_DIR_NAME = "Video/";

    public static final String RECORD_DIR = THINK_CAR_DIR + "Record/";

    public static final String COMBINE_FILE_NAME = "evtavo_combine.mp4";

    public static final String DONE_FILE_NAME = "evtavo_done.mp4";

    public static final String COMPRESS_FILE_NAME = "evtavo_compress.mp4";

    public static final String SHORTVIDEO_DIR = THINK_CAR_DIR + "shortvideo/";

    public static final String FILE_DIR = "shortvideo/file/";

    public static final String MAP_DIR = "shortvideo/map/";

    public static final String COVER_FILE_NAME = "video_cover.jpg";

    public static final String BASE62_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static GLType glType = GLType.PICTURE;

    public static boolean enabled = true;

    public static boolean paused = false;

    public static boolean released = false;

    public static Context context = null;

    public static final char[] BASE62_CHAR_ARRAY = BASE62_CHARS.toCharArray();

    public static final Map<Character, Integer> CHAR_TO_VALUE = new HashMap<>();

    static
    {
        for (int i = 0, length = BASE62_CHAR_ARRAY.length; i < length; i++)
        {
            CHAR_TO_VALUE.put(BASE62_CHAR_ARRAY[i], i);
        }
    }

    /**
     * Emits digits most significant first and left-pads with the value-0 character to at least
     * six; 62 gives "ba" padded to "aaaaba", and 0 or a negative input skips the loop and yields
     * "aaaaaa".
     */
    public static String toBase62(long decimal)
    {
        StringBuilder base62 = new StringBuilder();
        while (decimal > 0)
        {
            int remainder = (int) (decimal % 62);
            base62.insert(0, BASE62_CHAR_ARRAY[remainder]);
            decimal /= 62;
        }
        if (base62.length() < 6)
        {
            for (int i = base62.length(); i < 6; i++)
            {
                base62.insert(0, BASE62_CHAR_ARRAY[0]);
            }
        }
        return base62.toString();
    }

    public static long fromBase62(String base62)
    {
        long decimal = 0;
        char[] chars = base62.toCharArray();
        int length = chars.length;

        for (int i = 0; i < length; i++)
        {
            // Each character's value is weighted by 62 to the power of its distance from the right
            // end, so "aaaaba" gives 1 × 62 = 62; a character outside the alphabet has no map
            // entry and throws on unboxing.
            decimal += (long) (CHAR_TO_VALUE.get(chars[i]) * Math.pow(62, (length - i - 1)));
        }

        return decimal;
    }
}
