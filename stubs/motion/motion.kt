// Stands for Compose animation easings under the package motion: Easings.standard is FastOutSlowInEasing.
package motion

object Easings {
    val standard: androidx.compose.animation.core.Easing get() = androidx.compose.animation.core.FastOutSlowInEasing
}
