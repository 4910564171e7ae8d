/*
 * Checks the paging of the offer list in OffersAndRetailers: an empty list has nothing more to
 * load, and pages are appended until all offers are loaded.
 */
package app.offers

import app.paging.Page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OffersPagingTest {
    @Test
    fun offersPageUntilTheTotalIsLoaded() {
        val empty = OffersAndRetailers()
        assertTrue(empty.offers.isEmpty())
        assertFalse(empty.offers.hasMore())

        // Each page is asked for at the number of offers loaded so far.
        val first = empty.offers.appendPage(Page(3, empty.offers.items.size, listOf("a", "b")))
        // With two of three offers loaded there is more to fetch and a footer is shown; the page
        // holding "c" brings the list to three and the footer goes away.
        assertTrue(first.hasMore())
        assertTrue(first.hasFooter())
        val all = first.appendPage(Page(3, first.items.size, listOf("c")))
        assertEquals(listOf("a", "b", "c"), all.items)
        assertFalse(all.hasFooter())
    }
}
