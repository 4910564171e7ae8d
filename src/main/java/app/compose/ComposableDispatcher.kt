/*
 * Packs several unrelated two-argument callbacks into one Function2 class and picks one by the
 * constructor's kind, so the meaning of argument depends on kind. For kind 0, argument is a span;
 * FolderGridContent builds it that way with the column count. For kinds 1 to 13, argument is
 * forwarded unchanged as the first parameter of one named composable function. For any other kind,
 * argument is passed with the composer to gk.vb.e, whose result becomes the first value of the
 * u2.w6_2.d call.
 */
package app.compose

import x2.*
import app.theme.labelTextStyle
import nl.alroren.navigation.menu.invokeNavigationDrawerPreview
import nl.alroren.navigation.scaffold.callEmptyTopAppBarPreview
import nl.alroren.navigation.scaffold.callTopAppBarPreview
import nl.alroren.navigation.scaffold.invokeTopSearchBarPreview
import nl.alroren.navigation.splash.invokePreviewOnboardingView
import nl.alroren.navigation.splash.recomposeMigrationView
import nl.alroren.navigation.splash.recomposePreviewMigrationView
import nl.alroren.navigation.splash.recomposePreviewOnboardingAccount
import nl.alroren.navigation.splash.recomposePreviewOnboardingNotification
import nl.alroren.navigation.splash.recomposePreviewOnboardingTracking
import nl.alroren.navigation.splash.recomposePreviewSplashEmpty
import nl.alroren.navigation.splash.recomposePreviewSplashView
import nl.alroren.navigation.splash.recomposeSplashEmptyView
import androidx.compose.runtime.Composer

// Two-argument callbacks selected by kind: the folder grid's item span (0),
// composable restarts that receive the argument (1-13), and a text label for a string resource (others)
class ComposableDispatcher(
    argument: Int,
    kind: Int,
) : Function2<Any?, Any?, Any?> {
    val kind: Int = kind
    val argument: Int = argument

    /**
     * Every cast is unchecked, so an o or o1 of the wrong type for the chosen kind throws
     * ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val defaultSpan = 1
        return when (kind) {
            0 -> {
                val item = o1 as FolderListItem
                // Content inserts span all columns; other items take one cell
                val span = if (item is ContentInsert) argument else defaultSpan
                // Worked example with argument = 3: a ContentInsert gets span 3 and any other item
                // gets 1. The span is wrapped by gk.qe_2.a and then passed to t1.e_2, whose result
                // is returned.
                t1.e_2(gk.qe_2.a(span))
            }
            // For kinds 1 to 13, o must be the Composer and o1 the Int change flags, or the casts
            // throw.
            1 -> invokeNavigationDrawerPreview(argument, o as Composer, o1 as Int)
            2 -> callEmptyTopAppBarPreview(argument, o as Composer, o1 as Int)
            3 -> callTopAppBarPreview(argument, o as Composer, o1 as Int)
            4 -> invokeTopSearchBarPreview(argument, o as Composer, o1 as Int)
            5 -> invokePreviewOnboardingView(argument, o as Composer, o1 as Int)
            6 -> recomposePreviewSplashView(argument, o as Composer, o1 as Int)
            7 -> recomposePreviewSplashEmpty(argument, o as Composer, o1 as Int)
            8 -> recomposeMigrationView(argument, o as Composer, o1 as Int)
            9 -> recomposePreviewMigrationView(argument, o as Composer, o1 as Int)
            10 -> recomposePreviewOnboardingTracking(argument, o as Composer, o1 as Int)
            11 -> recomposePreviewOnboardingAccount(argument, o as Composer, o1 as Int)
            12 -> recomposeSplashEmptyView(argument, o as Composer, o1 as Int)
            13 -> recomposePreviewOnboardingNotification(argument, o as Composer, o1 as Int)
            else -> {
                val composer = o as Composer
                val changed = o1 as Int
                // Only the low two bits are tested. For example, changed = 2 gives shouldRun
                // false, while 0, 1, 3 or 6 give true.
                val shouldRun = (changed and 3) != 2
                val changedBit = 1 and changed
                val composerImpl = composer as Composer
                // When composerImpl.O returns false, the text call is skipped and only R is
                // called.
                if (composerImpl.O(changedBit, shouldRun)) {
                    x2.u_2.a
                    // Apart from the gk.vb.e result, labelTextStyle and the composer, every value
                    // passed here is a fixed literal.
                    u2.w6_2.d(
                        gk.vb.e(composerImpl, argument),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        labelTextStyle,
                        composerImpl,
                        0,
                        0,
                        131070
                    )
                } else {
                    composerImpl.R()
                }
                // This branch always returns Unit, whereas kind 0 returns the t1.e_2 result.
                Unit
            }
        }
    }
}
