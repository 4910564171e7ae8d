// Stand-in: ViewModelOwnerProvider is lifecycle-viewmodel-compose's LocalViewModelStoreOwner (its .current is the owner or null).
package app.viewmodel

typealias ViewModelOwnerProvider = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
