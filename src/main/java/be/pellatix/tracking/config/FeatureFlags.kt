package be.pellatix.tracking.config

/**
 * Controls which optional subsystems are active.
 */
data class FeatureFlags(val snowplowEnabled: Boolean) {

    companion object Factory {
        /**
         * Snowplow stays off when the config is null or has no snowplow section.
         */
        fun create(initConfig: InitConfig?): FeatureFlags =
                FeatureFlags(snowplowEnabled = initConfig?.snowplow != null)
    }
}
