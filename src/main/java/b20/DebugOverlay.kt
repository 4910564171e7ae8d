package b20

import adview.AdContainerView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The ad container's debug overlay content (kind 10 of a merged composable lambda, whose class is
 * not in the tree): each entry of the container's debug information on a line.
 */
class f_2(private val container: Any?, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { DebugOverlay(container as AdContainerView) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

@Composable
private fun DebugOverlay(container: AdContainerView) {
    Column(Modifier.background(Color(0xCCFFFFFF))) {
        container.debugInfoHolder.mergeEntries().forEach { (key, value) -> Text("$key: $value") }
    }
}
