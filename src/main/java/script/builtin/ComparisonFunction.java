/*
 * Acts as a script builtin that compares two arguments as numbers. The op value picks the
 * operator, and the result comes back as a BooleanValue.
 */
package script.builtin;

import com.google.android.gms.common.internal.c0_2;
import com.google.android.gms.internal.measurement.f3_2;

public final class ComparisonFunction extends AbstractExpressionFunction {

    public final int op;

    public ComparisonFunction(int op) {
        this.op = op;
    }

    @Override
    public final JsValue invoke(f3_2 environment, JsValue... args) {
        c0_2.b(args.length == 2);
        double numberA, numberB;
        try {
            numberA = ContainerParser.toNumber(args[0]);
            numberB = ContainerParser.toNumber(args[1]);
        } catch (IllegalArgumentException illegalArgument) {
            // An argument that cannot be converted to a number gives false and does not raise an
            // error.
            return new BooleanValue(Boolean.FALSE);
        }
        // A NaN operand gives false under every operator.
        if (Double.isNaN(numberA) || Double.isNaN(numberB)) {
            return new BooleanValue(Boolean.FALSE);
        }
        boolean comparisonResult;
        switch (this.op) {
            case 0:
                comparisonResult = numberA >= numberB;
                break;
            case 1:
                comparisonResult = numberA > numberB;
                break;
            case 2:
                comparisonResult = numberA <= numberB;
                break;
            // Op 0 is >=, 1 is > and 2 is <=. Any other value means <, so op 3 with 2 and 5
            // returns true.
            default:
                comparisonResult = numberA < numberB;
                break;
        }
        return new BooleanValue(comparisonResult);
    }
}
