// Stands for material3's Icon as IconComposables.icon, with the caller's composer, $changed and $default mask:
// handed to u2's n1_2.b.
package material

object IconComposables {
    @JvmStatic fun icon(icon: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: androidx.compose.ui.Modifier?,
                        tint: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) =
        u2.n1_2.b(icon, contentDescription, modifier, tint, composer, changed, default)
}
