// Stand-in: ViewModelStoreOwners.current(composer) = lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current.
package app.lifecycle

object ViewModelStoreOwners {
    @JvmStatic fun current(composer: androidx.compose.runtime.Composer): androidx.lifecycle.ViewModelStoreOwner? {
        val read: @androidx.compose.runtime.Composable () -> androidx.lifecycle.ViewModelStoreOwner? =
            { androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current }
        @Suppress("UNCHECKED_CAST")
        return (read as (androidx.compose.runtime.Composer, Int) -> androidx.lifecycle.ViewModelStoreOwner?)(composer, 0)
    }
}

// LifecycleEffects.lifecycleEffect(key, owner, effect) = lifecycle-runtime-compose's LifecycleResumeEffect: effect runs on
// each resume and its onPauseOrDispose result on the pause (or on leaving); a null owner is the local one.
object LifecycleEffects {
    @androidx.compose.runtime.Composable
    fun lifecycleEffect(
        key: Any?, lifecycleOwner: androidx.lifecycle.LifecycleOwner?,
        effect: androidx.lifecycle.compose.LifecycleResumePauseEffectScope.() -> androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult,
    ) = androidx.lifecycle.compose.LifecycleResumeEffect(
        key, lifecycleOwner = lifecycleOwner ?: androidx.lifecycle.compose.LocalLifecycleOwner.current, effects = effect,
    )
}
