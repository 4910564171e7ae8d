/*
 * Parses optional color text into a Compose Color, giving null on blank or unparseable input, and
 * builds the log message for a bid set as targeting.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import com.criteo.publisher.logging.LogMessage

object BidUtils {
    fun parseColor(colorString: String?): Color? {
        if (colorString.isNullOrBlank()) return null
        return try {
            // A missing '#' is added, so "FF0000" parses as "#FF0000".
            val androidColor = android.graphics.Color.parseColor(
                if (colorString.startsWith("#")) colorString else "#$colorString"
            )
            Color(androidColor)
        } catch (_: Exception) {
            null
        }
    }

    fun createTargetingLog(integration: fi.a_2, enrichment: String): LogMessage {
        return LogMessage(
            message = "$integration bid set as targeting: $enrichment"
        )
    }
}
