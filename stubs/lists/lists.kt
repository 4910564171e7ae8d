// Stand-in for the package lists: Compose lazy-list names. ItemScope = LazyItemScope.
package lists

typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope
