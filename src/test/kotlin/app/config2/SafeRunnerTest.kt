/*
 * Tests SafeRunner used as a Logger2, whose reporting lambda here collects each throwable and
 * message pair into reported. A tagged failure in logWith is wrapped and turned into null.
 * logError passes its arguments through unchanged. A cancelled block is neither caught nor
 * reported.
 */
package app.config2

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SafeRunnerTest {
    private val reported = mutableListOf<Pair<Any?, Any?>>()
    private val logger: Logger2 = SafeRunner { t, m -> reported += t to m }

    @Test
    fun aTaggedFailureIsWrappedAndReturnsNull() = runBlocking {
        val cause = IllegalStateException("x")
        assertNull(logger.logWith("load") { throw cause })
        // Exactly one report is expected: an Error whose message is the tag, whose cause is the
        // original exception, and with a null message.
        val (error, message) = reported.single()
        assertEquals("load", (error as Error).message)
        assertSame(cause, error.cause)
        assertNull(message)
    }

    @Test
    fun anUntaggedErrorIsReportedAsItIs() {
        val cause = RuntimeException("y")
        logger.logError(cause, message = "detail")
        assertEquals(listOf<Pair<Any?, Any?>>(cause to "detail"), reported)
        // logTrace hands back its block's result, here 5.
        assertEquals(5, logger.logTrace("t") { 5 })
    }

    /** A block whose coroutine is cancelled ends the coroutine: nothing is reported and the code after it never runs. */
    @Test
    fun aCancelledBlockIsNotCaught() = runBlocking {
        var after = false
        val job = launch { logger.logWith("load") { awaitCancellation() }; after = true }
        // yield lets the launched coroutine start and suspend in awaitCancellation before it is
        // cancelled.
        yield()
        job.cancelAndJoin()
        assertFalse(after)
        assertEquals(emptyList<Pair<Any?, Any?>>(), reported)
    }
}
