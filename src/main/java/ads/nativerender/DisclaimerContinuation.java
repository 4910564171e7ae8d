/*
 * Holds the suspended state of XandrAdView.resolvePoliticalDisclaimer, keeping the disclaimer,
 * label and resumed result in fields across a suspension. On resumption, invokeSuspend records the
 * result and calls back into that method with itself as the continuation.
 */
package ads.nativerender;

import be.pellatix.advertising.banner.enrichments.models.PoliticalAdDisclaimer;

import sx.u_2;

public final class DisclaimerContinuation extends yx.c_2 {
    public PoliticalAdDisclaimer disclaimer;
    public int label;
    public Object result;
    public final XandrAdView owner;

    public DisclaimerContinuation(XandrAdView xandrAdView, yx.c_2 continuation) {
        super(continuation);
        this.owner = xandrAdView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and leaves the lower label bits as
        // they were.
        this.label |= Integer.MIN_VALUE;
        Object objResolvePoliticalDisclaimer = XandrAdView.resolvePoliticalDisclaimer(this.owner, null, null, null, this);
        // A COROUTINE_SUSPENDED marker is passed up unchanged; any other value is wrapped in u_2.
        return objResolvePoliticalDisclaimer == xx.a_2.COROUTINE_SUSPENDED ? objResolvePoliticalDisclaimer : new u_2(objResolvePoliticalDisclaimer);
    }
}
