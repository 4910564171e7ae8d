/*
 * Runs AppTheme under Robolectric's night qualifier and captures three values from inside the
 * composition: isDarkTheme(), the Material background colour and the app's primary text colour.
 * All three are compared with ColorConstants.darkPalette.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.showContent

/** With the system in night mode, content inside AppTheme reads the dark palette everywhere. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "night")
class AppThemeTest {

    @Test
    fun nightModeGivesTheDarkPalette() {
        // The starting values are false and Unspecified, so if the content never composes the
        // assertions fail.
        var dark = false
        var material = Color.Unspecified
        var text = Color.Unspecified
        showContent {
            AppTheme {
                dark = isDarkTheme()
                material = MaterialTheme.colorScheme.background
                text = AppTheme.colors.text.primary
            }
        }
        assertEquals(true, dark)
        assertEquals(ColorConstants.darkPalette.background, material)
        assertEquals(ColorConstants.darkPalette.primaryContent, text)
    }
}
