// Stand-in for the minified package m4: Compose ui platform; d2_2.j(modifier, tag) = Modifier.testTag.
package m4

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

object d2_2 {
    fun j(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}

// o_2 is the shape of the ui-platform receiver of a text range request (a(request)); nothing in the build constructs it.
abstract class o_2 { abstract fun a(request: Any) }
