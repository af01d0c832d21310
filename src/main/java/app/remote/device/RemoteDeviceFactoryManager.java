/*
 * Defines a Binder interface to a remote service that lists Bluetooth devices, reports their
 * count, accepts configuration notices and opens sessions, each returned as an
 * IRemoteBluetoothManager binder. On the service side the stub decodes each transaction code in
 * onTransact and calls the matching abstract method. On the client side the proxy packs the
 * arguments in the same order and sends them with the same code. Parcel data is read by position,
 * so codes, argument order and the descriptor must agree on both sides. The default implementation
 * returns null, zero or nothing. RemoteParcelUtil writes device lists in the typed-list layout
 * that the proxy reads back.
 */
package app.remote.device;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

import bluetooth.remote.IRemoteBluetoothManager;

public interface RemoteDeviceFactoryManager extends IInterface {
    /**
     * Every proxy call writes this token first and the stub checks it. A token that does not match
     * makes enforceInterface throw before any argument is read.
     */
    String DESCRIPTOR = "com.renvenix.physics.remote.IRemoteDeviceFactoryManager";

    /**
     * Booleans cross the process boundary as ints, 1 for true and 0 for false. On the stub side
     * any non-zero value is read as true.
     */
    IRemoteBluetoothManager createSession(String str, boolean z, RemoteDeviceFactoryCallBack remoteDeviceFactoryCallBack) throws RemoteException;

    List<BluetoothDevice> getDevices() throws RemoteException;

    int getDeviceCount() throws RemoteException;

    void notifyConfig(String str, boolean z, boolean z2) throws RemoteException;

    public abstract class RemoteDeviceFactoryManagerStub extends Binder implements RemoteDeviceFactoryManager 
    {
        /**
         * The codes do not follow declaration order: notifyConfig is 2 and getDeviceCount is 3.
         * The literal codes passed to transact in the proxy must match these values.
         */
        public static final int TRANSACTION_createSession = 1;
        public static final int TRANSACTION_getDeviceCount = 3;
        public static final int TRANSACTION_getDevices = 4;
        public static final int TRANSACTION_notifyConfig = 2;

        /**
         * A null binder gives null. An object in this process that implements the interface is
         * returned directly, and any other binder is wrapped in a proxy that marshals each call.
         */
        public static RemoteDeviceFactoryManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(RemoteDeviceFactoryManager.DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteDeviceFactoryManager)) {
                return new RemoteDeviceFactoryManagerProxy(iBinder);
            }
            return (RemoteDeviceFactoryManager) queryLocalInterface;
        }

        /**
         * attachInterface registers this object under DESCRIPTOR so that queryLocalInterface in
         * asInterface can return it directly within the same process.
         */
        public RemoteDeviceFactoryManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // readInt is a scratch boolean for the last boolean argument. It starts false, so a 0
            // on the wire leaves it false.
            boolean readInt = false;
            // Codes from 1 through 16777215 must start with the interface token. Checking it here
            // also moves the read position past the token, so the reads in the switch line up with
            // the arguments.
            if (i >= TRANSACTION_createSession && i <= 16777215) {
                parcel.enforceInterface(DESCRIPTOR);
            }
            // This code is answered with the descriptor alone and skips the switch.
            if (i == 1598968902) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            IRemoteBluetoothManager createSession;
            int deviceCount;
            switch (i) {
                case TRANSACTION_createSession /*1*/:
                    String readString = parcel.readString();
                    if (parcel.readInt() != 0) {
                        readInt = true;
                    }
                    // The callback arrives as a raw binder and is turned into a local object or a
                    // proxy. A null binder becomes a null callback.
                    createSession = createSession(readString, readInt, RemoteDeviceFactoryCallBack.RemoteDeviceFactoryCallBackStub.asInterface(parcel.readStrongBinder()));
                    parcel2.writeNoException();
                    // Writes the session's binder so that the client can rebuild it with
                    // RemoteBluetoothManagerStub.asInterface.
                    parcel2.writeStrongInterface(createSession);
                    return true;
                case TRANSACTION_notifyConfig /*2*/:
                    String readString2 = parcel.readString();
                    // The two flags are read in the order the proxy writes them: the first into z,
                    // the second into readInt.
                    boolean z = parcel.readInt() != 0;
                    if (parcel.readInt() != 0) {
                        readInt = true;
                    }
                    notifyConfig(readString2, z, readInt);
                    parcel2.writeNoException();
                    return true;
                case TRANSACTION_getDeviceCount /*3*/:
                    deviceCount = getDeviceCount();
                    parcel2.writeNoException();
                    parcel2.writeInt(deviceCount);
                    return true;
                case TRANSACTION_getDevices /*4*/:
                    List<BluetoothDevice> devices = getDevices();
                    parcel2.writeNoException();
                    // Writes a count and then, for each device, a 1 or 0 presence flag followed by
                    // the device's data. A null list is written as -1.
                    RemoteParcelUtil.writeList(parcel2, devices, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                default:
                    // Codes not handled here are passed to Binder's own handler.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * Client-side implementation in which each method makes one blocking transact on mRemote
         * and reads the result from the reply.
         */
        public static class RemoteDeviceFactoryManagerProxy implements RemoteDeviceFactoryManager {
            public IBinder mRemote;

            public RemoteDeviceFactoryManagerProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return RemoteDeviceFactoryManager.DESCRIPTOR;
            }

            /**
             * Writes the token, deviceName, z as an int and the callback binder, in exactly the
             * order the stub reads them.
             */
            public IRemoteBluetoothManager createSession(String deviceName, boolean z, RemoteDeviceFactoryCallBack callback) throws RemoteException {
                IRemoteBluetoothManager _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(RemoteDeviceFactoryManager.DESCRIPTOR);
                    _data.writeString(deviceName);
                    _data.writeInt(z ? 1 : 0);
                    _data.writeStrongInterface(callback);
                    this.mRemote.transact(1, _data, _reply, 0);
                    // readException throws any exception the service recorded in the reply before
                    // the result binder is read.
                    _reply.readException();
                    _result = bluetooth.remote.IRemoteBluetoothManager.RemoteBluetoothManagerStub.asInterface(_reply.readStrongBinder());
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void notifyConfig(String address, boolean z, boolean connectState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // i is reused for both flags, and each flag is converted to 1 or 0 separately.
                    int i;
                    _data.writeInterfaceToken(RemoteDeviceFactoryManager.DESCRIPTOR);
                    _data.writeString(address);
                    if (z) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    _data.writeInt(i);
                    if (connectState) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    _data.writeInt(i);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int getDeviceCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(RemoteDeviceFactoryManager.DESCRIPTOR);
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // The count is the int the stub writes right after the no-exception header.
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<BluetoothDevice> getDevices() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(RemoteDeviceFactoryManager.DESCRIPTOR);
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    // Reads the count-plus-presence-flag layout that
                    // RemoteParcelUtil.writeTypedList produces. A count of -1 gives a null list.
                    List<BluetoothDevice> _result = _reply.createTypedArrayList(BluetoothDevice.CREATOR);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Every method returns null, zero or nothing, and asBinder returns null, so no call here
     * reaches any service.
     */
    public static class RemoteDeviceFactoryManagerDefaultImpl implements RemoteDeviceFactoryManager {
        public IBinder asBinder() {
            return null;
        }

        public IRemoteBluetoothManager createSession(String str, boolean z, RemoteDeviceFactoryCallBack remoteDeviceFactoryCallBack) throws RemoteException {
            return null;
        }

        public void notifyConfig(String str, boolean z, boolean z2) throws RemoteException {
        }

        public int getDeviceCount() throws RemoteException {
            return 0;
        }

        public List<BluetoothDevice> getDevices() throws RemoteException {
            return null;
        }
    }

    /**
     * Helpers that write Parcelables with a leading 1 or 0 presence flag, in the layout Parcel's
     * typed-list readers expect.
     */
    public static class RemoteParcelUtil {
        public static <T extends Parcelable> void writeTypedList(Parcel dest, List<T> list, int parcelableFlags) {
            if (list == null) {
                dest.writeInt(-1);
                return;
            }
            // Example: a list [a, null] is written as 2, then 1 followed by a's fields, then 0.
            int N = list.size();
            dest.writeInt(N);
            for (int i = 0; i < N; i++) {
                writeParcelable(dest, list.get(i), parcelableFlags);
            }
        }

        public static <T extends Parcelable> void writeParcelable(Parcel dest, T value, int parcelableFlags) {
            if (value != null) {
                dest.writeInt(1);
                value.writeToParcel(dest, parcelableFlags);
                return;
            }
            dest.writeInt(0);
        }

        public static void writeList(Parcel dest, List list, int parcelableFlags) {
            writeTypedList(dest, list, parcelableFlags);
        }

        /**
         * Reverses writeParcelable: a 0 flag returns null without calling the creator.
         */
        public static <T> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
            if (in.readInt() != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }
    }
}
