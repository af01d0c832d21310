/*
 * Sends one length-prefixed message over a new TCP connection and reads back one length-prefixed
 * reply. Every frame is a HEADER_LENGTH-byte length from NumberPadder followed by the payload.
 * frameBytes builds the outgoing frame and readLength parses the reply's header, so both ends must
 * use the same byte layout. send opens, writes, reads and closes the socket within one call. The
 * string helpers encode and decode with StringUtil.DEFAULT_CHARSET around it.
 */
package app.util3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import app.logging.LogFactory;
import app.logging.Logger;

public class SocketClient {
  public static Logger log = LogFactory.getLog(SocketClient.class);
  public static final int HEADER_LENGTH = 4;

  public static int readLength(InputStream inputStream) throws IOException {
    byte[] entityLengthBytes = new byte[HEADER_LENGTH];
    int offset = 0;
    // read may return fewer bytes than asked, so this loops until all four header bytes arrive; at
    // end of stream it stops, and the unfilled bytes stay zero.
    while (offset < HEADER_LENGTH) {
      int bytesRead = inputStream.read(entityLengthBytes, offset, HEADER_LENGTH - offset);
      if (bytesRead == -1) {
        break;
      }
      offset += bytesRead;
    }
    return NumberPadder.bytesToInt(entityLengthBytes);
  }

  public static int readLengthFromBytes(byte[] bytes) throws IOException {
    byte[] headerBytes = new byte[HEADER_LENGTH];
    // bytes must hold at least HEADER_LENGTH bytes, or arraycopy throws IndexOutOfBoundsException.
    System.arraycopy(bytes, 0, headerBytes, 0, HEADER_LENGTH);
    return NumberPadder.bytesToInt(headerBytes);
  }

  public static byte[] sendString(String host, int port, String dataStr, int timeoutMillis) throws IOException {
    // Rejects null or empty text before any encoding or connecting.
    if (dataStr == null || dataStr.length() <= 0) {
      throw new IllegalArgumentException("toEntityBytes: data == null || data.length() <= 0");
    }
    return send(host, port, dataStr.getBytes(StringUtil.DEFAULT_CHARSET), timeoutMillis, -1, -1);
  }

  public static byte[] sendBytes(String host, int port, byte[] dataByteArr, int timeoutMillis) throws IOException {
    // A null or empty array is rejected later by frameBytes with IllegalArgumentException.
    return send(host, port, dataByteArr, timeoutMillis, -1, -1);
  }

  public static byte[] send(String host, int port, byte[] dataByteArr, int timeoutMillis, int sendBufferSize, int receiveBufferSize) throws IOException {
    if (host == null || host.length() <= 0) {
      throw new IllegalArgumentException("toEntityBytes: host == null || host.length() <= 0");
    }
    if (port < 0 || port > 0xFFFF) {
      throw new IllegalArgumentException("toEntityBytes: port < 0 || port > 65535 port=" + port);
    }
    int dataByteArrLength = dataByteArr == null ? -1 : dataByteArr.length;
    // 数据前加4字节长度头
    byte[] entityBytes = frameBytes(dataByteArr);
    if (log.isTraceEnabled()) {
      log.debug("send: host=" + host + " port=" + port + " dataByteArr: dataByteArrLength=" + dataByteArrLength + " " + HexCodec.bytesToHex(dataByteArr));
      log.debug("send: host=" + host + " port=" + port + " entityBytes: dataByteArrLength=" + readLengthFromBytes(entityBytes) + " " + HexCodec.bytesToHex(entityBytes));
    }
    Socket socket = null;
    OutputStream outputStream = null;
    InputStream inputStream = null;
    try {
      socket = new Socket(host, port);
      // SO_TIMEOUT is set after the constructor has already connected, so it limits each read of
      // the reply but not the connect itself. Values below 1 leave a new Socket's default of no
      // read timeout.
      if (timeoutMillis >= 1) {
        socket.setSoTimeout(timeoutMillis);
      }
      // The -1 passed by sendString and sendBytes skips both buffer settings.
      if (sendBufferSize >= 1) {
        socket.setSendBufferSize(sendBufferSize);
      }
      if (receiveBufferSize >= 1) {
        socket.setReceiveBufferSize(receiveBufferSize);
      }
      outputStream = socket.getOutputStream();
      outputStream.write(entityBytes, 0, entityBytes.length);
      // Flushing makes sure the full request has left before this side blocks reading the reply.
      outputStream.flush();
      inputStream = socket.getInputStream();
      int responseByteArrLength = SocketClient.readLength(inputStream);
      if (log.isTraceEnabled()) {
        log.debug("send: host=" + host + " port=" + port + " dataByteArr=" + HexCodec.bytesToHex(dataByteArr) + " responseByteArrLength=" + responseByteArrLength);
      }
      // A zero or negative length means no body is read, and null is returned.
      if (responseByteArrLength > 0) {
        // Reads in pieces of at most 8192 bytes; for example, a 20000-byte reply is requested as
        // 8192, 8192 and 3616 bytes, though each read may return less.
        int chunkSize = Math.min(responseByteArrLength, 8192);
        ByteArrayOutputStream responseStream = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int offset = 0;
        while (offset < responseByteArrLength) {
          int bytesRead = inputStream.read(chunk, 0, Math.min(chunk.length, responseByteArrLength - offset));
          // If the peer closes early, the bytes collected so far are returned, shorter than the
          // announced length.
          if (bytesRead == -1) {
            break;
          }
          responseStream.write(chunk, 0, bytesRead);
          offset += bytesRead;
        }
        return responseStream.toByteArray();
      }
      return null;
    } catch (IOException e) {
      throw e;
    } finally {
      // Each close is wrapped separately, so a failure closing one stream still lets the socket
      // close; close errors are discarded.
      try {
        if (outputStream != null) {
          outputStream.close();
        }
      } catch (Exception e) {
      }
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (Exception e) {
      }
      try {
        if (socket != null) {
          socket.close();
        }
      } catch (Exception e) {
      }
    }
  }

  public static String sendForString(String host, int port, String dataStr, int timeoutMillis) throws IOException {
    byte[] responseByteArr = sendString(host, port, dataStr, timeoutMillis);
    // A null or empty reply becomes null rather than an empty string.
    if (responseByteArr != null && responseByteArr.length > 0) {
      return new String(responseByteArr, StringUtil.DEFAULT_CHARSET);
    }
    return null;
  }

  public static byte[] frameString(String dataStr) {
    if (dataStr == null || dataStr.length() <= 0) {
      throw new IllegalArgumentException("toEntityBytes: data == null || data.length() <= 0");
    }
    byte[] dataByteArr = dataStr.getBytes(StringUtil.DEFAULT_CHARSET);
    int dataByteArrLength = dataByteArr.length;
    if (dataByteArrLength <= 0) {
      throw new IllegalArgumentException("toEntityBytes: dataByteArrLength=" + dataByteArrLength);
    }
    return frameBytes(dataByteArr);
  }

  public static byte[] frameBytes(byte[] dataByteArr) {
    int dataByteArrLength = dataByteArr == null ? -1 : dataByteArr.length;
    if (dataByteArrLength <= 0) {
      throw new IllegalArgumentException("toEntityBytes: dataByteArrLength=" + dataByteArrLength);
    }
    // For example, 5 payload bytes give a 9-byte frame: the header in bytes 0–3 and the payload in
    // bytes 4–8.
    byte[] entityBytes = new byte[HEADER_LENGTH + dataByteArrLength];
    // Only the first HEADER_LENGTH bytes of the intToBytes result are copied, so it must return at
    // least four bytes.
    byte[] entityLengthByteArr = NumberPadder.intToBytes(dataByteArrLength);
    System.arraycopy(entityLengthByteArr, 0, entityBytes, 0, HEADER_LENGTH);
    System.arraycopy(dataByteArr, 0, entityBytes, HEADER_LENGTH, dataByteArrLength);
    return entityBytes;
  }
}
