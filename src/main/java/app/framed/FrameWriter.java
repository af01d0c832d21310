/*
 * Declares the calls that write frames to a peer on a connection carrying numbered streams:
 * connection preface, settings and their acknowledgement, stream headers and push promises, data,
 * stream resets, pings, go-away and window updates, plus flush. Every method except maxDataLength
 * can throw IOException.
 */
package app.framed;

import io.grpc.okhttp.internal.framed.ErrorCode;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

/**
 * As a Closeable, an implementation is released with close(), so it fits try-with-resources.
 */
public interface FrameWriter extends Closeable {

  void connectionPreface() throws IOException;

  void ackSettings(LocalizedTextLookup peerSettings) throws IOException;

  void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException;

  void flush() throws IOException;

  void synStream(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
      List<Header> headerBlock) throws IOException;

  void synReply(boolean outFinished, int streamId, List<Header> headerBlock) throws IOException;

  void headers(int streamId, List<Header> headerBlock) throws IOException;

  void rstStream(int streamId, ErrorCode errorCode) throws IOException;

  int maxDataLength();

  void data(boolean outFinished, int streamId, Buffer buffer, int byteCount) throws IOException;

  void settings(LocalizedTextLookup okHttpSettings) throws IOException;

  void ping(boolean reply, int payload1, int payload2) throws IOException;

  void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

  void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

}
