/*
 * Static helpers: one logs an assertion failure through a logger built from the shared provider,
 * the other builds and caches a back-arrow vector icon.
 */
package norrelia

import script.builtin.x1_2
import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.w_2
import com.criteo.publisher.z_2
import hi.h_2
import hi.i_2
import androidx.compose.ui.graphics.SolidColor
import app.color.y_2
import y3.e_2
import androidx.compose.ui.graphics.vector.ImageVector

abstract class SdkUtils {
    companion object {
        /**
         * Builds a fresh logger from the provider's factory on every call and logs the throwable
         * with an assertion message.
         */
        fun reportAssertion(t: Throwable) {
            val provider = z_2.q()
            val loggerFactory = provider.r(i_2::class.java, w_2(provider, 17)) as i_2
            val logger = h_2(SdkUtils::class.java, loggerFactory.a)
            logger.c(LogMessage("Assertion failed", "onAssertFailed", 6, t))
            // Looked up for its side effects on the provider only.
            z_2.q().x()
        }

        /**
         * The first call builds the icon and stores it; later calls return that same instance.
         */
        fun getArrowBackIcon(): ImageVector {
            arrowBackIcon?.let {
                return it
            }

            val builder = e_2(
                name = "AutoMirrored.Outlined.ArrowBack",
                defaultWidth = 24f,
                defaultHeight = 24f,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true
            )
            val fill = SolidColor(y_2.b)
            // Left-pointing arrow inside the 24x24 viewport.
            val pathBuilder = x1_2(4).apply {
                r(20.0f, 11.0f)
                n(7.83f)
                q(5.59f, -5.59f)
                p(12.0f, 4.0f)
                q(-8.0f, 8.0f)
                q(8.0f, 8.0f)
                q(1.41f, -1.41f)
                p(7.83f, 13.0f)
                n(20.0f)
                x(-2.0f)
                i()
            }
            e_2.b(builder, pathBuilder.b, 0, fill, 1.0f, 2, 1.0f)

            return builder.c().also {
                arrowBackIcon = it
            }
        }

        /**
         * Cache filled by getArrowBackIcon; null until the first call.
         */
        private var arrowBackIcon: ImageVector? = null
    }
}
