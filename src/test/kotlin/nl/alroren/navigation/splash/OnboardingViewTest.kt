package nl.alroren.navigation.splash

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.theme.Theme
import nl.alroren.navigation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnboardingViewTest {

    @Test
    fun acceptAndDeclineReportTheirChoice() {
        val choices = mutableListOf<Boolean>()
        val activity = show { OnboardingAccountView { choices += it } }
        click(activity, activity.getString(R.string.onboarding_account_accept))
        click(activity, activity.getString(R.string.onboarding_account_decline))
        assertEquals(listOf(true, false), choices)
    }

    @Test
    fun withoutADeclineLabelOnlyAcceptIsOffered() {
        val activity = show {
            OnboardingView(
                icon = R.drawable.forced_update,
                title = R.string.forced_update_title,
                description = R.string.forced_update_description,
                accept = R.string.forced_update_button,
                onChoice = {},
            )
        }
        assertNull(find(activity, activity.getString(R.string.onboarding_account_decline)))
        assertEquals(1, nodes(activity).count { SemanticsActions.OnClick in it.config })
    }

    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Theme(useDarkTheme = true, content = content) }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun rootOf(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
        val root = rootOf(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root)
    }

    private fun find(activity: ComponentActivity, text: String): SemanticsNode? = nodes(activity).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    private fun click(activity: ComponentActivity, text: String) {
        find(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
