/*
 * Defers reading an ad slot until the object is invoked. Every kind, checked case by case, fetches
 * the current AdInfo from holder at call time, hands it to function and returns Unit.
 */
package app.folder2;

import ads.AdView2;

import app.folder5.AdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredInvoke implements Function0 {

    public final int kind;
    public final Function1 function;
    public final AdView2 holder;

    public DeferredInvoke(Function1 function, AdView2 holder, int kind) {
        this.kind = kind;
        this.function = function;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        int i = kind;
        Function1 queue_function = function;
        AdView2 queue_holder = holder;
        switch (i) {
            case 0:
                // The slot is read inside invoke rather than in the constructor, so a slot
                // assigned to holder after this object was built is still the one delivered.
                AdInfo adInfo = queue_holder.getAdSlot();
                queue_function.invoke((AdInfo)adInfo);
                return Unit.INSTANCE;
            case 1:
                AdInfo adInfo2 = queue_holder.getAdSlot();
                queue_function.invoke((AdInfo)adInfo2);
                return Unit.INSTANCE;
            default:
                AdInfo adInfo3 = queue_holder.getAdSlot();
                queue_function.invoke((AdInfo)adInfo3);
                return Unit.INSTANCE;
        }
    }
}
