/*
 * Defers a call to ContentComponents.showOffersCount until it is invoked with a composer and an
 * Integer. It captures the text, enabled flag, selected index and callback for that call.
 */
package app.ads.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class TextContentLambda implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ String text;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ Integer selectedIndex;
    public final /* synthetic */ Function1 callback;

    public /* synthetic */ TextContentLambda(String str, boolean z, Integer num, Function1 function1, int marker, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = str;
        this.enabled = z;
        this.selectedIndex = num;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches make the same call, so every caseIndex draws the same content.
        switch (this.caseIndex) {
            case 0:
                x2.p_2 currentComposer = (x2.p_2) composer;
                ((Integer) changed).intValue();
                // The flags passed on come from x2.j_2.y(1); the changed argument is only cast to
                // Integer.
                int updateChangedFlags = x2.j_2.y(1);
                ContentComponents.showOffersCount(this.text, this.enabled, this.selectedIndex, this.callback, currentComposer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                x2.p_2 currentComposer2 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags2 = x2.j_2.y(1);
                ContentComponents.showOffersCount(this.text, this.enabled, this.selectedIndex, this.callback, currentComposer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
