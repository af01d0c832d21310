/*
 * Wraps an SSLSocketFactory so that each socket it creates is narrowed to TLSv1.2. Each
 * createSocket overload logs its arguments when trace logging is on, asks the delegate for a
 * socket, and passes the result through enableTls12 before returning it. The cipher-suite queries
 * go straight to the delegate and are only logged. The delegate comes from one of two places: a
 * freshly initialized TLSv1.2 SSLContext using the platform defaults, or a factory the caller
 * supplies.
 */
package app.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.logging.Logger;
import app.logging.LogFactory;

/**
 * TLS 安全套接字本地工厂
 * 该类封装了 SSLSocketFactory 并启用了 TLS1.2
 */
public class TlsSocketFactory extends SSLSocketFactory {
  public static Logger logger = LogFactory.getLog(TlsSocketFactory.class);

  /**
   * Passed to setEnabledProtocols, which replaces the socket's enabled list rather than adding to
   * it, so any protocol not named here is switched off on returned sockets.
   */
  public static final String[] TLS_PROTOCOLS = {"TLSv1.2"};

  public final SSLSocketFactory delegate;

  /**
   * 构造器
   *
   * @throws KeyManagementException
   * @throws NoSuchAlgorithmException
   */
  public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
    SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
    // Null key managers, trust managers and random source make init fall back to the platform
    // defaults, so server certificates are checked against the default trust store.
    sslContext.init(null, null, null);
    if (logger.isTraceEnabled()) {
      String sslContextAndSslEngineInfo = HttpUtil.describeSslContext(sslContext);
      logger.debug("Tls12SocketFactory<init> sslContextAndSslEngineInfo="
        +sslContextAndSslEngineInfo);
    }
    this.delegate = sslContext.getSocketFactory();
  }

  /**
   * Narrows protocols only for SSLSocket instances. A null result from the delegate, or a plain
   * socket, is handed back unchanged, because the instanceof test is false for null.
   */
  public final Socket enableTls12(Socket socket) {
    if (socket != null && (socket instanceof SSLSocket)) {
      if (logger.isTraceEnabled()) {
        logger.debug("enableTls12: setEnabledProtocols ");
      }
      ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
    }
    return socket;
  }

  @Override
  public Socket createSocket(Socket s, String host, int port, boolean autoClose)
      throws IOException {
    if (logger.isTraceEnabled()) {
      logger.debug("createSocket: host="+host+" port="+port+" autoClose="+autoClose);
    }
    // Layers TLS over the already connected socket s; autoClose decides whether closing the
    // returned socket also closes s.
    return enableTls12(delegate.createSocket(s, host, port, autoClose));
  }

  @Override
  public String[] getDefaultCipherSuites() {
    // Suites are reported exactly as the delegate gives them; this class changes only the protocol
    // version, not the cipher choice.
    String[] defaultCipherSuites = delegate.getDefaultCipherSuites();
    if (logger.isTraceEnabled()) {
      logger.debug("getDefaultCipherSuites: defaultCipherSuites="
          +Arrays.deepToString(defaultCipherSuites));
    }
    return defaultCipherSuites;
  }

  @Override
  public String[] getSupportedCipherSuites() {
    String[] supportedCipherSuites = delegate.getSupportedCipherSuites();
    if (logger.isTraceEnabled()) {
      logger.debug("getSupportedCipherSuites: supportedCipherSuites="
          +Arrays.deepToString(supportedCipherSuites));
    }
    return supportedCipherSuites;
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
    if (logger.isTraceEnabled()) {
      logger.debug("createSocket: host="+host+" port="+port);
    }
    return enableTls12(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
      throws IOException, UnknownHostException {
    if (logger.isTraceEnabled()) {
      logger.debug("createSocket: host="+host+" port="+port+" localHost="+localHost
          +" localPort="+localPort);
    }
    return enableTls12(delegate.createSocket(host, port, localHost, localPort));
  }

  /**
   * Uses the given factory as is, so its key and trust settings carry over and only the protocol
   * list is narrowed on each created socket.
   */
  public TlsSocketFactory(SSLSocketFactory delegate) {
    this.delegate = delegate;
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException {
    if (logger.isTraceEnabled()) {
      logger.debug("createSocket: host="+host+" port="+port);
    }
    return enableTls12(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(InetAddress address, int port,
      InetAddress localAddress, int localPort) throws IOException {
    if (logger.isTraceEnabled()) {
      logger.debug("createSocket: address="+address+" port="+port+" localAddress="+localAddress
          +" localPort="+localPort);
    }
    return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
  }

}
