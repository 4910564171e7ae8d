package app.ads.compose

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/**
 * A null count is passed to showOffersCount unchanged.
 */
class ItemContent(
    private val title: String,
    private val isSelected: Boolean,
    private val count: Int?,
    private val onSelect: Function1<Any?, Any?>
) : Function3 {
    /**
     * composer must be an Composer and changed an Int, or the casts throw.
     */
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?
    ): Any {
        val composerImpl = composer as Composer
        val flags = changed as Int
        // render unless the changed flags mark the call as skippable
        val mustRender = (flags and 0x11) != 16
        val lowBit = flags and 1
        if (composerImpl.O(lowBit, mustRender)) {
            ContentComponents.showOffersCount(title, isSelected, count, onSelect, composerImpl, 0)
        } else {
            composerImpl.R()
        }
        return Unit
    }
}
