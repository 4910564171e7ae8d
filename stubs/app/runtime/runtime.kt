// Stand-in: composable-lambda names of the Compose runtime under the package app.runtime.
package app.runtime

// ComposableLambda = Compose's ComposableLambda (ComposableLambda(key, block, tracked) builds one, as f3.e_2);
// ComposableLambdas.remember/rememberLambda(key, block, composer) = rememberComposableLambda, as f3.f_2.e.
typealias ComposableLambda = androidx.compose.runtime.internal.ComposableLambda
fun ComposableLambda(key: Int, block: Any, tracked: Boolean): androidx.compose.runtime.internal.ComposableLambda = f3.e_2(key, block, tracked)
object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: androidx.compose.runtime.Composer) = f3.f_2.e(key, block, composer)
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: androidx.compose.runtime.Composer) = f3.f_2.e(key, block, composer)
}

// Composer and ControlledComposition are the Compose runtime's.
typealias Composer = androidx.compose.runtime.Composer
typealias ControlledComposition = androidx.compose.runtime.ControlledComposition
