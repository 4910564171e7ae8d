package app.featureflags

/** How a feature flag's value is read: on/off, or an A/B/C variant taken from the test group. */
enum class ValueType {
    BOOLEAN,
    VARIANT,
}

/** A feature flag: its remote config (and override) key and how its value is read. */
enum class FeatureKey(val key: String, val type: ValueType) {
    TEST_GROUP("test_group", ValueType.VARIANT),
    DIGITAL_NATIVE_FOLDER_PAGE("digital_native_folder_page", ValueType.BOOLEAN),
    DIGITAL_NATIVE_FOLDER_BETA_OPTION_RELEASED("digital_native_folder_beta_option_released", ValueType.BOOLEAN),
}
