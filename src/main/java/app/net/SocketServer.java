/*
 * Declares start/stop, status and per-session operations for a server built on Apache MINA
 * sessions, including sending PackageData and reporting session errors.
 */
package app.net;

import com.renvenix.socket.model.PackageData;

import org.apache.mina.core.session.IoSession;

public interface SocketServer {

    void start();
    void stop();
    boolean isRunning();
    boolean isConnected();
    void sendPackage(IoSession session, PackageData packageData);
    int getPort();
    void closeSession(IoSession sessionTemp);

    void onSessionError(IoSession sessionTemp, int i);
}
