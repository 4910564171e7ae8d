package app.home

import androidx.compose.runtime.Composable
import app.address.form.ErrorRetryState
import app.ui6.loader
import nl.alroren.navigation.loading.LoadState

/** The loader while loading, the retry view on an error, else [content] with the loaded value. */
@Composable
fun LoadStateContent(loadState: LoadState<*>, onRetry: () -> Unit, content: @Composable (Any?) -> Unit) {
    when (loadState) {
        LoadState.Loading -> loader()
        is LoadState.Error -> ErrorRetryState(onRetry)
        is LoadState.Loaded -> content(loadState.result)
    }
}
