// Stand-in for the minified package m4: Compose ui platform; d2_2.j(modifier, tag) = Modifier.testTag.
package m4

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

object d2_2 {
    fun j(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
