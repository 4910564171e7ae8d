/*
 * Holds the tracker's settings as a sealed hierarchy whose Snowplow variant groups the endpoint,
 * namespace, default event values, tracker flags, optional FocalMeter settings, session timeouts,
 * schema strings, a consent structure and an A/B-test flag. The secondary constructor converts an
 * InitConfig.Snowplow into this model by reading each nested group of the init object and
 * rebuilding it as the matching nested data class declared here. Code that receives a
 * TrackingConfig therefore works with these types rather than the init types. Every class here is
 * a data class, so equality, hashing and copy compare and copy field values.
 */
package be.pellatix.tracking.config

sealed class TrackingConfig {
    data class Snowplow(
        val namespace: String,
        val endpoint: String,
        val defaultValues: DefaultValues,
        val trackerConfiguration: TrackerConfiguration,
        val focalMeterConfiguration: FocalMeterConfiguration?,
        val sessionConfig: SessionConfig,
        val schema: Schema,
        val consentStructure: String,
        val emitABTestContexts: Boolean
    ) : TrackingConfig() {
        /**
         * Copies field by field. Each run block makes the init group its receiver, so names like
         * pageUrl on the right of each argument resolve to that group's properties.
         */
        constructor(snowplowInitConfig: InitConfig.Snowplow) : this(
            namespace = snowplowInitConfig.namespace,
            endpoint = snowplowInitConfig.endpoint,
            defaultValues = snowplowInitConfig.defaultValues.run {
                DefaultValues(
                    pageUrl = pageUrl,
                    pageTitle = pageTitle,
                    eventCategory = eventCategory,
                    eventAction = eventAction,
                    eventLabel = eventLabel,
                    eventProperty = eventProperty,
                    eventValue = eventValue,
                )
            },
            trackerConfiguration = snowplowInitConfig.trackerConfiguration.run {
                TrackerConfiguration(
                    appIdAndroid = appIdAndroid,
                    applicationContext = applicationContext,
                    sessionContext = sessionContext,
                    platformContext = platformContext,
                    geoLocationContext = geoLocationContext,
                    screenContext = screenContext,
                    base64Encoding = base64Encoding,
                    lifecycleAutotracking = lifecycleAutotracking,
                    screenEngagementAutotracking = screenEngagementAutotracking,
                    screenViewAutotracking = screenViewAutotracking,
                    exceptionAutotracking = exceptionAutotracking,
                    installAutotracking = installAutotracking,
                    deepLinkContext = deepLinkContext
                )
            },
            focalMeterConfiguration = snowplowInitConfig.focalMeterConfiguration?.run {
                // Because of the safe call, a null FocalMeter group in the init config skips this
                // block and stays null here, instead of failing.
                FocalMeterConfiguration(
                    focalMeterEnabledAndroid = focalMeterEnabledAndroid,
                    focalMeterEndpoint = focalMeterEndpoint
                )
            },
            sessionConfig = snowplowInitConfig.sessionConfig.run {
                SessionConfig(
                    foregroundTimeoutMinutes = foregroundTimeoutMinutes,
                    backgroundTimeoutMinutes = backgroundTimeoutMinutes
                )
            },
            schema = snowplowInitConfig.schema.run {
                Schema(
                    userContext = userContext,
                    customData = customData,
                    screenViewId = screenViewId,
                    trackingError = trackingError,
                    trackingSdk = trackingSdk,
                    jsonConsent = jsonConsent,
                    pipedConsent = pipedConsent,
                    abTestContext = abTestContext
                )
            },
            consentStructure = snowplowInitConfig.consentStructure,
            emitABTestContexts = snowplowInitConfig.emitABTestContexts
        )

        /**
         * Holds the Android app id plus flags, each passed through unchanged from the init config;
         * nothing here reads or checks them.
         */
        data class TrackerConfiguration(
            val appIdAndroid: String,
            val applicationContext: Boolean,
            val sessionContext: Boolean,
            val platformContext: Boolean,
            val geoLocationContext: Boolean,
            val screenContext: Boolean,
            val base64Encoding: Boolean,
            val lifecycleAutotracking: Boolean,
            val screenEngagementAutotracking: Boolean,
            val screenViewAutotracking: Boolean,
            val exceptionAutotracking: Boolean,
            val installAutotracking: Boolean,
            val deepLinkContext: Boolean
        )

        /**
         * This group is the only nullable one in Snowplow, so readers must handle its absence.
         */
        data class FocalMeterConfiguration(
            val focalMeterEnabledAndroid: Boolean,
            val focalMeterEndpoint: String,
        )

        /**
         * Page URL, page title, category and action must be non-null. Label, property and value
         * may be null; a null here is carried over as is from the init config.
         */
        data class DefaultValues(
            val pageUrl: String,
            val pageTitle: String,
            val eventCategory: String,
            val eventAction: String,
            val eventLabel: String?,
            val eventProperty: String?,
            val eventValue: Double?
        )

        /**
         * Both timeouts are plain Ints in minutes with no range check, so zero or negative values
         * pass through unchanged.
         */
        data class SessionConfig(
            val foregroundTimeoutMinutes: Int,
            val backgroundTimeoutMinutes: Int
        )

        /**
         * The trackingSdk property is the only var in this file, so it can be reassigned after
         * construction. Since equals and hashCode use current property values, changing it also
         * changes how this Schema and its enclosing Snowplow compare and hash.
         */
        data class Schema(
            val userContext: String,
            val customData: String,
            val screenViewId: String,
            val trackingError: String,
            var trackingSdk: String,
            val jsonConsent: String,
            val pipedConsent: String,
            val abTestContext: String,
        )
    }
}
