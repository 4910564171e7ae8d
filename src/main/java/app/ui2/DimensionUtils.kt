/*
 * Sums dimension resources as dp and selects the single extension registered for a type.
 */
package app.ui2

import android.content.res.Resources
import app.extension.ExtensionType
import app.extension.TypeInfo
import v7.q_2

object DimensionUtils {

    @JvmStatic
    fun sumDimensionsDp(fixedSizes: List<Number>, resources: Resources): Float {
        var total = 0f
        for (size in fixedSizes) {
            // Each number is a resource id, and its pixel size divided by density gives dp: for
            // example, 32 px at density 2 adds 16. An empty list returns 0.
            total += resources.getDimension(size.toInt()) / resources.displayMetrics.density
        }
        return total
    }

    @JvmStatic
    fun findSingleExtension(extensions: Collection<TypeInfo>, extensionType: ExtensionType): TypeInfo {
        val others = extensions.filter { it.type == extensionType }
        // Zero matches and several matches both throw IllegalStateException.
        if (others.size > 1) error("Multiple extensions handle the same extension type: $extensionType")
        return others.firstOrNull() ?: error("No extensions handle the extension type: $extensionType")
    }

    @JvmStatic
    fun Float.dp(): q_2 = q_2(this, 2)
}
