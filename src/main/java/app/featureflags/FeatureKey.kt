package app.featureflags

/**
 * A feature flag: [key] names it in remote config and in the override store; [type] says whether
 * it resolves to a Boolean or to a [Variant].
 */
enum class FeatureKey(val key: String, val type: ValueType) {
    DIGITAL_NATIVE_FOLDER_BETA_OPTION_RELEASED("digital_native_folder_beta_option_released", ValueType.BOOLEAN),
    DIGITAL_NATIVE_FOLDER_PAGE("digital_native_folder_page", ValueType.BOOLEAN),
    TEST_GROUP("test_group", ValueType.VARIANT),
}

/** What a [FeatureKey] resolves to. */
enum class ValueType {
    BOOLEAN,
    VARIANT,
}

/** The test-group variant of an A/B feature. */
enum class Variant {
    A,
    B,
    C;

    companion object {
        /** The variant stored under [value] ("A", "B" or "C"); null for anything else. */
        fun of(value: String): Variant? = entries.firstOrNull { it.name == value }
    }
}

/** A source of feature-flag values that [FeatureFlagResolver] consults after the overrides. */
interface FeatureFlagProvider
