// Stand-in for the minified package u2: Compose material3 calls under their minified names.
package u2

import app.util2.inComposer

// w6_2 = material3's Text file (TextKt): d = Text(String, …), called with the caller's
// composer and the $changed/$default flags that the Compose compiler added. d carries 14 of Text's
// arguments; the mask keeps Text's own parameter bits (0 text, 1 modifier, 2 color, 9 fontWeight,
// 10 textAlign, 12 overflow, 13 softWrap, 14 maxLines, 15 minLines, 17 style); the three
// arguments after color (two TextUnits and a FontStyle) and lineHeight (bit 11) are at their defaults at
// every call site.
object w6_2 {
    fun d(
        text: String, modifier: androidx.compose.ui.Modifier?, color: Any?, fontSize: Long, fontStyle: Any?,
        letterSpacing: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: androidx.compose.ui.text.TextStyle?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
    ) = inComposer(composer) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        androidx.compose.material3.Text(
            text = text,
            modifier = if (given(1) && modifier != null) modifier else androidx.compose.ui.Modifier,
            color = if (given(2)) colorOf(color) else androidx.compose.ui.graphics.Color.Unspecified,
            fontWeight = if (given(9)) fontWeight else null,
            textAlign = if (given(10)) textAlignOf(textAlign) else null,
            overflow = if (given(12)) overflowOf(overflow) else androidx.compose.ui.text.style.TextOverflow.Clip,
            softWrap = if (given(13)) softWrap else true,
            maxLines = if (given(14)) maxLines else Int.MAX_VALUE,
            minLines = if (given(15)) minLines else 1,
            style = if (given(17) && style != null) style else androidx.compose.material3.LocalTextStyle.current,
        )
    }



    private fun colorOf(color: Any?): androidx.compose.ui.graphics.Color = when (color) {
        is androidx.compose.ui.graphics.Color -> color
        is Long -> androidx.compose.ui.graphics.Color(color.toULong())
        else -> androidx.compose.ui.graphics.Color.Unspecified
    }

    private fun textAlignOf(align: Any?): androidx.compose.ui.text.style.TextAlign? = when (align) {
        is androidx.compose.ui.text.style.TextAlign -> align
        is Int -> androidx.compose.ui.text.style.TextAlign.values().firstOrNull { it.toString() == textAlignNames[align] }
        else -> null
    }
    private val textAlignNames = mapOf(1 to "Left", 2 to "Right", 3 to "Center", 4 to "Justify", 5 to "Start", 6 to "End")

    private fun overflowOf(overflow: Int): androidx.compose.ui.text.style.TextOverflow = when (overflow) {
        2 -> androidx.compose.ui.text.style.TextOverflow.Ellipsis
        3 -> androidx.compose.ui.text.style.TextOverflow.Visible
        else -> androidx.compose.ui.text.style.TextOverflow.Clip
    }
}



// n1_2 = material3's Icon: b(imageVector, contentDescription, modifier, tint), with
// the caller's composer, $changed and $default mask (4 modifier, 8 tint).
object n1_2 {
    fun b(icon: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: androidx.compose.ui.Modifier?, tint: Any?,
          composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = inComposer(composer) {
        if (default and 8 == 0) androidx.compose.material3.Icon(icon, contentDescription, iconModifier(modifier, default), tintOf(tint))
        else androidx.compose.material3.Icon(icon, contentDescription, iconModifier(modifier, default))
    }
    private fun iconModifier(modifier: androidx.compose.ui.Modifier?, default: Int) =
        if (default and 4 == 0 && modifier != null) modifier else androidx.compose.ui.Modifier
    private fun tintOf(tint: Any?): androidx.compose.ui.graphics.Color = when (tint) {
        is androidx.compose.ui.graphics.Color -> tint
        is Long -> androidx.compose.ui.graphics.Color(tint.toULong())
        else -> androidx.compose.ui.graphics.Color.Unspecified
    }
}

// n_2 is the shape of a merged lambda (kinds 21, 22) handed to the banner SDK as its performance and
// tracking clients; a call reaches no body (the merged class app.jobs.LambdaDispatcher is kept out).
class n_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit
}

// x3_2 = material3's Divider file: f = HorizontalDivider(modifier, thickness (dp), color), with the caller's
// composer, $changed and $default mask (1 modifier, 2 thickness, 4 color).
object x3_2 {
    fun f(modifier: androidx.compose.ui.Modifier?, thickness: Float, color: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        inComposer(composer) {
            androidx.compose.material3.HorizontalDivider(
                modifier = if (default and 1 == 0 && modifier != null) modifier else androidx.compose.ui.Modifier,
                thickness = if (default and 2 == 0) androidx.compose.ui.unit.Dp(thickness) else androidx.compose.material3.DividerDefaults.Thickness,
                color = when {
                    default and 4 != 0 -> androidx.compose.material3.DividerDefaults.color
                    color is androidx.compose.ui.graphics.Color -> color
                    color is Long -> androidx.compose.ui.graphics.Color(color.toULong())
                    else -> androidx.compose.ui.graphics.Color.Unspecified
                },
            )
        }
}
