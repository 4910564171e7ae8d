// Stands for Compose foundation lazy lists: lists.ItemScope = LazyItemScope.
package lists

typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope
