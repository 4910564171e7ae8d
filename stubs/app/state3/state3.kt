// Stand-in: Effects.launchedEffect(key, block, composer) = Compose runtime's LaunchedEffect(key, block).
package app.state3

/**
 * Calls LaunchedEffect(key, block) in the given composer with changed 0.
 */
object Effects {
    @JvmStatic fun launchedEffect(key: Any?, block: Function2<*, *, *>, composer: androidx.compose.runtime.Composer) {
        @Suppress("UNCHECKED_CAST")
        val effect = block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        val run: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.runtime.LaunchedEffect(key, effect) }
        @Suppress("UNCHECKED_CAST")
        (run as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}
