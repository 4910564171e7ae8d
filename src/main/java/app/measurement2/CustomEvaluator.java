/*
 * Binder interface for running a named custom action, or for computing a named string value, from
 * a parameter map.
 */
package app.measurement2;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.HashMap;

public interface CustomEvaluator extends IInterface {
    void evaluate(String name, HashMap params) throws RemoteException;
    String evaluateValue(String name, HashMap params) throws RemoteException;
}
