/*
 * Routes the system back press to the Home bottom-nav tab through AppUiController. Each press
 * launches a coroutine in the composition's scope that waits until the lifecycle is at least
 * STARTED, switches tabs once, and on any exception logs it and shows an error snack bar.
 */
package nl.alroren.navigation.routes

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.folder5.ErrorState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.navigation.scaffold.AppUiController
import logging.Logger2

@Composable
fun BackToHomeHandler(
    navController: AppUiController
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The message is resolved here because stringResource is composable and cannot be called
    // inside the back callback or the coroutine.
    val errorMessage = stringResource(R.string.generic_error_page)

    // A back press switches to the Home tab once the lifecycle is at least STARTED
    BackHandler(enabled = true) {
        scope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                try {
                    navController.onNavBarSelectionChanged(BottomNavScreen.Home, lifecycleOwner)
                } catch (e: Exception) {
                    Logger2.instance.error(e, "Back to Home navigation failed")
                    navController.handleSnackBarAction(ErrorState(errorMessage))
                }
                // Cancelling the launched job ends repeatOnLifecycle; without it the block would
                // run again each time the lifecycle came back to STARTED.
                this@launch.cancel()
            }
        }
    }
}
