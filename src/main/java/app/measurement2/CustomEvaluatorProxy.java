/*
 * Client side of the evaluator interface. Each call writes the name and then the map into a parcel
 * and sends it to the remote binder, with code 1 for evaluate and code 2 for evaluateValue,
 * matching the cases in CustomEvaluatorStub.
 */
package app.measurement2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ProxyBase;

import java.util.HashMap;

public final class CustomEvaluatorProxy extends ProxyBase implements CustomEvaluator{

    public CustomEvaluatorProxy(IBinder target) {
        super(target, "com.google.android.gms.tagmanager.ICustomEvaluatorProxy", 1);
    }

    @Override
    public final void evaluate(String name, HashMap params) throws RemoteException {
        Parcel p = obtainParcel();
        p.writeString(name);
        p.writeMap(params);
        transactVoid(1, p);
    }

    @Override
    public final String evaluateValue(String name, HashMap params) throws RemoteException {
        Parcel p = obtainParcel();
        p.writeString(name);
        p.writeMap(params);
        // The returned parcel holds only the string reply, and it is recycled once that string is
        // read.
        p = transactForResult(2, p);
        String result = p.readString();
        p.recycle();
        return result;
    }
}
