/*
 * Checks that RetailerListViewModel loads its retailers by itself once created; the test polls for
 * up to ten seconds and expects three.
 */
package app.loyalty.cards

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RetailerListViewModelTest : testing.StandInServerTest() {
    @Test
    fun theRetailersToPickACardFromAreLoadedOnStart() {
        val viewModel = startApp().get<RetailerListViewModel>()
        val end = System.currentTimeMillis() + 10_000
        // Idling the main looper every 20 ms lets results posted there arrive; the ten-second
        // deadline bounds the wait.
        while (viewModel.retailers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(3, viewModel.retailers.size)
    }
}
