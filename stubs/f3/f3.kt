// Stand-in for the minified package f3: Compose runtime composable lambdas
// (androidx.compose.runtime.internal).
package f3

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** e_2(key, block, tracked) = the ComposableLambdaImpl constructor, reached through composableLambdaInstance. */
fun e_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

/** f_2.e(key, block, composer) = rememberComposableLambda(key, tracked = true, block) in the caller's composer. */
object f_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(key: Int, block: Any, composer: androidx.compose.runtime.Composer): ComposableLambda {
        var result: ComposableLambda? = null
        val run: @androidx.compose.runtime.Composable () -> Unit = { result = androidx.compose.runtime.internal.rememberComposableLambda(key, true, block) }
        (run as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
        return result!!
    }
}
