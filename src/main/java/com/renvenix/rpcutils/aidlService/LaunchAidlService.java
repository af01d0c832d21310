/*
 * Defines a Binder interface with the single call runCommand, plus its server stub and client
 * proxy. asInterface returns the stub itself for a same-process binder and wraps any other in
 * LaunchAidlProxy. The proxy writes the interface token, the command and the args length, then
 * transacts code 1. onTransact reads them in that order, builds a fresh array of that length,
 * calls runCommand, and replies with the boolean and the filled array, which the proxy reads back
 * into the caller's args.
 */
package com.renvenix.rpcutils.aidlService;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LaunchAidlService extends IInterface {
    /**
     * args is an out parameter: only its length reaches the server, and the server's entries come
     * back into it.
     */
    public abstract boolean runCommand(String command, String[] args) throws RemoteException;

    public abstract class LaunchAidlStub extends Binder implements LaunchAidlService{

        /**
         * Used by attachInterface, the interface token and INTERFACE_TRANSACTION replies; both
         * sides must hold the same string for enforceInterface to accept a call.
         */
        public static final String DESCRIPTOR = "com.renvenix.rpcutils.aidlService.ILaunchAidlService";
        public static final int TRANSACTION_runCommand = 1;

        public LaunchAidlStub() {
            // Registers this object under DESCRIPTOR so a same-process queryLocalInterface finds
            // it and asInterface skips the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** 将Binder转化为Interface,本地对象直接返回,否则返回代理
         *
         * @param binder
         */
        public static LaunchAidlService asInterface(IBinder binder) {

            if (binder == null) {
                return null;
            }

            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof LaunchAidlService) {
                return (LaunchAidlService) iin;
            }
            // The binder lives in another process, so calls must be marshalled into Parcels by the
            // proxy.
            return new LaunchAidlProxy(binder);
        }

        /** 已经是Binder对象了,直接返回自己
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * @param code  确定服务端执行逻辑,AIDL类自动为方法添加int常量,按照方法顺序增加
         * @param data  接收客户端的打包数据data
         * @param reply 服务端执行完毕结果的写入对象
         * @param flags 0为双向通信,1为单向通信(客户端不需要响应)
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Standard Binder query asking which interface this object implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_runCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    String command = data.readString();
                    int count = data.readInt();
                    // Bounds the length taken from the caller before allocating; a count of
                    // 2000000 throws here instead of creating the array.
                    if (count > 1000000) {
                        throw new BadParcelableException("Array too large: " + count);
                    }
                    // out 参数: 只传长度, 内容由服务端填写后写回
                    String[] args =count < 0 ? null : new String[count];
                    boolean _result = this.runCommand(command, args);
                    // The reply order must match the proxy's reads: exception header, result as an
                    // int, then the array.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    reply.writeStringArray(args);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class LaunchAidlProxy implements LaunchAidlService{
            public IBinder remote;
            public LaunchAidlProxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public boolean runCommand(String command, String[] args) throws RemoteException {
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeString(command);
                    if (args == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(args.length);
                    }
                    // Flags 0 makes this a two-way call that blocks until the reply is filled.
                    remote.transact(TRANSACTION_runCommand, _data, _reply, 0);
                    // Rethrows an exception the server wrote into the reply header before any
                    // result is read.
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                    // Copies the server's entries into the caller's existing array.
                    _reply.readStringArray(args);
                } finally {
                    // Both Parcels came from Parcel.obtain and go back to the pool here, even when
                    // transact or a read throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override
            public IBinder asBinder() {
                return remote;
            }
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

}
