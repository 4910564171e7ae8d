// Stand-in for Compose ui's CompositionLocals under the name app.ui5.x1_2: h = LocalDensity,
// k = LocalFontFamilyResolver, n = LocalLayoutDirection.
package app.ui5

object x1_2 {
    @JvmField val h: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.ui.unit.Density> =
        androidx.compose.ui.platform.LocalDensity
    @JvmField val k: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.ui.text.font.FontFamily.Resolver> =
        androidx.compose.ui.platform.LocalFontFamilyResolver
    @JvmField val n: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.ui.unit.LayoutDirection> =
        androidx.compose.ui.platform.LocalLayoutDirection
}
