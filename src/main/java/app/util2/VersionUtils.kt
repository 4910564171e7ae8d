/*
 * Parses dotted version strings and reads the creation extras a view model store owner supplies.
 */
package app.util2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import core.Version

inline fun String.parseVersion(): Version {
    // Text from the first hyphen on is dropped, so "1.4-beta" gives 1, 4 and a missing patch of 0.
    // A non-numeric part makes toInt throw.
    val list = substringBefore('-').split(".").map { it.toInt() }
    return Version(list.getOrNull(0) ?: 0, list.getOrNull(1) ?: 0, list.getOrNull(2) ?: 0)
}

inline fun viewModelCreationExtras(viewModelStoreOwner: ViewModelStoreOwner) =
    (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty

/** The same extras for the callers that name the file. */
object VersionUtils {
    fun viewModelCreationExtras(viewModelStoreOwner: ViewModelStoreOwner): CreationExtras =
        app.util2.viewModelCreationExtras(viewModelStoreOwner)
}
