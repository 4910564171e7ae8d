// Stands for AppCompat's ContextThemeWrapper as the drawable loader names it (ThemeOverlayContext):
// overrideTheme is the theme it reports, applyConfiguration its applyOverrideConfiguration.
package app.theme

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

class ThemeOverlayContext(base: Context) : androidx.appcompat.view.ContextThemeWrapper(base, 0) {
    var overrideTheme: Resources.Theme? = null

    override fun getTheme(): Resources.Theme = overrideTheme ?: super.getTheme()

    fun applyConfiguration(configuration: Configuration) = applyOverrideConfiguration(configuration)
}
