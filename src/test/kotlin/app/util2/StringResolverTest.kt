/*
 * Checks StringResolver.parseColor: a hex colour with surrounding spaces is read as an opaque
 * colour, while empty, null and non-hex text give null.
 */
package app.util2

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StringResolverTest {
    @Test
    fun storedColourIsReadAndAnythingElseGivesNull() {
        // Leading and trailing spaces are tolerated, and six hex digits yield alpha FF.
        assertEquals(Color(0xFFFF8800), StringResolver.parseColor(" #FF8800 "))
        assertNull(StringResolver.parseColor(""))
        assertNull(StringResolver.parseColor(null))
        assertNull(StringResolver.parseColor("orange-ish"))
    }
}
