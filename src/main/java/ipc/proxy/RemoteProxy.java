/*
 * Client-side Binder proxy that marshals calls to a remote service. Each method obtains a request
 * and a reply Parcel and writes the DESCRIPTOR interface token followed by its arguments. It then
 * calls transact with a fixed transaction code, rethrows any exception written by the remote side
 * and reads an int result. Both parcels are recycled in a finally block. The remote field must be
 * set before any call, and the argument order must match what the receiving side reads for each
 * code.
 */
package ipc.proxy;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.util2.ParcelHelper;

import callback.AdError;

public final class RemoteProxy implements RemoteService {

    /**
     * This binder is the target of every transact call and the value asBinder returns. If it is
     * null, each call throws NullPointerException.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean callSimple(AdError adError) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(DESCRIPTOR);
            obtain.writeStrongInterface(adError);
            // Flags 0 makes this a blocking call that returns only after the remote side has
            // written its reply.
            this.remote.transact(3, obtain, obtain2, 0);
            // readException must come before readInt, because it consumes the status header
            // written first and throws if that header reports a failure.
            obtain2.readException();
            // Any nonzero reply int counts as true, for example 1 or -1.
            return obtain2.readInt() != 0;
        } finally {
            // The reply is recycled before the request, and both return to the pool even when
            // transact or readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final boolean dispatchUriAndBundle(AdError adError, Uri uri, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(DESCRIPTOR);
            obtain.writeStrongInterface(adError);
            // The Uri and then the Bundle are written in this order, which the handler for code 11
            // must read back the same way.
            ParcelHelper.writeTypedObject(obtain, uri);
            ParcelHelper.writeTypedObject(obtain, bundle);
            this.remote.transact(11, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final boolean dispatchUriAndBundleResult(AdError adError, Uri uri, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(DESCRIPTOR);
            obtain.writeStrongInterface(adError);
            ParcelHelper.writeTypedObject(obtain, uri);
            ParcelHelper.writeTypedObject(obtain, bundle);
            // Code 4 takes the same arguments as code 11 plus this trailing -1 int, so the two
            // requests cannot be swapped.
            obtain.writeInt(-1);
            this.remote.transact(4, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final int sendTextAndBundle(AdError adError, String str, Bundle bundle) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(DESCRIPTOR);
            obtain.writeStrongInterface(adError);
            obtain.writeString(str);
            ParcelHelper.writeTypedObject(obtain, bundle);
            this.remote.transact(8, obtain, obtain2, 0);
            obtain2.readException();
            // Returns the raw reply int unchanged, rather than turning it into a boolean as the
            // other calls do.
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final boolean sendUri(AdError adError, Uri uri) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(DESCRIPTOR);
            obtain.writeStrongInterface(adError);
            ParcelHelper.writeTypedObject(obtain, uri);
            this.remote.transact(7, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public final boolean sendLongPing() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(DESCRIPTOR);
            // The only argument after the token is a literal 0L; no callback interface is written
            // for code 2.
            obtain.writeLong(0L);
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
