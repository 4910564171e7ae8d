package app.config2

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
        assertEquals(5, logger.logTrace("t") { 5 })
    }
}
