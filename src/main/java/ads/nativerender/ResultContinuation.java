/*
 * Holds the suspended state of XandrAdView.resolveFeedNativeAd, keeping the label, the model and
 * the resumed result in fields. invokeSuspend stores the result, sets the top bit of label and
 * re-enters that method with itself as the continuation.
 */
package ads.nativerender;

import ads.model.NativeAdResponseModel;

public final class ResultContinuation extends yx.c_2 {
    public int label;
    public NativeAdResponseModel model;
    public Object result;
    public final XandrAdView owner;

    public ResultContinuation(XandrAdView xandrAdView, yx.c_2 continuation) {
        super(continuation);
        this.owner = xandrAdView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objResolveFeedNativeAd = XandrAdView.resolveFeedNativeAd(this.owner, null, null, this);
        // Unlike DisclaimerContinuation, this returns the value as it is, whether or not it is the
        // suspended marker.
        return objResolveFeedNativeAd;
    }
}
