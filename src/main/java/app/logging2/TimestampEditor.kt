package app.logging2

import app.config2.PreferencesEditor
import kotlinx.datetime.Instant

// Mode 0 stores the instant under the reminder's own key, any other mode under its "_dismissed" key.
class TimestampEditor(
    private val reminder: Reminder,
    private val instant: Instant,
    private val mode: Int
) : (PreferencesEditor) -> Unit {
    /**
     * Both keys hold Instant.toString text, which DismissalStore reads back with Instant.parse.
     */
    override fun invoke(editor: PreferencesEditor) {
        when (mode) {
            0 -> editor.putString(reminder.name(), instant.toString())
            else -> editor.putString(
                "${reminder.name()}_dismissed",
                instant.toString()
            )
        }
    }
}
