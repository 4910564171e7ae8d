// Plain stand-in: zzt is the ads SDK's internal runtime holder, which no served class offers under
// this name; the ad half of app.category.AisleController checks it before loading an ad web view.
package com.google.android.gms.ads.internal

object zzt {
    /** The SDK's check that its runtime is set up; here there is nothing to check. */
    @JvmStatic
    fun zzd() = Unit
}
