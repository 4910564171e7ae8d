/*
 * Checks DismissalStore over LocalStorage. A reminder is stale until dismissed, and a dismissal
 * keeps it fresh for the current month while storing today's date. formatRelativeTime names today
 * or a full date from the stored shown time. Each test clears storage first, so no value left by
 * another test is read. Raw values written through storage.runWith stand for earlier times.
 */
package app.logging2

import app.config2.SafeRunner
import app.core.LocalStorage
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Duration.Companion.days
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DismissalStoreTest {
    private val storage = LocalStorage(RuntimeEnvironment.getApplication(), SafeRunner { _, _ -> })
    private val store = DismissalStore(storage)

    @Test
    fun dismissingMakesTheReminderFreshForThisMonthOnly() = runBlocking {
        storage.clear()
        // With nothing stored, the reminder counts as stale.
        assertTrue(store.isStale(Reminder.SHOPPING_LISTS))

        store.dismiss(Reminder.SHOPPING_LISTS)

        assertFalse(store.isStale(Reminder.SHOPPING_LISTS))
        // Dismissing one reminder leaves the other stale: dismissals are kept per reminder.
        assertTrue(store.isStale(Reminder.LOYALTY_CARDS))
        assertEquals(Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date, store.getDismissedDate(Reminder.SHOPPING_LISTS))

        // An instant 62 days back under the dismissal key must fall in an earlier month, so the
        // reminder is stale again.
        storage.runWith { it.putString("SHOPPING_LISTS_dismissed", (Clock.System.now() - 62.days).toString()) }
        assertTrue(store.isStale(Reminder.SHOPPING_LISTS))
    }

    @Test
    fun relativeTimeNamesTodayYesterdayOrTheDate() = runBlocking {
        storage.clear()
        // A reminder never shown gives an empty text.
        assertEquals("", store.formatRelativeTime(Reminder.LOYALTY_CARDS))

        store.markShown(Reminder.LOYALTY_CARDS)
        // markShown stores the current time, which formats as today followed by hours and minutes.
        assertTrue(store.formatRelativeTime(Reminder.LOYALTY_CARDS).matches(Regex("vandaag om \\d\\d:\\d\\d")))

        val longAgo = kotlinx.datetime.Instant.parse("2020-03-04T10:15:00Z")
        // An old shown time written straight under the reminder's key is expected as the date plus
        // formatTime's time.
        storage.runWith { it.putString("LOYALTY_CARDS", longAgo.toString()) }
        assertEquals("op 04-03-2020 om ${DismissalStore.formatTime(longAgo)}", store.formatRelativeTime(Reminder.LOYALTY_CARDS))
    }
}
