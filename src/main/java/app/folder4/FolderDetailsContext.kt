/*
 * Carries the list position, source screen and session id of an opened folder; position and
 * sessionId return the same values as folderPosition and folderSessionId.
 */
package app.folder4

import app.analytics.events.AnalyticsScreen
import java.util.UUID

public data class FolderDetailsContext(
    public val folderPosition: Int?,
    public val source: AnalyticsScreen,
    public val folderSessionId: UUID?
) {
    public val position: Int? get() = folderPosition
    public val sessionId: UUID? get() = folderSessionId
}
