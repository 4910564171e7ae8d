package d00

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected

/** A merged semantics lambda: kind 13 marks a category cell selected when its category is the selected one (OfferSectionItem mode 1). */
class j_2(private val kind: Int, private val value: Any?, private val selection: Any?) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            13 -> receiver.selected = value == selection
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
