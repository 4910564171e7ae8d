/*
 * Calls a captured String callback with a captured text when invoked, replacing a null text with
 * an empty string for indices other than 0 and 1.
 */
package app.ads.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class StringCallbackAction implements Function0 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Function1 callback;
    public final /* synthetic */ String text;

    /**
     * The parameter order is text, caseIndex, then the callback, which differs from the field
     * order.
     */
    public /* synthetic */ StringCallbackAction(String text, int caseIndex, Function1 caller) {
        this.caseIndex = caseIndex;
        this.callback = caller;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 pass text as it is, including null. Any other index passes an empty string
        // in place of null.
        switch (this.caseIndex) {
            case 0:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            default:
                String it = this.text;
                if (it == null) {
                    it = "";
                }
                this.callback.invoke(it);
                return Unit.INSTANCE;
        }
    }
}
