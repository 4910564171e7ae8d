/*
 * An immutable holder for the values a native ad render needs: the analytics helper, the raw
 * NativeAdResponse, the placement id, the response model, the outcome listener and the ad config.
 * All are set once in the constructor without null checks.
 */
package ads.nativerender;

import app.analytics.AnalyticsHelper;

import com.appnexus.opensdk.NativeAdResponse;

import app.adconfig2.XandrAdConfig;

import ads.internal.AdOutcomeListener;

import ads.model.NativeAdResponseModel;

public final class NativeAdParams {
    public final XandrAdConfig tracker;
    public final AnalyticsHelper adScope;
    public final String placementId;
    public final NativeAdResponse request;
    public final NativeAdResponseModel model;
    public final AdOutcomeListener config;

    /**
     * Field names differ from their contents: adScope gets the AnalyticsHelper, request gets the
     * NativeAdResponse, config gets the AdOutcomeListener and tracker gets the XandrAdConfig.
     */
    public NativeAdParams(AnalyticsHelper analyticsHelper, NativeAdResponse nativeAdResponse, String str, NativeAdResponseModel nativeAdResponseModel, AdOutcomeListener adOutcomeListener, XandrAdConfig adConfig) {
        this.adScope = analyticsHelper;
        this.request = nativeAdResponse;
        this.placementId = str;
        this.model = nativeAdResponseModel;
        this.config = adOutcomeListener;
        this.tracker = adConfig;
    }
}
