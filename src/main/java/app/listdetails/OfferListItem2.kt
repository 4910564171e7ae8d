/*
 * A content lambda that draws ShoppingListComponents.ClearConfirmation from the expanded,
 * selectable, count, state and items values it was built with. The item scope it receives is never
 * read.
 */
package app.listdetails

import x2.*
import app.listactions.ItemCallbacks
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

class OfferListItem2(
  val expanded: Boolean,
  val selectable: Boolean,
  val count: Int,
  val state: ItemCallbacks,
  val items: List<Any?>
) : Function3 {
  override fun invoke(itemScope: Any?, composer: Any?, changed: Any?): Any? {
    val flags = changed as Int
    // The content runs unless the composer reports that it may be skipped.
    val parametersChanged = (flags and 0x11) != 16
    val composerImpl = composer as Composer
    if (composerImpl.O(flags and 1, parametersChanged)) {
      x2.u_2.a
      ShoppingListComponents.ClearConfirmation(expanded, selectable, count, state, items, composerImpl, 0)
    } else {
      // When O returns false, R runs instead and ClearConfirmation is not called in this pass.
      composerImpl.R()
    }
    return Unit
  }
}
