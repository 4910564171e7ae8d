// Stand-in for the minified package t4: Compose ui semantics.
// u_2.b(modifier, mergeDescendants, properties) = Modifier.semantics.
package t4

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

object u_2 {
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}

