/*
 * Shows RenderSate in a test activity with a mutable LoadState that starts as Error, with a retry
 * callback that counts calls. Tapping the retry text runs the callback once while the content
 * stays hidden. Setting the state to Loaded and idling the main looper recomposes, showing the
 * content and removing the retry text.
 */
package nl.alroren.navigation.loading

import android.os.Looper
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.findText
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RenderSateTest {

    @Test
    fun anErrorOffersItsRetryAndTheContentShowsOnceLoaded() {
        var retries = 0
        val state = mutableStateOf<LoadState<String>>(LoadState.Error(IllegalStateException("offline")) { retries++ })
        // Reading state.value inside the composable makes it recompose whenever the state changes.
        val activity = showContent { RenderSate(state.value) { Text("Aanbiedingen") } }
        assertNull(activity.findText("Aanbiedingen"))
        activity.clickText("Opnieuw proberen")
        assertEquals(1, retries)

        state.value = LoadState.Loaded("ok")
        // Recomposition is queued on the main looper, so it is run here before the content is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findText("Aanbiedingen"))
        assertNull(activity.findText("Opnieuw proberen"))
    }
}
