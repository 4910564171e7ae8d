// Stands for Compose UI text's androidx.compose.ui.text.font members (minified): FontWeight.a(other) =
// compareTo, FontWeight.d = the weight from which Android draws a bold typeface (W600).
package a5

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily

fun FontWeight.a(other: FontWeight): Int = compareTo(other)

val FontWeight.Companion.d: FontWeight get() = FontWeight.W600
// z_2(loader, interceptor) = the FontFamily.Resolver built from e_2 (the Android font loader of a context) and g_2 (the
// font-weight-adjustment interceptor): createFontFamilyResolver(context), which applies the
// context's adjustment itself. r0_2.a.a(context) = the configuration's fontWeightAdjustment (API 31).
class e_2(val context: android.content.Context)
class g_2(val fontWeightAdjustment: Int)
fun z_2(loader: e_2, interceptor: g_2): FontFamily.Resolver = androidx.compose.ui.text.font.createFontFamilyResolver(loader.context)
object r0_2 {
    object a {
        @android.annotation.SuppressLint("NewApi")
        fun a(context: android.content.Context): Int = context.resources.configuration.fontWeightAdjustment
    }
}

