/*
 * Zero-argument callback wrapper: invoke calls the stored Function0 and returns Unit. Every kind
 * value, 0, 1 or any other, takes the same path, so kind does not change the outcome.
 */
package app.categories.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Function0 $onScanError;

    public ActionRunner(int kind, Function0 $onScanError) {
        this.kind = kind;
        this.$onScanError = $onScanError;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.$onScanError.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$onScanError.invoke();
                return Unit.INSTANCE;
            default:
                this.$onScanError.invoke();
                return Unit.INSTANCE;
        }
    }
}
