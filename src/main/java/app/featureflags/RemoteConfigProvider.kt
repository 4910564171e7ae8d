package app.featureflags

import app.build.BuildInfo

/**
 * Provide remote config values
 */
class RemoteConfigProvider(private val remoteConfig: RemoteConfigSource, buildInfo: BuildInfo) :
    FeatureFlagProvider {
    fun isEnabled(key: String): Boolean {
        // A key missing from remote config reads as disabled.
        return remoteConfig.getBoolean(key) ?: false
    }

    /**
     * Pick the variant based on the test group
     * No test group => always A
     */
    fun getVariant(feature: FeatureKey) = if (feature.type == ValueType.VARIANT) {
        when(remoteConfig.testGroup) {
            "1" -> Variant.A
            "2" -> Variant.B
            "3" -> Variant.C
            else -> Variant.A
        }
    } else {
        Variant.A
    }
}
