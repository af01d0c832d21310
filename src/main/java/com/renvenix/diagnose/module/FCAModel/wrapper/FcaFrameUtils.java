package com.renvenix.diagnose.module.FCAModel.wrapper;

import java.util.Arrays;

/**
 * Lookup and default construction of the frame header pairs used in a frame exchange.
 */
public class FcaFrameUtils {

	
	/** The primary frame header. VIN */
	public static final byte PRIMARY_FRAME_HEADER[] = {34, 41, 81};

	/** The secondary frame header. */
	public static final byte SECONDARY_FRAME_HEADER[] = {34, -15, -116};//22F18C

	/** The tertiary frame header. */
	public static final byte TERTIARY_FRAME_HEADER[] = {34, 41, 84};

	/**
	 * Gets the primary frame text.
	 *
	 * @param frames
	 *            the frames
	 * @return the primary frame text
	 * @throws FcaNoProperFrameException
	 *             the fca no proper frame exception
	 */
	public static String findPrimaryFrameText(ByteArrayPair[] frames)
        throws FcaNoProperFrameException {
        // The first pair whose dataBytes exactly equal PRIMARY_FRAME_HEADER wins. A null array or
        // a null element throws NullPointerException.
        for (int i = 0; i < frames.length; i++) {
            if (Arrays.equals(frames[i].dataBytes, PRIMARY_FRAME_HEADER)) {
                return CommonUtils.encodeBase64String(frames[i].keyBytes);
            }
        }
		throw new FcaNoProperFrameException("no proper frames provided");
		
    }

	/**
	 * Populate frames with the pre-defined headers for DID extraction.
	 *
	 */
	public static ByteArrayPair[] buildDefaultFrames() {
		// A new array is built on each call. The second value of each pair is null until it is
		// filled in, and the order is primary, secondary, tertiary.
		ByteArrayPair frames[] = new ByteArrayPair[3];
		frames[0] = new ByteArrayPair(PRIMARY_FRAME_HEADER, null);
		frames[1] = new ByteArrayPair(SECONDARY_FRAME_HEADER, null);
		frames[2] = new ByteArrayPair(TERTIARY_FRAME_HEADER, null);

		return frames;
	}

}
