// Kept out of the build (see README): the cases of app.di.ModuleDefinitions (ModuleDefinitions.kt) that do not
// compile, moved here unchanged: 0 to 4 are no Koin definitions (a pager state saver, a consent page call and three
// composable lambdas that only the kept-out PageCountItem reaches), 19 builds app.build.BuildEnvironment, which
// exists nowhere.
package app.di

import android.content.Context
import app.ads.compose.SearchContent
import app.build.BuildEnvironment
import app.build.BuildType
import app.config2.Logger2
import app.ui2.ArrowForwardIconKt
import analytics.FirebaseTracker
import analytics.TrackingService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import androidx.compose.runtime.Composer
import material.IconComposables
import providers.ProviderLambdas
import reporting.SafeCall
import snapshot.ComposeUpdater
import org.koin.core.scope.Scope

internal fun ModuleDefinitions.keptOutCases(p1: Any?, p2: Any?): Any? = when (index) {
    0 -> {
        // Saves the pager position together with the device type ordinal.
        val state = p2 as PageCountItem
        // A failed lookup yields null, and MOBILE is saved instead. The list order (page,
        // offset fraction, page count, type ordinal) must match the order the restore side
        // reads, and the ordinal changes if BuildType entries are reordered.
        val deviceType = SafeCall.tryOrNull("Failed to call block", ProviderLambdas(7)) as BuildType?
        listOf(
            state.scrollPosition.currentPage,
            state.scrollPosition.currentPageOffsetFraction,
            state.getPageCount(),
            (deviceType ?: BuildType.MOBILE).ordinal
        )
    }
    1 -> {
        WebViewActivity.g(
            p1 as String,
            p2 as Map<String, String>
        )
    }
    2 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        // The second flag is false only when the low two bits of changed equal 2, e.g. changed
        // = 6 gives 6 and 3 = 2.
        if (!(composer as Composer).shouldExecute(changed and 1, (changed and 3) != 2)) {
            composer.skipToGroupEnd()
        }
        Unit
    }
    3 -> {
        val composer = p1 as Composer
        val changed = p2 as Int
        // Same check as case 2; the icon is emitted only when the composer does not skip the
        // group.
        if ((composer as Composer).shouldExecute(changed and 1, (changed and 3) != 2)) {
            IconComposables.icon(ArrowForwardIconKt.getArrowForward(), null, null, 0L, composer, 48, 12)
        } else {
            composer.skipToGroupEnd()
        }
        Unit
    }
    4 -> {
        // The caller's flags are not passed on; the content always receives
        // updateChangedFlags(1).
        SearchContent.render(p1 as Composer, ComposeUpdater.updateChangedFlags(1))
        Unit
    }
    19 -> {
        BuildEnvironment
    }
    else -> null
}
