/*
 * Tests the onboarding views: the account prompt reports true for accept and false for decline,
 * and a view given no decline label offers a single clickable choice. Each view is shown inside
 * Theme in an activity; buttons are found and pressed by their text, and clickable nodes are
 * counted through semantics.
 */
package nl.alroren.navigation.splash

import androidx.compose.ui.semantics.SemanticsActions
import app.theme.Theme
import nl.alroren.navigation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.clickText
import testing.findText
import testing.semanticsNodes
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingViewTest {

    @Test
    fun acceptAndDeclineReportTheirChoice() {
        val choices = mutableListOf<Boolean>()
        // The dark theme is used here; the second test uses the default.
        val activity = showContent { Theme(useDarkTheme = true) { OnboardingAccountView { choices += it } } }
        activity.clickText(activity.getString(R.string.onboarding_account_accept))
        activity.clickText(activity.getString(R.string.onboarding_account_decline))
        // The two choices arrive in click order: true from accept, then false from decline.
        assertEquals(listOf(true, false), choices)
    }

    @Test
    fun withoutADeclineLabelOnlyAcceptIsOffered() {
        val activity = showContent {
            Theme {
                OnboardingView(
                    icon = R.drawable.forced_update,
                    title = R.string.forced_update_title,
                    description = R.string.forced_update_description,
                    accept = R.string.forced_update_button,
                    onChoice = {},
                )
            }
        }
        // No decline label is passed in, so no decline text may appear.
        assertNull(activity.findText(activity.getString(R.string.onboarding_account_decline)))
        // Exactly one node can be clicked, so the view adds no other button in place of the
        // decline.
        assertEquals(1, activity.semanticsNodes().count { SemanticsActions.OnClick in it.config })
    }
}
