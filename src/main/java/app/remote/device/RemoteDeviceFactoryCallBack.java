/*
 * Declares a one-method Binder interface through which a remote side sends strings back. On the
 * receiving side the stub checks the interface token and passes each incoming string to the
 * abstract send. On the calling side the proxy writes the token and the string, then makes a
 * blocking transact with code 1. The default implementation accepts every message and drops it.
 */
package app.remote.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteDeviceFactoryCallBack extends IInterface{
    String DESCRIPTOR = "com.renvenix.physics.remote.IRemoteDeviceFactoryManagerCallBack";

    void send(String info) throws RemoteException;

    public abstract class RemoteDeviceFactoryCallBackStub extends Binder implements RemoteDeviceFactoryCallBack 
    {
        public static final int TRANSACTION_send = 1;

        /**
         * A null binder yields null. A binder in this process that implements the interface is
         * returned as it is, and any other binder is wrapped in a proxy.
         */
        public static RemoteDeviceFactoryCallBack asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(RemoteDeviceFactoryCallBack.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteDeviceFactoryCallBack)) {
                return new RemoteDeviceFactoryCallBackProxy(iBinder);
            }
            return (RemoteDeviceFactoryCallBack) queryLocalInterface;
        }

        /**
         * Registering under DESCRIPTOR is what lets asInterface find this object locally instead
         * of wrapping it.
         */
        public RemoteDeviceFactoryCallBackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Calls with codes from 1 through 16777215 must begin with the token. enforceInterface
            // also reads past the token, so the following readString lines up with the sent
            // string.
            if (code >= TRANSACTION_send && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // This code is answered with the descriptor alone and never reaches send.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_send /*1*/:
                    send(data.readString());
                    // Writes the no-exception header that the proxy's readException expects to
                    // find.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class RemoteDeviceFactoryCallBackProxy implements RemoteDeviceFactoryCallBack {
            public IBinder mRemote;

            public RemoteDeviceFactoryCallBackProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return RemoteDeviceFactoryCallBack.DESCRIPTOR;
            }

            public void send(String info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(RemoteDeviceFactoryCallBack.DESCRIPTOR);
                    _data.writeString(info);
                    // Code 1 must equal TRANSACTION_send. Flags 0 make the call wait for the
                    // reply.
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public static class RemoteDeviceFactoryCallBackDefaultImpl implements RemoteDeviceFactoryCallBack {
        public IBinder asBinder() {
            return null;
        }

        public void send(String info) throws RemoteException {
        }
    }
}
