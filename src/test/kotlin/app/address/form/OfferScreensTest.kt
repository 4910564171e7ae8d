/*
 * Renders offer screen composables in a Robolectric activity and checks them through their visible
 * Dutch texts: the error state's message and retry button, and which buttons the offer actions
 * show.
 */
package app.address.form

import app.folder5.OfferId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.clickText
import testing.findText
import testing.showContent
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferScreensTest {

    @Test
    fun errorStateShowsTheMessageAndRetries() {
        var retries = 0
        // The retry lambda counts calls, so 1 proves that one tap calls it exactly once.
        val activity = showContent { OfferScreens.ErrorRetryState { retries++ } }
        assert("Er ging iets mis. Probeer het opnieuw." in activity.texts())
        activity.clickText("Opnieuw proberen")
        assertEquals(1, retries)
    }

    @Test
    fun offerActionsShowTheWebsiteButtonOnlyWithATitleAndAddTheShownOffer() {
        val added = mutableListOf<OfferId?>()
        val offer = OfferId("201", null)
        val activity = showContent {
            // A null title hides the website button; showListAdd with isOnList false shows the
            // add-to-list button.
            OfferActions(
                title = null, showToFolder = true, isOnList = false, offerId = offer, showListAdd = true,
                onOpenOfferLink = {}, onAddToList = { added += it }, onNavigateToFolderClicked = {},
            )
        }
        assertNull(activity.findText("Naar website"))
        activity.clickText("Op boodschappenlijst")
        // The add callback receives the same OfferId that was passed as offerId.
        assertEquals(listOf(offer), added)
        // isOnList stays false here, so the on-list label is absent even after the click.
        assertNull(activity.findText("Op je lijst"))
    }
}
