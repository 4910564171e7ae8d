/*
 * Captures the search bar's arguments and replays SearchContent.showSearchBar with them when it is
 * invoked with a composer. The second invoke argument is ignored, and the flags passed on are
 * always x2.j_2.y(1), whatever was given to the constructor.
 */
package app.ads.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingLambda implements Function2 {

   public final String title;
   public final boolean enabled;
   public final boolean selected;
   public final Function1 onChange;
   public final Function0 onDismiss;
   public final Function1 onSelect;

   // The last argument is not stored; the recomposition call always passes changed flags of 1.
   public ForwardingLambda(String title, boolean enabled, boolean selected, Function1 onChange, Function0 onDismiss, Function1 onSelect, int changedFlags) {
      this.title = title;
      this.enabled = enabled;
      this.selected = selected;
      this.onChange = onChange;
      this.onDismiss = onDismiss;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      x2.p_2 composerImpl = (x2.p_2) composer;
      // A constant 1 is used because no flag value is kept in a field.
      int updatedFlags = x2.j_2.y(1);
      SearchContent.showSearchBar(
         this.title,
         this.enabled,
         this.selected,
         this.onChange,
         this.onDismiss,
         this.onSelect,
         composerImpl,
         updatedFlags
      );
      return Unit.INSTANCE;
   }
}
