package app.ui2

/** Parameters of a "screen_info" page event. */
object PageTrackingUtils {

    /** The account id is left out as null when no account is known. */
    fun buildPageAnalyticsParams(
        screenName: String,
        deviceType: String,
        noAnimation: Boolean,
        environment: String,
        accountId: String?,
    ): Map<String, String?> = mapOf(
        "screen_name" to screenName,
        "device_type" to deviceType,
        "no_animation" to noAnimation.toString(),
        "environment" to environment,
        "account_id" to accountId,
    )
}
