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
