// Stand-in for the minified package w70 (Koin Compose): c_2.b is currentKoinScope(), the Koin scope
// of the composition.
package w70

import androidx.compose.runtime.Composable
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope

object c_2 {
    @Composable
    fun b(): Scope = currentKoinScope()

    /** b(composer) = the same call as the compiled code makes it, with the composer passed in. */
    @Suppress("UNCHECKED_CAST")
    fun b(composer: androidx.compose.runtime.Composer): Scope {
        val run: @Composable () -> Scope = { currentKoinScope() }
        return (run as (androidx.compose.runtime.Composer, Int) -> Scope)(composer, 0)
    }
}
