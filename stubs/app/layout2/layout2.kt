// Stands for Compose animation's EnterExitTransition file under the minified name t0_2, called with its
// $default mask: a = fadeIn(), b = fadeOut() (the mask leaves the animation spec and alpha at their defaults).
package app.layout2

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

object t0_2 {
    fun a(animationSpec: Any?, mask: Int): EnterTransition = fadeIn()
    fun b(animationSpec: Any?, mask: Int): ExitTransition = fadeOut()
}
