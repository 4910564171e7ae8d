package app.notifications

/**
 * Both fields are required and non-null.
 */
data class ViewData(val baseUrl: String, val testGroup: String)

/** The environment the screen shows: the active API base URL. */
val ViewData.environment: String get() = baseUrl
