/*
 * Groups the screen, optional ordering and optional filtering under which impressions are
 * recorded.
 */
package analytics

import app.analytics.events.AnalyticsScreen
import app.folder5.Ordering

data class ImpressionContext(
    val source: AnalyticsScreen,
    val ordering: Ordering? = null,
    val filtering: String? = null
)
