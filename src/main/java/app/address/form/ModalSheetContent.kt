/*
 * Composes a sheet's body in a column: a header is chosen by the runtime type of content, then a
 * ScreenState built from the coroutine scope, sheet state and close action is remembered and
 * passed with the scope to sheetContent.
 */
package app.address.form

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope

class ModalSheetContent(
    val content: OfferScreens,
    val isAmountSource: Boolean,
    val sheet: CloseAction,
    val sheetContent: (ColumnScope, Any?, Composer, Int) -> Unit,
    val coroutineScope: CoroutineScope,
    val sheetState: SheetState
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        var changed = flags
        // Record whether the receiver scope changed since the last composition.
        if ((changed and 0b110) == 0) {
            changed = changed or (if (composer.changed(scope)) 0b100 else 0b010)
        }

        // Runs unless the scope bits read unchanged and the 0b10000 bit is set with the 1 bit
        // clear, so 0b10010 skips while 0b10100 or 0b10011 run.
        if (composer.shouldExecute((changed and 0b10011) != 0b10010, changed and 1)) {
            when (content) {

                is ListHelper -> {
                    // Each branch wraps its header in its own replace group, so switching content
                    // type replaces that branch's slots instead of reusing them.
                    composer.startReplaceGroup(-103594263)
                    OfferScreens.DialogHeader(
                        title = content.title,
                        isAmountSource = isAmountSource,
                        onClose = sheet,
                        composer = composer,
                        changed = 0
                    )
                    composer.endReplaceGroup()
                }

                is SheetContentEmpty -> {
                    composer.startReplaceGroup(-103591014)
                    OfferScreens.SheetHeader(
                        content = content,
                        isAmountSource = isAmountSource,
                        onClose = sheet,
                        composer = composer,
                        changed = 0
                    )
                    composer.endReplaceGroup()
                }

                else -> {
                    composer.startReplaceGroup(-103595871)
                    composer.endReplaceGroup()
                    // Any other OfferScreens type opens and closes an empty group, then throws.
                    throw NoWhenBranchMatchedException()
                }
            }

            // Reuse the remembered state unless one of its inputs changed.
            val invalid = composer.changedInstance(coroutineScope) or
                // The non-short-circuit or makes all three changed checks run every time, because
                // each one reads a slot in order and skipping one would shift the later reads.
                composer.changed(sheetState) or
                composer.changed(sheet)
            var state = composer.rememberedValue()
            if (invalid || state === Composer.Empty) {
                state = ScreenState(coroutineScope, sheetState, sheet)
                composer.updateRememberedValue(state)
            }

            // The mask keeps the scope bits and the 0b1000 bit, and drops the 1 and 0b10000 bits.
            sheetContent(scope, state, composer, changed and 0b1110)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
