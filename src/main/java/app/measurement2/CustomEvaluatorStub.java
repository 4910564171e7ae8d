/*
 * Receiving side of the evaluator interface. dispatchTransaction reads the name and map in the
 * order the proxy writes them, then calls evaluate or evaluateValue. Those two methods look the
 * name up in shared caches in EvaluatorRegistry and load a Function3 or ValueGetter the first time
 * a name is seen.
 */
package app.measurement2;

import android.os.Parcel;

import java.util.HashMap;

import script.builtin.ParcelHelper;
import script.builtin.RemoteServiceStub;

public final class CustomEvaluatorStub extends RemoteServiceStub
        implements CustomEvaluator {

    public CustomEvaluatorStub() {
        super("com.google.android.gms.tagmanager.ICustomEvaluatorProxy");
    }

    @Override
    public final void evaluate(String name, HashMap params) {

        HashMap cache = EvaluatorRegistry.executors;

        Function3 func;

        // The lookup and the insert happen under one lock on the shared map, so two threads asking
        // for a new name load it only once. A null from load is stored as well, so a name that
        // failed to load is not tried again: containsKey stays true and get returns null.
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                func = (Function3) EvaluatorRegistry.load(Function3.class, name);
                cache.put(name, func);
            }
            else
                func = (Function3) cache.get(name);
        }

        if (func != null)
            func.execute(params);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {


        switch (code) {
            default: {
                // Unknown codes return false, which reports the transaction as unhandled; codes 1
                // and 2 break out to return true.
                return false;
            }
            case 1: {
                String name = data.readString();
                HashMap params = data.readHashMap(ParcelHelper.CLASS_LOADER);
                ParcelHelper.enforceNoDataAvail(data);
                evaluate(name, params);
                reply.writeNoException();
                break;
            }
            case 2: {
                String name = data.readString();
                HashMap params = data.readHashMap(ParcelHelper.CLASS_LOADER);
                // Runs after the last read, once both arguments have been taken from the parcel.
                ParcelHelper.enforceNoDataAvail(data);
                String value = evaluateValue(name, params);
                reply.writeNoException();
                // When no getter exists, evaluateValue returns null, and that null is written as a
                // null string.
                reply.writeString(value);
                break;
            }
        }

        return true;
    }

    @Override
    public final String evaluateValue(String name, HashMap params) {

        HashMap cache = EvaluatorRegistry.getters;

        ValueGetter getter;

        synchronized (cache) {
            if (!cache.containsKey(name)) {
                getter = (ValueGetter) EvaluatorRegistry.load(ValueGetter.class, name);
                cache.put(name, getter);
            }
            else
                getter = (ValueGetter) cache.get(name);
        }

        if (getter != null)
            return getter.getValue(params);
        else
            return null;
    }
}
