/*
 * Checks the top app bar with no title: the only text shown is the back label, and its back and
 * favourite actions reach the callbacks they were given. Both buttons are found by their test tags
 * and clicked by invoking their OnClick semantics action directly, then the main looper is idled
 * before the recorded calls are compared.
 */
package nl.alroren.navigation.scaffold

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import nl.galrelor.reclamefolderandroid.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.semanticsNodes
import testing.showContent
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TopAppBarTest {

    @Test
    fun withoutTitleTheBackLabelIsShownAndTheActionsReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        val activity = showContent {
            TopAppBar(
                onBackClick = { calls += "back" },
                actionItems = listOf(ActionItem.Favorite(isSelected = false) { calls += "favorite" }),
            )
        }
        // Only the back label appears, so the favourite action shows no text of its own and no
        // title is drawn.
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.navigate_back)), activity.texts())

        val nodes = activity.semanticsNodes()
        // The click runs through the semantics action, not a touch, so layout and hit areas are
        // not tested here.
        nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "back_button" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "heart_icon_toggle_button" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idling lets any work the clicks posted to the main looper run before the calls are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The order matches the order of the two invocations above, and each click gave exactly
        // one call.
        assertEquals(listOf("back", "favorite"), calls)
    }
}
