package app.util2

import androidx.compose.runtime.Composable
import app.layout.Callbacks
import app.navigation.NavigationEffect

/** The screens' lifecycle hook under the name they call it by. */
object NavViewStateEffects {
    /** Starts [viewStateObserver] while the screen is resumed and stops it otherwise (see [NavigationEffect]). */
    @Composable
    fun observeViewState(viewStateObserver: Callbacks) = NavigationEffect(viewStateObserver)
}
