/*
 * Template for expression functions: the final evaluate checks the raw argument array, evaluates
 * each argument through ContainerParser.evaluate against the same context, then passes the
 * evaluated array to the subclass's invoke. Subclasses only ever receive already-evaluated values
 * and cannot override evaluate.
 */
package script.builtin;

import com.google.android.gms.internal.measurement.f3_2;

public abstract class AbstractExpressionFunction implements ExpressionFunction {

    /**
     * Receives evaluated arguments in the caller's order; evaluate passes the returned value to
     * c0_2.l with a non-null condition before returning it.
     */
    public abstract JsValue invoke(f3_2 context, JsValue... args);

    @Override
    public final JsValue evaluate(f3_2 context, JsValue... args) {
        boolean argsPresent = false;
        if (args != null) {
            argsPresent = true;
        }
        com.google.android.gms.common.internal.c0_2.b(argsPresent);
        // A separate array leaves the caller's argument array unchanged; evaluatedArgs[i] always
        // corresponds to args[i].
        JsValue[] evaluatedArgs = new JsValue[args.length];
        for (int i = 0; i < args.length; i++) {
            boolean argPresent = false;
            if (args[i] != null) {
                argPresent = true;
            }
            com.google.android.gms.common.internal.c0_2.b(argPresent);
            // Each argument is compared with the BREAK and CONTINUE completion signals both before
            // and after evaluation, so neither the raw argument nor its value may be a
            // loop-control marker.
            com.google.android.gms.common.internal.c0_2.b(args[i] != CompletionSignal.BREAK);
            com.google.android.gms.common.internal.c0_2.b(args[i] != CompletionSignal.CONTINUE);
            JsValue jsValue = ContainerParser.evaluate(context, args[i]);
            com.google.android.gms.common.internal.c0_2.b(jsValue != CompletionSignal.BREAK);
            com.google.android.gms.common.internal.c0_2.b(jsValue != CompletionSignal.CONTINUE);
            evaluatedArgs[i] = jsValue;
        }
        JsValue invoke = invoke(context, evaluatedArgs);
        com.google.android.gms.common.internal.c0_2.l(invoke != null);
        return invoke;
    }
}
