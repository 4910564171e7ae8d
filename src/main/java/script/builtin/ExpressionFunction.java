/*
 * Contract for a callable expression: evaluate maps a context and argument values to a JsValue.
 */
package script.builtin;

import com.google.android.gms.internal.measurement.f3_2;

public interface ExpressionFunction {
    JsValue evaluate(f3_2 context, JsValue... args);
}
