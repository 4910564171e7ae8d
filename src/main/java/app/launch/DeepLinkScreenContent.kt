/*
 * Kind 0 is a Compose body. It reads the activity's deepLink and isHomeScreen as state and passes
 * them, with a remembered back action, to AppNavHost. Any other kind ignores its arguments and
 * returns the activity, serving as a Koin definition.
 */
package app.launch

import androidx.compose.runtime.Composer

import app.actions.MainActivityAction

import nl.alroren.androidapp.MainActivity
import nl.alroren.androidapp.navigation.DeepLink

/**
 * Kind 0 renders the navigation host for the activity's current deep link;
 * any other kind is the Koin definition that returns the activity itself.
 */
class DeepLinkScreenContent(val activity: MainActivity, val kind: Int) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = first as Composer
                val changed = second as Int
                // When the low two bits of changed equal 2 (for example changed = 2), the first
                // argument is false and the composer may skip the body. Any other value, such as 0
                // or 1, forces it to run.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val deepLinkState = androidx.compose.runtime.d_2.b(activity.deepLink, composer)
                    val homeScreenState = androidx.compose.runtime.d_2.b(activity.isHomeScreen, composer)
                    // A null current link falls back to DeepLink.Home, so the host always gets a
                    // destination.
                    val link = deepLinkState.value as DeepLink? ?: DeepLink.Home
                    val isHomeScreen = homeScreenState.value as Boolean
                    val activityChanged = composer.changedInstance(activity)
                    // Remembered back handler, recreated only when the activity instance changes
                    var onBack = composer.rememberedValue()
                    // Composer.Empty means nothing was stored yet, which is the case on first
                    // composition.
                    if (activityChanged || onBack === Composer.Empty) {
                        onBack = MainActivityAction(activity, 3)
                        composer.updateRememberedValue(onBack)
                    }
                    // The cast requires MainActivityAction to implement () -> Unit, otherwise it
                    // throws here.
                    AppNavHost(link, isHomeScreen, null, null, onBack as () -> Unit, composer, 0)
                } else {
                    // Skipping leaves the previously composed output of this group in place.
                    composer.skipToGroupEnd()
                }
                // Kind 0 has no useful result; its work is done through the composer.
                return Unit
            }
            else -> {
                return activity
            }
        }
    }
}
