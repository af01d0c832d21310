/*
 * Shares one service binding among several connections. bind asks the host's service manager to
 * bind with this object as the callback, and on success posts a delayed timeout message. The
 * connect and disconnect callbacks cancel that message, record the binder and component name, pass
 * the event on to every stored connection and then set the state, all under the host's lock.
 * addConnection and removeConnection maintain the connection map, and unbind cancels the timeout
 * and resets bound and state.
 */
package app.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds to a service once and forwards the connection events to every registered connection.
 */
public final class ServiceBinder implements ServiceConnection, HashUtil {
  /**
   * State codes returned by getState: bind sets CONNECTING, and the callbacks set CONNECTED or
   * DISCONNECTED.
   */
  private static final int CONNECTED = 1;
  private static final int DISCONNECTED = 2;
  private static final int CONNECTING = 3;

  public final ListDialogBase host;
  public final ConfirmDialogBase.Callback key;
  /**
   * Keyed by the caller's real connection; the values are the connections that the callbacks
   * notify.
   */
  public final Map<ServiceConnection, ServiceConnection> connections;
  @Nullable
  public IBinder binder;
  public boolean bound;
  public ComponentName componentName;
  public int state;

  public ServiceBinder(final ListDialogBase host, final ConfirmDialogBase.Callback key) {
    this.host = host;
    this.key = key;
    this.connections = new HashMap<>();
    state = DISCONNECTED;
  }

  /**
   * Adding the same real connection again replaces its stored proxy; label is not used here.
   */
  public final void addConnection(final ServiceConnection realConnection, final ServiceConnection proxyConnection, final String label) {
    connections.put(realConnection, proxyConnection);
  }

  public final void removeConnection(final ServiceConnection realConnection, final String label) {
    connections.remove(realConnection);
  }

  public final void bind(String label) {
    state = CONNECTING;
    // The bind flags and whether rebinding is allowed come from the key, with the host's component
    // as input.
    bound = ListDialogBase.getServiceManager(host).bindService(ListDialogBase.getComponent(host), label, key.getFlags(ListDialogBase.getComponent(host)), this, key.isRebindAllowed() );
    if (bound) {
      // message 1 fires when the service does not connect in time
      final Message msg = ListDialogBase.getHandler(host).obtainMessage(1, key);
      ListDialogBase.getHandler(host).sendMessageDelayed(msg, ListDialogBase.getDelay(host));
    } else {
      // When binding fails the state returns to DISCONNECTED and unbindService is still called;
      // any IllegalArgumentException it throws is discarded.
      state = DISCONNECTED;
      try {
        ListDialogBase.getServiceManager(host).unbindService(ListDialogBase.getComponent(host), this);
      } catch (final IllegalArgumentException e) { }
    }
  }

  public final boolean isBound() {
    return bound;
  }

  public final boolean hasConnection(final ServiceConnection realConnection) {
    return connections.containsKey(realConnection);
  }

  public final int getState() {
    return state;
  }

  public final void unbind(String label) {
    // The pending timeout for this key is cancelled first, so it cannot fire after the binding is
    // gone.
    ListDialogBase.getHandler(host).removeMessages(1, key);
    ListDialogBase.getServiceManager(host).unbindService(ListDialogBase.getComponent(host), this);
    bound = false;
    state = DISCONNECTED;
  }

  public final boolean hasNoConnections() {
    return connections.isEmpty();
  }

  @Nullable
  public final IBinder getBinder() {
    return binder;
  }

  public final ComponentName getComponentName() {
    return componentName;
  }

  @Override
  public final void onServiceConnected(final ComponentName name, final IBinder service) {
    synchronized (ListDialogBase.getLock(host)) {
      ListDialogBase.getHandler(host).removeMessages(1, key);
      binder = service;
      componentName = name;
      // Events go to the map values, the stored proxies, not to the keys.
      for (final ServiceConnection realConnection : connections.values()) {
        realConnection.onServiceConnected(name, service);
      }
      // CONNECTED is set only after every stored connection has been notified.
      state = CONNECTED;
    }
  }

  @Override
  public final void onServiceDisconnected(final ComponentName name) {
    synchronized (ListDialogBase.getLock(host)) {
      ListDialogBase.getHandler(host).removeMessages(1, key);
      // binder is cleared so getBinder returns null until the next connect, while componentName
      // keeps the name of the disconnected service.
      binder = null;
      componentName = name;
      for (final ServiceConnection realConnection : connections.values()) {
        realConnection.onServiceDisconnected(name);
      }
      state = DISCONNECTED;
    }
  }
}
