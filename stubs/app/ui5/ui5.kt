// Stand-in for Compose ui's CompositionLocals under the name app.ui5.x1_2: h = LocalDensity,
// k = LocalFontFamilyResolver, n = LocalLayoutDirection.
package app.ui5

import androidx.compose.ui.platform.testTag

object x1_2 {
    @JvmField val h: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.ui.unit.Density> =
        androidx.compose.ui.platform.LocalDensity
    @JvmField val k: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.ui.text.font.FontFamily.Resolver> =
        androidx.compose.ui.platform.LocalFontFamilyResolver
    @JvmField val n: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.ui.unit.LayoutDirection> =
        androidx.compose.ui.platform.LocalLayoutDirection
}

// InspectionLocals.inspectionMode = Compose ui's LocalInspectionMode; TagModifiers.testTag = Modifier.testTag.
object InspectionLocals {
    @JvmField val inspectionMode: androidx.compose.runtime.ProvidableCompositionLocal<Boolean> = androidx.compose.ui.platform.LocalInspectionMode
}

object TagModifiers {
    @JvmStatic fun testTag(modifier: androidx.compose.ui.Modifier, tag: String): androidx.compose.ui.Modifier =
        modifier.testTag(tag)
}

// x1_2.e = Compose ui's LocalClipboardManager (the field before LocalDensity's h in the minified order).
val x1_2.e: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.ui.platform.ClipboardManager>
    get() = androidx.compose.ui.platform.LocalClipboardManager
