package app.category2

import app.device.ResourceStrings
import app.dnr.WeekFilterViewModel
import app.schedule.week.AisleWeekFormatter
import app.schedule.week.WeekBounds
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WeekScreensTest {

    @Test
    fun theWeekFilterShowsBothWeeksAndReportsTheTappedOne() {
        val events = mutableListOf<String>()
        val navigator = object : Navigator by NavigatorDummy {
            override fun sendMessage(key: String, value: String) { events += "$key=$value" }
            override fun goBack() { events += "back" }
        }
        val formatter = AisleWeekFormatter(ResourceStrings(RuntimeEnvironment.getApplication()))
        showContent { weekScreen(WeekFilterViewModel(navigator, formatter)) }
        val sheet = sheetTexts()
        assert("Deze week" in sheet.map { it.first }) { sheet.map { it.first }.toString() }
        sheet.first { it.first == "Vanaf volgende week" }.second()
        val nextWeek = WeekBounds.nextWeekStart.get(formatter.weekFields.weekOfWeekBasedYear())
        assertEquals(listOf("${MessageKeys.DnrWeekFilterClosed.key}=$nextWeek", "back"), events)
    }

    /** The texts of the sheet's window (a modal sheet is a window of its own) with their nearest click. */
    private fun sheetTexts(): List<Pair<String, () -> Unit>> {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun rootOf(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
        fun walk(node: SemanticsNode, click: (() -> Unit)?): List<Pair<String, () -> Unit>> {
            val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { action ->
                { action(); shadowOf(Looper.getMainLooper()).idle() }
            } ?: click
            val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to (onClick ?: {}) }
            return own + node.children.flatMap { walk(it, onClick) }
        }
        return views.filterIsInstance<View>().mapNotNull(::rootOf).flatMap { walk(it.semanticsOwner.rootSemanticsNode, null) }
    }
}
