package app.notifications

/**
 * Both fields are required and non-null.
 */
data class ViewData(val baseUrl: String, val testGroup: String)
