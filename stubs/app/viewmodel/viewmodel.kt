// Stand-in for app.viewmodel (a library copy of androidx.lifecycle, kept out): ViewModelOwnerProvider.current is
// lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current.
package app.viewmodel

object ViewModelOwnerProvider {
    val current: androidx.lifecycle.ViewModelStoreOwner?
        @androidx.compose.runtime.Composable get() = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current
}
