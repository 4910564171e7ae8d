package ads.internal

/** The device parameters an ad request may carry, by the name the slot's device targeting mappings give them. */
enum class DeviceParamKey(val key: String) {
    DEVICE_ID("device_id"),
    UDID("udid"),
    IFA_AVAILABLE("ifa_available"),
    IFA("ifa"),
    TARGETED("targeted"),
    MAKE("make"),
    OPERATING_SYSTEM("operating_system"),
    OPERATING_SYSTEM_VERSION("operating_system_version"),
    MODEL("model"),
    DENSITY("density"),
    CONNECTION_TYPE("connection_type"),
    CARRIER("carrier"),
}
