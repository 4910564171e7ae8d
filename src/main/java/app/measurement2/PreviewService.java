/*
 * Binder interface that hands a remote wrapper, a measurement service and an evaluator to a
 * preview side, either to initialize it or together with an intent to preview.
 */
package app.measurement2;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

import app.remote.RemoteWrapper;

public interface PreviewService extends IInterface {
    void initialize(RemoteWrapper value, MeasurementService measurement, CustomEvaluator evaluator) throws RemoteException;
    void previewIntent(Intent intent, RemoteWrapper host, RemoteWrapper fm, MeasurementService measurement, CustomEvaluator evaluator) throws RemoteException;
    void preview(Intent intent, RemoteWrapper value);
}
