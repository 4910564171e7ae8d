// Stand-in for Compose runtime's composable lambdas as app.compose names them (the f3 stand-ins again).
package app.compose

import kotlin.jvm.functions.Function3

// ComposableLambda(key, block, tracked) builds a Compose ComposableLambda, as f3.e_2;
// ComposableLambdas.remember/rememberLambda(key, block, composer) = rememberComposableLambda, as f3.f_2.e.
fun ComposableLambda(key: Int, block: Any, tracked: Boolean): androidx.compose.runtime.internal.ComposableLambda = f3.e_2(key, block, tracked)
object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: androidx.compose.runtime.Composer) = f3.f_2.e(key, block, composer)
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: androidx.compose.runtime.Composer) = f3.f_2.e(key, block, composer)
    /**
     * The lambda as the composable function type the caller needs (a lazy item's content). A Kotlin
     * cast to a function type checks the arity by the first FunctionN the object implements, which
     * for a ComposableLambda is always 2, so the cast is left unchecked here.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> content(lambda: androidx.compose.runtime.internal.ComposableLambda): T = lambda as T
}

