/*
 * Holds the host view it was built with and a replaceable current pointer icon for IconService.
 */
package app.ui5;

import input.IconService;
import input.PointerIcon;

public final class CompositionHolder implements IconService {
   public PointerIcon currentIcon;
   public final ComposeHostView hostView;

   public CompositionHolder(ComposeHostView hostView) {
      this.hostView = hostView;
   }
}
