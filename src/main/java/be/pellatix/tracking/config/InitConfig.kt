/*
 * Describes the shape of tracker setup settings as classes that kotlinx.serialization can decode.
 * InitConfig holds two optional sections. The Snowplow section nests required blocks for default
 * event values, tracker switches, session timeouts and schema strings, plus an optional meter
 * block. Fields with defaults may be left out of the input, while a missing field without a
 * default makes decoding fail.
 */
package be.pellatix.tracking.config

import kotlinx.serialization.Serializable

/**
 * Both sections default to null, so an empty object decodes to a config with neither section.
 */
@Serializable
data class InitConfig(
    val gtm: GTM? = null,
    val snowplow: Snowplow? = null
) {
    /**
     * Only label, property and value may be omitted; the page and event fields are required.
     */
    @Serializable
    data class DefaultValues(
        val pageUrl: String,
        val pageTitle: String,
        val eventCategory: String,
        val eventAction: String,
        val eventLabel: String? = null,
        val eventProperty: String? = null,
        val eventValue: Double? = null
    )

    @Serializable
    data class FocalMeterConfiguration(
        val focalMeterEnabledAndroid: Boolean,
        val focalMeterEndpoint: String
    )

    @Serializable
    data class GTM(
        val containerFile: String? = null
    ) {
        companion object {
            /**
             * Companion constants are not part of the serialized form.
             */
            const val GTM_DEFAULT_DIRECTORY = "containers"
        }
    }

    @Serializable
    data class Schema(
        val userContext: String,
        val customData: String,
        val screenViewId: String,
        val trackingError: String,
        val trackingSdk: String,
        val jsonConsent: String,
        val pipedConsent: String,
        val abTestContext: String,
    )

    @Serializable
    data class SessionConfig(
        val foregroundTimeoutMinutes: Int,
        val backgroundTimeoutMinutes: Int
    )

    /**
     * Only focalMeterConfiguration may be absent here.
     */
    @Serializable
    data class Snowplow(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration? = null,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String,
        val emitABTestContexts: Boolean
    )

    /**
     * screenEngagementAutotracking is the only switch with a default (false), so input lacking it
     * still decodes.
     */
    @Serializable
    data class TrackerConfiguration(
        val appIdAndroid: String,
        val applicationContext: Boolean,
        val sessionContext: Boolean,
        val platformContext: Boolean,
        val geoLocationContext: Boolean,
        val screenContext: Boolean,
        val base64Encoding: Boolean,
        val lifecycleAutotracking: Boolean,
        val screenViewAutotracking: Boolean,
        val screenEngagementAutotracking: Boolean = false,
        val exceptionAutotracking: Boolean,
        val installAutotracking: Boolean,
        val deepLinkContext: Boolean,
    )
}
