// Stands for Google Mobile Ads' Ad Manager classes (com.google.android.gms.ads.admanager, from
// play-services-ads 19.7 on). The served play-services-ads is 19.0.1, where the same classes are the
// doubleclick Publisher ones: these names hand on to them (the request's Builder is a nested class,
// which a typealias cannot reach, so the request is a small wrapper around the Publisher builder).
package com.google.android.gms.ads.admanager

import android.os.Bundle
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.mediation.MediationExtrasReceiver

typealias AdManagerAdView = com.google.android.gms.ads.doubleclick.PublisherAdView

class AdManagerAdRequest private constructor() {
    class Builder {
        private val builder = PublisherAdRequest.Builder()

        fun addCustomTargeting(key: String, value: String): Builder = apply { builder.addCustomTargeting(key, value) }

        fun addCustomTargeting(key: String, values: List<String>): Builder = apply { builder.addCustomTargeting(key, values) }

        fun setContentUrl(contentUrl: String): Builder = apply { builder.setContentUrl(contentUrl) }

        fun addNetworkExtrasBundle(adapterClass: Class<out MediationExtrasReceiver>, networkExtras: Bundle): Builder =
            apply { builder.addNetworkExtrasBundle(adapterClass, networkExtras) }

        fun build(): PublisherAdRequest = builder.build()
    }
}
