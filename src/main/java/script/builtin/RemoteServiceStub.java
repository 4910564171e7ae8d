/*
 * Base binder service class that registers itself under an interface descriptor and sends each
 * incoming transaction code to a subclass's dispatchTransaction. Codes in the normal call range
 * must carry the matching descriptor. Higher codes are offered to the default Binder handling
 * first.
 */
package script.builtin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteServiceStub extends Binder implements IInterface {

    public RemoteServiceStub(String interfaceDescriptor){
        super();
        // Registering lets queryLocalInterface with the same descriptor return this object to
        // callers in the same process.
        attachInterface(this, interfaceDescriptor);
    }

    public IBinder asBinder(){
        return this;
    }

    public abstract boolean dispatchTransaction(int code, Parcel parcel1, Parcel parcel2) throws RemoteException;

    public boolean onTransact(int code, Parcel parcel1, Parcel parcel2, int withFlags) throws RemoteException{

        // Codes above 0xffffff lie outside the user call range, for example the built-in interface
        // query. If Binder does not handle one, it still reaches dispatchTransaction, without a
        // descriptor check.
        if(code > 0xffffff){
            boolean result = super.onTransact(code, parcel1, parcel2, withFlags);

            if(result){
                return true;
            }
        }else{
            // enforceInterface throws SecurityException when the parcel's descriptor token does
            // not match this one.
            parcel1.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransaction(code, parcel1, parcel2);
    }
}
