// Stands for material3's TextKt.Text and IconKt.Icon (and Icon again as IconComposables.icon), with the
// caller's composer, $changed and $default mask: handed to u2's w6_2.d (Text) and n1_2.b (Icon).
package material

object TextKt {
    @JvmStatic fun Text(
        text: String?, modifier: androidx.compose.ui.Modifier?, color: Any?, fontSize: Long, fontStyle: Any?,
        letterSpacing: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: androidx.compose.ui.text.TextStyle?,
        composer: androidx.compose.runtime.Composer, changed: Int, changed1: Int, default: Int,
    ) = u2.w6_2.d(text.orEmpty(), modifier, color, fontSize, fontStyle, letterSpacing, fontWeight, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}

object IconKt {
    @JvmStatic fun Icon(icon: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: androidx.compose.ui.Modifier?,
                        tint: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        u2.n1_2.b(icon, contentDescription, modifier, tint, composer, changed, default)
}

object IconComposables {
    @JvmStatic fun icon(icon: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: androidx.compose.ui.Modifier?,
                        tint: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        u2.n1_2.b(icon, contentDescription, modifier, tint, composer, changed, default)
}
