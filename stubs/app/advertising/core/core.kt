// Stand-in for app.advertising.core, a renamed copy of Compose foundation's lazy-list state
// (kept out of the build): the names hand on to androidx.compose.foundation.lazy.
package app.advertising.core

import androidx.compose.foundation.lazy.LazyListState

/** CategoryState = LazyListState. */
typealias CategoryState = LazyListState

typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope

typealias LazyListScope = androidx.compose.foundation.lazy.LazyListScope

// w_2 is the shape of a merged lambda handed to the banner SDK stand-in, which never calls it.
class w_2(val kind: Int)
