/*
 * A suspendable two-argument lambda bound to an XandrAdView that reports one fixed outcome to the
 * view's adResponseListener: variant 0 reports FeedFailed, and any other variant reports
 * PoliticalProductMissing. invoke builds a fresh copy through create and runs its body at once
 * with Unit. The body finishes without suspending and returns Unit.
 */
package ads.nativerender;

import ads.internal.FeedFailed;
import ads.internal.PoliticalProductMissing;

import g10.b0_2;

import app.util2.ge_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventLambda extends yx.i_2 implements Function2 {
    public final XandrAdView owner;
    public final int switching_field;

    public EventLambda(XandrAdView xandrAdView, wx.a_2 continuation, int i) {
        super(2, continuation);
        this.switching_field = i;
        this.owner = xandrAdView;
    }

    @Override
    public final wx.a_2 create(Object obj, wx.a_2 continuation) {
        // Copies keep the owner; any nonzero variant is normalized to 1, which takes the same
        // default branch.
        switch (this.switching_field) {
            case 0:
                return new EventLambda(this.owner, continuation, 0);
            default:
                return new EventLambda(this.owner, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                // The first argument must be a b0_2 and the second a wx.a_2, or these casts throw
                // ClassCastException; create does not use the b0_2 value.
                return ((EventLambda) create((b0_2) obj, (wx.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((EventLambda) create((b0_2) obj, (wx.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.switching_field;
        XandrAdView xandrAdView = this.owner;
        switch (variant) {
            case 0:
                // The resumed value goes through ge_2.d before the outcome is sent.
                ge_2.d(obj);
                xandrAdView.adResponseListener.onOutcome(FeedFailed.INSTANCE);
                break;
            default:
                ge_2.d(obj);
                xandrAdView.adResponseListener.onOutcome(PoliticalProductMissing.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
