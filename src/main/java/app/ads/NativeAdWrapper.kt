/*
 * Pairs a native ad response model and an optional tracker as a NativeAdBinder.
 */
package app.ads

import ad.tracking.AdvertisingTracker
import nativead.NativeAdBinder
import nativead.NativeAdResponseModel

class NativeAdWrapper(val nativeAdResponseModel: NativeAdResponseModel, val callback: AdvertisingTracker?) :
    NativeAdBinder
