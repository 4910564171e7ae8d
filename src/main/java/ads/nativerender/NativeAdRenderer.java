/*
 * A concrete NativeAdBannerView for native ads that adds no behavior of its own. Its constructor
 * forwards all twelve dependencies to the base view, and the class exposes one shared UtilityHub
 * under two static names.
 */
package ads.nativerender;

import ad.tracking.AdvertisingTracker;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import events.EventListenerFactory;
import app.net.source.XandrAdLoadedHandler;
import app.userprofile.UtilityHub;

import be.pellatix.advertising.banner.nativerenderer.NativeAdBannerView;
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel;

import ads.internal.AdOutcomeListener;

import app.admodel.AdUx;

import ads.model.NativeAdResponseModel;
import nativead.NativeAdEnrichments;

public final class NativeAdRenderer extends NativeAdBannerView {
    /**
     * Created once when the class loads, with argument 18, and shared by every renderer and by
     * anything that reads factory.
     */
    public static final UtilityHub CACHE_SIZE = new UtilityHub(18);

    /** The same shared instance, as the Xandr view names it (its factory of renderers). */
    public static final UtilityHub factory = CACHE_SIZE;

    /**
     * Arguments pass through in declared order. firstHandler and secondHandler share the type
     * EventListenerFactory, so swapping them still compiles but gives each handler the other's
     * base-class slot.
     */
    public NativeAdRenderer(Context context, NativeAdModel nativeAdModel, NativeAdEnrichments nativeAdSettings, AdvertisingTracker advertisingTracker, Lifecycle lifecycle, AdUx adUx, NativeAdResponseModel nativeAdResponseModel, AdOutcomeListener adOutcomeListener, XandrAdLoadedHandler xandrAdLoadedHandler, EventListenerFactory firstHandler, EventListenerFactory secondHandler, NativeAdParams nativeAdParams) {
        super(context, nativeAdModel, nativeAdSettings, advertisingTracker, lifecycle, adUx, nativeAdResponseModel, adOutcomeListener, xandrAdLoadedHandler, firstHandler, secondHandler, nativeAdParams);
    }
}
