/*
 * Checks that setTag and deleteTag on a fresh OneSignalManager wait for SDK set-up: with nothing
 * initialised, both coroutines are still active after a yield. UNDISPATCHED runs each body at once
 * up to its first suspension. Both jobs are cancelled at the end so runBlocking can return.
 */
package app.core

import app.build.BuildInfo
import app.build.BuildType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OneSignalManagerTest {
    @Test
    fun tagsWaitUntilTheSdkIsSetUp() = runBlocking {
        val manager = OneSignalManager(BuildInfo(BuildType.Release, "7.3.9"))
        val setTag = launch(start = CoroutineStart.UNDISPATCHED) { manager.setTag("is_logged_in", "true") }
        val removeTag = launch(start = CoroutineStart.UNDISPATCHED) { manager.deleteTag("test_group") }
        yield()
        assertTrue(setTag.isActive && removeTag.isActive)
        setTag.cancel()
        removeTag.cancel()
    }
}
