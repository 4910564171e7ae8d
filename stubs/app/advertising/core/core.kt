// Stand-in for app.advertising.core: SdkDefaults.rememberSdkInstance() is foundation's rememberLazyListState();
// w_2 is the shape of a merged lambda.
package app.advertising.core

import androidx.compose.foundation.lazy.LazyListState

// w_2 is the shape of a merged lambda handed to the banner SDK stand-in, which never calls it.
class w_2(val kind: Int)

// SdkDefaults.rememberSdkInstance() = rememberLazyListState() (the library copy app/advertising is kept out;
// the lists that hold their state through it take the served LazyListState).

object SdkDefaults {
    @androidx.compose.runtime.Composable
    fun rememberSdkInstance(): LazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
}
