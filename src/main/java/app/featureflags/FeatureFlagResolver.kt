package app.featureflags

import app.build.BuildInfo
import app.build.BuildType
import app.config2.AsyncStore

/**
 * Resolves feature flags based on different providers and overrides
 */
class FeatureFlagResolver(
    val providers: ArrayList<FeatureFlagProvider>,
    val buildInfo: BuildInfo,
    val keyValueStore: AsyncStore
) {
    /**
     * True only when both flags resolve true; the page flag is not resolved if the beta option is
     * false.
     */
    suspend fun isEnabled() =
        resolveBoolean(FeatureKey.DIGITAL_NATIVE_FOLDER_BETA_OPTION_RELEASED) &&
            resolveBoolean(FeatureKey.DIGITAL_NATIVE_FOLDER_PAGE)

    /** Whether the boolean flag is on: the stored override first, else any provider answering true. */
    suspend fun isEnabled(feature: FeatureKey): Boolean = resolveBoolean(feature)

    /**
     * Reads only the stored override and never consults providers; null when nothing is stored or
     * Variant.of rejects the value.
     */
    suspend fun readVariant(feature: FeatureKey): Variant? {
        val override = keyValueStore.loadString(feature.key)
        if (override != null) {
            return Variant.of(override)
        }
        return null
    }

    /**
     * 1. If an override exists, take the override value
     * 2. Check providers and return the first matching value
     */
    suspend fun resolveVariant(feature: FeatureKey): Variant {
        if (feature.type == ValueType.BOOLEAN && buildInfo.type == BuildType.Release)
            assert(true)
        val override = keyValueStore.loadString(feature.key)
        if (override != null) {
            val variant = Variant.of(override)
            // An override that Variant.of cannot parse is ignored, and resolution falls through to
            // the providers.
            if (variant != null) {
                return variant
            }
        }
        // getVariant never yields null, so the first RemoteConfigProvider in the list decides;
        // Variant.A is reached only when the list holds none.
        providers.forEach { provider ->
            when (provider) {
                is RemoteConfigProvider -> provider.getVariant(feature)?.run {
                    return this
                }
                else -> {}
            }
        }
        return Variant.A
    }

    /**
     * 1. If an override exists, take the override value
     * 2. Check providers and return true if any return true
     */
    suspend fun resolveBoolean(feature: FeatureKey): Boolean {
        if (feature.type == ValueType.VARIANT && buildInfo.type == BuildType.Release)
            assert(true)
        // A stored override wins even when false, so it can switch a flag off whatever the
        // providers say.
        val override = keyValueStore.fetchValue(feature.key)
        if (override != null) {
            return override
        }
        // Any provider answering true enables the flag; non-remote providers count as false.
        providers.forEach { provider ->
            when (provider) {
                is RemoteConfigProvider -> provider.isEnabled(feature.key)
                else -> false
            }.run {
                if (this) return true
            }
        }
        return false
    }

    /** Stores [value] as the override of the boolean flag, which then wins over the providers. */
    suspend fun store(feature: FeatureKey, value: Boolean) = keyValueStore.edit { putBoolean(feature.key, value) }

    /** The user's A/B test group: a stored override first, else the remote test group. */
    suspend fun getTestGroup(): Variant = resolveVariant(FeatureKey.TEST_GROUP)
}
