/*
 * Turns a call to AdRenderer.render into a Function2 that takes the composer, keeping the modifier
 * and the original change flags so the render call can be made again with them.
 */
package app.nativead;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import snapshot.ComposeUpdater;
import snapshot.Composer;

import functional.Modifier;

public final class RendererInvoker implements Function2 {
   public final AdRenderer renderer;
   public final Modifier modifier;
   public final int flags;
   public final int kind;

   public RendererInvoker(AdRenderer renderer, Modifier modifier, int flags, int kind) {
      this.kind = kind;
      this.renderer = renderer;
      this.modifier = modifier;
      this.flags = flags;
   }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
    Composer composer = (Composer) firstArg;
    switch (this.kind) {
            case 0: {
        // Both kinds do the same thing: the lowest bit of flags is set, the result passes through
        // updateChangedFlags, and secondArg is never read.
        int changed = ComposeUpdater.updateChangedFlags(this.flags | 1);
        this.renderer.render(this.modifier, composer, changed);
        return Unit.INSTANCE;
     }
     default: {
        int changed = ComposeUpdater.updateChangedFlags(this.flags | 1);
        this.renderer.render(this.modifier, composer, changed);
        return Unit.INSTANCE;
     }
    }
   }
}
