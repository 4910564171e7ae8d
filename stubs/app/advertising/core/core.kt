// Stand-in for app.advertising.core: LazyItemScope and LazyListScope hand on to androidx.compose.foundation.lazy.
package app.advertising.core

typealias LazyItemScope = androidx.compose.foundation.lazy.LazyItemScope

typealias LazyListScope = androidx.compose.foundation.lazy.LazyListScope

// w_2 is the shape of a merged lambda handed to the banner SDK stand-in, which never calls it.
class w_2(val kind: Int)

// SdkDefaults.rememberSdkInstance() = rememberLazyListState() and CategoryState = LazyListState (the library
// copy app/advertising is kept out; the lists that hold their state under these names take the served one).
typealias CategoryState = androidx.compose.foundation.lazy.LazyListState

object SdkDefaults {
    @androidx.compose.runtime.Composable
    fun rememberSdkInstance(): CategoryState = androidx.compose.foundation.lazy.rememberLazyListState()
}
