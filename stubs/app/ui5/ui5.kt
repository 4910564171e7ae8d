// Stand-in for Compose ui's CompositionLocals under the name app.ui5.x1_2 (its e below); and the ad
// container's debug overlay view (DebugComposeView, a Compose view showing a composable lambda).
package app.ui5

import androidx.compose.ui.platform.testTag

object x1_2 {
}

// InspectionLocals.inspectionMode = Compose ui's LocalInspectionMode; TagModifiers.testTag = Modifier.testTag.
object InspectionLocals {
    @JvmField val inspectionMode: androidx.compose.runtime.ProvidableCompositionLocal<Boolean> = androidx.compose.ui.platform.LocalInspectionMode
}

object TagModifiers {
    @JvmStatic fun testTag(modifier: androidx.compose.ui.Modifier, tag: String): androidx.compose.ui.Modifier =
        modifier.testTag(tag)
}

// x1_2.e = Compose ui's LocalClipboardManager.
val x1_2.e: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.ui.platform.ClipboardManager>
    get() = androidx.compose.ui.platform.LocalClipboardManager

/** The ad container's debug overlay view: a Compose view whose content is a composable lambda. */
class DebugComposeView(context: android.content.Context) : androidx.compose.ui.platform.AbstractComposeView(context) {
    private val content = androidx.compose.runtime.mutableStateOf<androidx.compose.runtime.internal.ComposableLambda?>(null)

    fun setContent(content: androidx.compose.runtime.internal.ComposableLambda) {
        this.content.value = content
    }

    @androidx.compose.runtime.Composable
    override fun Content() {
        content.value?.invoke(androidx.compose.runtime.currentComposer, 0)
    }
}

// d2_2.j(modifier, tag) = Modifier.testTag (the m4 stand-in's d2_2).
typealias d2_2 = m4.d2_2
