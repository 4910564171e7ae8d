// Stands for Google Mobile Ads' LoadAdError (from play-services-ads 19.2 on): the served 19.0.1 reports a
// failed load by its error code (AdRequest.ERROR_CODE_*), which this carries.
package com.google.android.gms.ads

class LoadAdError(val code: Int) {
    override fun toString(): String = "LoadAdError(code=$code)"
}
