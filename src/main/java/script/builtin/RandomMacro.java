/*
 * Implements a random-number macro that returns a whole number between two bounds, defaulting to 0
 * and Integer.MAX_VALUE.
 */
package script.builtin;

import com.google.android.gms.internal.measurement.f3_2;

public final class RandomMacro extends AbstractExpressionFunction {

    public static final NumberValue ZERO = new NumberValue(0.0);
    public static final NumberValue MAX_VALUE = new NumberValue((double) Integer.MAX_VALUE);

    // Random whole number between the first and second argument; falls back to 0 and Integer.MAX_VALUE
    @Override
    public final JsValue invoke(f3_2 env, JsValue... arguments){
        // Both defaults are kept unless both arguments are numbers, neither is NaN and isOrdered
        // accepts the pair. A single bad argument therefore discards both.
        double min = 0.0, max = (double) Integer.MAX_VALUE;

        final int length = arguments.length;
        final JsValue minimum = length > 0 ? arguments[0] : ZERO;
        final JsValue maximum = length > 1 ? arguments[1] : MAX_VALUE;

        if(minimum instanceof NumberValue && !Double.isNaN(((NumberValue) minimum).value.doubleValue()) && maximum instanceof NumberValue && !Double.isNaN(((NumberValue) maximum).value.doubleValue()) && ContainerParser.isOrdered(minimum, maximum)){
            min = ((NumberValue) minimum).value;
            max = ((NumberValue) maximum).value;
        }

        // With min 1 and max 3, (3-1)*r+1 lies in [1,3) for r in [0,1). Rounding gives 1, 2 or 3,
        // and 3 appears only when r is at least 0.75. Math.round returns a long, which is cast
        // back to double.
        return new NumberValue((double) Math.round((max - min) * Math.random() + min));
    }
}
