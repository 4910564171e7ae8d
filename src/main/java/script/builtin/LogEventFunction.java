/*
 * Acts as a script builtin that logs a measurement event from an event name string and an optional
 * object of parameters. The parameters are turned into a Bundle and passed to
 * MeasurementService.logEvent, together with the timestamp and origin of the current push event.
 */
package script.builtin;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.internal.measurement.f3_2;

import app.measurement2.MeasurementService;

public final class LogEventFunction extends AbstractExpressionFunction {
    public final MeasurementService proxy;

    public final EditCreator appContext;

    public LogEventFunction(MeasurementService measurementService, EditCreator tagContext) {
        this.proxy = measurementService;
        this.appContext = tagContext;
    }

    @Override
    public final JsValue invoke(f3_2 environment, JsValue... args) {
        boolean validLength = true;
        switch (args.length) {
            case 1:
                break;
            case 2:
                break;
            default:
                validLength = false;
                break;
        }
        c0_2.b(validLength);
        c0_2.b(args[0] instanceof StringValue);
        CompletionSignal undefined = CompletionSignal.UNDEFINED;
        // The second argument is optional. When it is absent it counts as undefined, no Bundle is
        // built, and logEvent receives null.
        JsValue eventData = args.length > 1 ? args[1] : undefined;
        c0_2.b(eventData == undefined || eventData instanceof ObjectValue);

        // The event context is read from the scope's current push event each time the function is
        // called.
        PushEvent pushEvent = this.appContext.scope.currentEvent;

        String eventName = ((StringValue) args[0]).value;
        Bundle bundle = null;
        if (eventData != undefined) {
            bundle = ContainerParser.toBundle(((ObjectValue) eventData).properties);
        }

        try {
            MeasurementService measurementService = this.proxy;
            String pushEventSourceIdentifier = pushEvent.origin;
            measurementService.logEvent(pushEvent.timestamp.getTime(), bundle, pushEventSourceIdentifier, eventName);
        } catch (RemoteException e) {
            ContainerParser.logError("Error calling measurement proxy:"+e.getMessage());
        }
        return undefined;
    }
}
