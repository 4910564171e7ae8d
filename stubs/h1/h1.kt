// Stands for Compose animation's AnimatedVisibility file (minified h1.f0_2): b = AnimatedVisibility(visible,
// modifier, enter, exit, label, content) called with the caller's composer and the $changed/$default flags
// that the Compose compiler added (default bits: 1 modifier, 2 enter, 3 exit, 4 label).
package h1

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.util2.inComposer

object f0_2 {
    @Suppress("UNCHECKED_CAST")
    fun b(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = inComposer(composer) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        AnimatedVisibility(
            visible = visible,
            modifier = if (given(1) && modifier != null) modifier else Modifier,
            enter = if (given(2) && enter != null) enter else fadeIn() + expandIn(),
            exit = if (given(3) && exit != null) exit else shrinkOut() + fadeOut(),
            label = if (given(4) && label != null) label else "AnimatedVisibility",
        ) {
            (content as Function3<AnimatedVisibilityScope, Composer, Int, Any?>)(this, currentComposer, 0)
        }
    }
}
