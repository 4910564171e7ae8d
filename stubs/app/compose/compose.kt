// Stand-in: Function3 is Kotlin's Function3 (a composable lambda with one argument: the argument, the
// composer and $changed), as in the iy stand-in.
package app.compose

import androidx.compose.runtime.DisposableEffectScope
import kotlin.jvm.functions.Function3


// androidx.compose.runtime.internal.ComposableLambda = Compose's ComposableLambda (ComposableLambda(key, block, tracked) builds one, as androidx.compose.runtime.internal.ComposableLambda);
// ComposableLambdas.remember/rememberLambda(key, block, composer) = rememberComposableLambda, as f3.f_2.e.
fun ComposableLambda(key: Int, block: Any, tracked: Boolean): androidx.compose.runtime.internal.ComposableLambda = f3.e_2(key, block, tracked)
object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: androidx.compose.runtime.Composer) = f3.f_2.e(key, block, composer)
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: androidx.compose.runtime.Composer) = f3.f_2.e(key, block, composer)
    /**
     * The lambda as the composable function type the caller needs (a lazy item's content). A Kotlin
     * cast to a function type checks the arity by the first FunctionN the object implements, which
     * for a androidx.compose.runtime.internal.ComposableLambda is always 2, so the cast is left unchecked here.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> content(lambda: androidx.compose.runtime.internal.ComposableLambda): T = lambda as T
}

// DisposableEffectScope is Compose runtime's DisposableEffectScope.
