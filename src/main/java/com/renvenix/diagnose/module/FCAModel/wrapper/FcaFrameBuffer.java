package com.renvenix.diagnose.module.FCAModel.wrapper;

import java.util.Arrays;

/** Holds the frames, identifiers, payload and frame buffer of a frame exchange. */
public class FcaFrameBuffer {

    /** The Constant frameLength. */
    private static final int frameLength = 1538;

    /** The frames. */
    public ByteArrayPair frames[];

    /** The vin. */
    public String vin;

    /** The culture. */
    public String culture;

    /** The user id. */
    public String userId;

    /** The session id. */
    public String sessionId;

    /** The frame exchange. */
    public FcaRequest frameExchange;

    /** The payload. */
    public byte payload[] = null;

    /** The buffer. */
    public byte[] buffer;

    /**
     * Gets the maximum payload length (frame length without the two header bytes).
     *
     * @return the maximum payload length
     */
    public static int getFrameLength() {
        // Derived value: 1538 - 2 = 1536 bytes after the two header bytes. This follows the
        // constant, not a buffer replaced with setBuffer.
        return frameLength - 2;
    }


    /**
     * Gets the culture.
     *
     * @return the culture
     */
    public String getCulture() {
        return culture;
    }

    /**
     * Gets the vin.
     *
     * @return the vin
     */
    public String getVin() {
        return vin;
    }

    /**
     * Gets the frames.
     *
     * @return the frames
     */
    public ByteArrayPair[] getFrames() {
        return frames;
    }

    /**
     * Gets the frame exchange.
     *
     * @return the frame exchange
     */
    public FcaRequest getFrameExchange() {
        return frameExchange;
    }

    /**
     * Gets the session id.
     *
     * @return the session id
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Gets the payload.
     *
     * @return the payload
     */
    public byte[] getPayload() {
        return payload;
    }

    /**
     * Gets the buffer.
     *
     * @return the buffer
     */
    public byte[] getBuffer() {
        return buffer;
    }

    /**
     * Gets the user id.
     *
     * @return the user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the culture.
     *
     * @param culture
     *            the new culture
     */
    public void setCulture(final String culture) {
        this.culture = culture;
    }

    /**
     * Sets the vin.
     *
     * @param vin
     *            the new vin
     */
    public void setVin(final String vin) {
        this.vin = vin;
    }

    /**
     * Sets the frames.
     *
     * @param frames
     *            the new frames
     */
    public void setFrames(ByteArrayPair[] frames) {
        this.frames = frames;
    }

    /**
     * Sets the frame exchange.
     *
     * @param frameExchange
     *            the new frame exchange
     */
    public void setFrameExchange(final FcaRequest frameExchange) {
        this.frameExchange = frameExchange;
    }

    /**
     * Stores the payload and copies it behind the 0x27 0x11 header into the buffer,
     * cut to the space left in the buffer. A null payload clears the buffer to 0xFF.
     *
     * @param payloadBytes
     *            the new payload
     */
	public void setPayloadTruncated(final byte[] payloadBytes)
	{
		if (payloadBytes != null)
		{
			// The caller's array is kept as the payload, while the buffer gets a copy of its
			// bytes.
			payload = payloadBytes;
			buffer[0] = 0x27;
			buffer[1] = 0x11;
			int length = payloadBytes.length;
			// The limit comes from the actual buffer length, so it follows setBuffer. With a
			// 1538-byte buffer, a 2000-byte payload copies 1536 bytes while the payload field
			// keeps all 2000. Buffer bytes past a shorter payload keep their earlier contents.
			int maxLength = this.buffer.length - 2;
			if (length > maxLength) length = maxLength;
			System.arraycopy(payloadBytes, 0, buffer, 2, length);
			return;
		}
		payload = null;
		// A null payload also overwrites the two header bytes with 0xFF.
		Arrays.fill(buffer, (byte) 0xFF);
	}

    /**
     * Stores the payload and copies it whole behind the 0x27 0x11 header into the buffer.
     * A null payload clears the buffer to 0xFF.
     *
     * @param payloadBytes
     *            the new payload
     */
    public void setPayloadCopied(final byte[] payloadBytes)
	{
		if (payloadBytes != null)
			{
			payload = payloadBytes;
			buffer[0] = 0x27;
			buffer[1] = 0x11;
			// The payload must fit in buffer.length - 2 bytes, or System.arraycopy throws after
			// the header has already been written.
			System.arraycopy(payloadBytes, 0, buffer, 2, payloadBytes.length);
			return;
		}
		payload = null;
		Arrays.fill(buffer, (byte) 0xFF);
	}

    /**
     * Sets the session id.
     *
     * @param sessionId
     *            the new session id
     */
    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Sets the payload without touching the buffer.
     *
     * @param payload
     *            the new payload
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * Instantiates a new frame buffer filled with 0xFF.
     */
    public FcaFrameBuffer() {
        // Every byte starts as 0xFF, the same state a null payload restores.
        buffer = new byte[frameLength];
        Arrays.fill(buffer, (byte) 0xFF);
    }

    /**
     * Set buffer.
     *
     * @param buffer
     *            the new buffer
     */
    public void setBuffer(byte[] buffer) {
        // The replacement buffer must be non-null and hold at least the two header bytes before
        // either setPayload method is used.
        this.buffer = buffer;
    }

    /**
     * Sets the user id.
     *
     * @param userId
     *            the new user id
     */
    public void setUserId(final String userId) {
        this.userId = userId;
    }

    /**
     * Instantiates a new frame buffer.
     *
     * @param frameExchange
     *            the frame exchange
     * @throws FcaNoProperFrameException
     *             if no primary frame is provided
     */
    public FcaFrameBuffer(FcaRequest frameExchange) throws FcaNoProperFrameException {
        // This constructor does not fill the buffer, so it starts as zeros, not 0xFF.
        // frameExchange and its frames must be non-null. Without a primary frame the constructor
        // throws, and vin receives the Base64 text of that frame's keyBytes.
        buffer = new byte[frameLength];
        this.frameExchange = frameExchange;
        vin = FcaFrameUtils.findPrimaryFrameText(frameExchange.frames);

    }
}
