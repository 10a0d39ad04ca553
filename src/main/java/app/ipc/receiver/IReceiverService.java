/*
 * Binder contract for a remote service that takes a Bundle and returns an int. Stub.asInterface
 * gives a caller an implementation for a binder, and Proxy turns each dispatch call into a Parcel
 * transaction on that binder.
 */
package app.ipc.receiver;

/**
 * Binder interface of the remote receiver service.
 */
public interface IReceiverService extends android.os.IInterface {

    /**
     * Sends a bundle to the remote service.
     * @param eventBundle bundle written to the transaction
     * @return int reply of the remote service
     */
    public int dispatch(android.os.Bundle eventBundle) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements IReceiverService {

        /**
         * A binder in the same process returns its local implementation straight away. Any other
         * binder is wrapped in a new Proxy, so every call then crosses the Binder boundary.
         */
        public static IReceiverService asInterface(android.os.IBinder binder) {
            android.os.IInterface iface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iface != null && iface instanceof IReceiverService) {
                return (IReceiverService) iface;
            }
            Proxy proxy = new Proxy();
            proxy.remote = binder;
            return proxy;
        }

        public static final class Proxy implements IReceiverService {
            public android.os.IBinder remote;

            @Override
            public final android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public final int dispatch(android.os.Bundle eventBundle) throws android.os.RemoteException {
                // Both parcels come from the platform pool, and the finally block recycles them
                // even if writing, transact or reading throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    _data.writeInt(1); // non-null flag
                    // The Bundle must not be null, since writeToParcel is called on it before any
                    // transaction.
                    eventBundle.writeToParcel(_data, 0);
                    // Transaction code 1 with flags 0 is a two-way call, so it blocks until the
                    // service replies.
                    remote.transact(1, _data, _reply, 0);
                    // Rethrows an exception written by the service before the int result is read.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
