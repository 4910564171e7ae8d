// Stands for the semantics actions of a material3 modal bottom sheet (ModalActionCallback, on its SheetState):
// 0 expands, 1 and 3 hide, 2 partially expands, each launched in the given scope; the action reports itself
// handled.
package modal

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class ModalActionCallback(val state: SheetState, val scope: CoroutineScope, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        scope.launch {
            when (kind) {
                0 -> state.expand()
                2 -> state.partialExpand()
                else -> state.hide()
            }
        }
        return true
    }
}
