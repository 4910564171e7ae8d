package app.util2

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import be.pellatix.advertising.banner.nativerenderer.Color
import kotlin.reflect.KClass
import org.koin.core.scope.Scope

/**
 * Picks the dark or light variant of [color] for the current night mode.
 * Values that cannot be parsed fall back to gray.
 */
@Composable
fun resolveColor(color: Color): ComposeColor {
    // Masking with UI_MODE_NIGHT_MASK drops the other uiMode bits, so only the night flag decides
    // between dark and light.
    val nightMode = LocalConfiguration.current.uiMode and
            Configuration.UI_MODE_NIGHT_MASK
    val colorInt = try {
        android.graphics.Color.parseColor(
            if (nightMode == Configuration.UI_MODE_NIGHT_YES) color.dark else color.light
        )
    } catch (e: IllegalArgumentException) {
        // parseColor throws IllegalArgumentException on an unrecognised color string, so a bad
        // value renders gray instead of failing composition.
        android.graphics.Color.GRAY
    }
    return ComposeColor(colorInt)
}

/**
 * Returns the [vmClass] ViewModel held in [viewModelStore], created by a factory bound to [scope].
 */
fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    extras: CreationExtras,
    scope: Scope,
    parameters: Function0<*>?,
): T {
    val provider = r80.b_2(vmClass, scope, parameters)
    // The provider returns the instance already held in the store for this class and asks the
    // factory only when none exists.
    val viewModelProvider = ViewModelProvider.create(viewModelStore, provider, extras)
    vmClass.qualifiedName
    return viewModelProvider[vmClass]
}

/** The renderers call [resolveColor] under this name too. */
object ComposeColorUtils {
    @Composable
    fun resolveColor(color: Color): ComposeColor = app.util2.resolveColor(color)

    /** The offer screens resolve their view model under this name too ([app.util2.resolveViewModel]). */
    fun <T : ViewModel> resolveViewModel(vmClass: KClass<T>, viewModelStore: ViewModelStore, extras: CreationExtras, scope: Scope, parameters: Function0<*>?): T =
        app.util2.resolveViewModel(vmClass, viewModelStore, extras, scope, parameters)
}

/** The template colour for the current night mode, as the label components name [resolveColor]. */
@Composable
fun Color.asThemedComposeColor(): ComposeColor = resolveColor(this)

/** The same colour, as the lead form components name it. */
@Composable
fun Color.rememberComposeColor(): ComposeColor = resolveColor(this)
