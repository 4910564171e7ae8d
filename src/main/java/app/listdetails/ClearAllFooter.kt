/*
 * Shows a section title from titleRes. When hasItems or showAll is true, it adds a clear-all
 * label, an icon and a click handler that is remembered across recompositions. Otherwise it passes
 * only the title, with null for the label, icon and handler.
 */
package app.listdetails

import x2.*
import app.address.form.ContentSlot
import app.listactions.ItemCallbacks
import app.ui6.ComponentAdapter
import nl.galrelor.reclamefolderandroid.R
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3

class ClearAllFooter(
  val titleRes: Int,
  val index: Int,
  val offers: List<Any?>,
  val dialogState: ItemCallbacks,
  val hasItems: Boolean,
  val showAll: Boolean
) : Function3 {
  override fun invoke(dialogControl: Any?, composer: Any?, changed: Any?): Any? {
    val control = dialogControl as ContentSlot
    val composerImpl = composer as Composer
    x2.u_2.a
    // showAll alone is enough to show the clear action, even when hasItems is false.
    if (hasItems || showAll) {
      composerImpl.Y(-25424833)
      val title = gk.vb.e(composerImpl, R.string.list_details_action_clear_all)
      val icon = gk.s0_2.a()
      // Recreate the remembered click handler only when one of its inputs changed.
      val invalid = composerImpl.h(control) or composerImpl.d(index) or
        composerImpl.h(dialogState) or composerImpl.h(offers)
      var onClick = composerImpl.L()
      // A handler is also built when the stored value is Composer.b, which covers the first
      // composition.
      if (invalid || onClick === Composer.b) {
        // The handler holds control, index, dialogState and offers. Storing it with j0 lets later
        // passes reuse it while those four values stay the same.
        onClick = OfferDetailsRequest(control, index, dialogState, offers)
        composerImpl.j0(onClick)
      }
      ComponentAdapter.resourceSectionTitle(titleRes, null, title,
        icon, null, false,
        onClick as () -> Unit, composerImpl, 0, 50)
      composerImpl.p(false)
    } else {
      composerImpl.Y(-24850558)
      // No clear action is passed here: label, icon and click handler are all null.
      ComponentAdapter.resourceSectionTitle(titleRes, null, null, null, null, false, null, composerImpl, 0, 126)
      composerImpl.p(false)
    }
    return Unit
  }
}
