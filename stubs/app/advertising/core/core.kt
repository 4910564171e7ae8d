// Stand-in for app.advertising.core: androidx.compose.foundation.lazy.LazyItemScope and androidx.compose.foundation.lazy.LazyListScope hand on to androidx.compose.foundation.lazy.
package app.advertising.core

import androidx.compose.foundation.lazy.LazyListState



// w_2 is the shape of a merged lambda handed to the banner SDK stand-in, which never calls it.
class w_2(val kind: Int)

// SdkDefaults.rememberSdkInstance() = rememberLazyListState() and LazyListState = LazyListState (the library
// copy app/advertising is kept out; the lists that hold their state under these names take the served one).

object SdkDefaults {
    @androidx.compose.runtime.Composable
    fun rememberSdkInstance(): LazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
}
