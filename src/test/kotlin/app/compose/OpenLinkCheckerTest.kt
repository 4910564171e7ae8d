/*
 * Checks that OpenLinkChecker reports assent only when the stored "open_link_assent" flag is true;
 * an absent flag and false both give false.
 */
package app.compose

import androidx.compose.runtime.mutableStateOf
import app.address.form.ContentSlot
import app.config2.SafeRunner
import app.core.LocalStorage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OpenLinkCheckerTest {
    @Test
    fun linksNeedTheStoredAssent() = runBlocking {
        // The SafeRunner lambda ignores both its arguments and returns null.
        val store = LocalStorage(RuntimeEnvironment.getApplication(), SafeRunner { _, _ -> null })
        @Suppress("OPT_IN_USAGE")
        val checker = OpenLinkChecker(store, GlobalScope, ContentSlot(mutableStateOf(null)))
        assertFalse(checker.hasOpenLinkAssent())
        // Written through the same store, so the assertions below need the checker to read the
        // store on each call rather than keep its first answer.
        store.runWith { it.putBoolean("open_link_assent", false) }
        assertFalse(checker.hasOpenLinkAssent())
        store.runWith { it.putBoolean("open_link_assent", true) }
        assertTrue(checker.hasOpenLinkAssent())
    }
}
