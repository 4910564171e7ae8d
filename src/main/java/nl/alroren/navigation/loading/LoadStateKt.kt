package nl.alroren.navigation.loading

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.theme.currentTheme
import app.address.form.ErrorRetryState
import app.ui6.loader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

fun <T, R> Result<T>?.mapLoadState(loadingState: R? = null, successMapper: (T) -> R): LoadState<R> {
  if (this == null) {
    // A null Result means not yet loaded; a non-null loadingState is shown as Loaded instead of
    // Loading.
    return loadingState?.let { loadstate -> LoadState.Loaded(loadstate) } ?: LoadState.Loading
  }
  return try {
    // getOrThrow rethrows a failed Result's exception, so that and a throwing mapper both become
    // Error.
    LoadState.Loaded(successMapper(this.getOrThrow()))
  } catch (e: Exception) {
    LoadState.Error(e)
  }
}

fun <T> LoadState<T>.getOrNull(): T? = (this as? LoadState.Loaded<T>)?.result

@Composable
fun <T> RenderSate(state: LoadState<T>, composable: @Composable () -> Unit) {
  when (state) {
    is LoadState.Loading -> loader(Modifier.background(currentTheme().colors.background, RectangleShape))
    is LoadState.Error -> ErrorRetryState { state.onRetry() }
    is LoadState.Loaded -> {
      // The loaded value is not passed in; composable must read it itself.
      composable()
    }
  }
}

suspend fun <T> wrapError(block: suspend () -> LoadState<T>): LoadState<T> {
  return try {
    block()
  } catch (e: Exception) {
    Logger.error(e, "caught in wrapError")
    // Errors built here keep the default no-op onRetry.
    return LoadState.Error(e)
  }
}

// Starts in Loading and is replaced by the loader's result once it completes in the view model's scope.
fun <T> ViewModel.loadStateFlowOf(
  loader: suspend () -> LoadState<T>
): StateFlow<LoadState<T>> = MutableStateFlow<LoadState<T>>(LoadState.Loading).apply {
  viewModelScope.launch { this@apply.value = wrapError(loader) }
}

/** [RenderSate] of this state. */
@Composable
@JvmName("renderState")
fun <T> LoadState<T>.RenderSate(composable: @Composable () -> Unit) = RenderSate(this, composable)

/** A load state of any result, for the screens that name the state without its result type. */
typealias AnyLoadState = LoadState<*>
