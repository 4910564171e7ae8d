/*
 * Supplies the content of each item in a lazy list, in one of two modes fixed by the constructor.
 * Kind 0 renders each Offer with a divider after it and uses an OfferBundle as payload. Kind 1
 * renders each AisleViewData with one shared VisibilityTracker. Each call works out dirty flags
 * from whether the scope and index changed, then either emits the item or skips to the end of its
 * group. Both modes read their row from items by index, so the index must lie within the list.
 */
package app.category2;

import app.ui2.AisleViewKt;

import app.category.AisleViewData;
import app.layout.VisibilityTracker;
import offer.OfferCard;
import app.advertising.core.LazyItemScope;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.ComposerKt;
import snapshot.ComposerSentinels;
import snapshot.EmptyComposerSlot;
import snapshot.OpaqueKey;
import app.theme.ColorsKt;
import app.jobs.SpacerComposable;
import app.layout3.LayoutFunctions;
import functional.Modifier;
import actions.OfferRetryAction;
import callbacks.ComposeFunction4;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.alroren.data.greenfield.Offer;
import nl.alroren.data.greenfield.OfferBundle;

public final class OfferListContent implements ComposeFunction4 {
   /**
    * The tracker constructor sets 1 and the bundle constructor sets 0. invoke treats any value
    * other than 0 as the aisle mode.
    */
   public final int kind;
   public final List items;
   /**
    * Holds a VisibilityTracker when kind is 1 and an OfferBundle when kind is 0. invoke casts it
    * accordingly.
    */
   public final Object payload;
   public final Function1 onSelect;
   public final Function1 onAction;

   public OfferListContent(List items, VisibilityTracker tracker, Function1 onSelect, Function1 onAction) {
      this.kind = 1;
      this.items = items;
      this.payload = tracker;
      this.onSelect = onSelect;
      this.onAction = onAction;
   }

   public OfferListContent(List items, Function1 onSelect, Function1 onAction, OfferBundle bundle) {
      this.kind = 0;
      this.items = items;
      this.onSelect = onSelect;
      this.onAction = onAction;
      this.payload = bundle;
   }

   @Override
   public Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
      switch (kind) {
         case 0: {
            LazyItemScope scope = (LazyItemScope) scopeArg;
            int index = ((Number) indexArg).intValue();
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            OfferBundle bundle = (OfferBundle) payload;
            int dirty;
            // The 6 mask carries the scope's state and the 0x30 mask the index's state. When the
            // caller leaves them unset, the composer is asked and sets 4 or 32 if the value
            // changed, and 2 or 16 if it did not.
            if ((changed & 6) == 0) {
               dirty = changed | (((ComposerImpl) composer).changed(scope) ? 4 : 2);
            } else {
               dirty = changed;
            }
            if ((changed & 0x30) == 0) {
               dirty |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
            }
            // dirty & 0x93 equals 146 only when 2, 16 and 128 are set and 1 is clear, for example
            // an unchanged scope and index with 128 passed in. Only then may the body be skipped.
            boolean shouldRun = (dirty & 0x93) != 146;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.shouldExecute(dirty & 1, shouldRun)) {
               OpaqueKey invocation = ComposerKt.invocation;
               Offer offer = (Offer) items.get(index);
               composerImpl.startReplaceGroup(550361481);
               // The visibility callback is created once and kept in the composition, and later
               // calls reuse the remembered instance.
               Object visibilityCallback = composerImpl.rememberedValue();
               EmptyComposerSlot empty = ComposerSentinels.empty;
               if (visibilityCallback == empty) {
                  visibilityCallback = OfferVisibilityLambda.INSTANCE;
                  composerImpl.updateRememberedValue(visibilityCallback);
               }
               VisibilityTracker tracker = new VisibilityTracker((Function2) visibilityCallback);
               Function1 select = this.onSelect;
               boolean selectChanged = composerImpl.changed(select) | composerImpl.changedInstance(offer);
               Object clickAction = composerImpl.rememberedValue();
               // The click action is rebuilt only when the select callback or the offer changed,
               // or when nothing has been remembered yet.
               if (selectChanged || clickAction == empty) {
                  clickAction = new OfferRetryAction(select, false, offer, 8);
                  composerImpl.updateRememberedValue(clickAction);
               }
               Function1 action = this.onAction;
               boolean actionChanged = composerImpl.changed(action) | composerImpl.changedInstance(bundle)
                     | composerImpl.changedInstance(offer);
               Object bundleAction = composerImpl.rememberedValue();
               // In the same way, the bundle action is rebuilt when the action callback, the
               // bundle or the offer changed.
               if (actionChanged || bundleAction == empty) {
                  bundleAction = new OfferBundleAction(action, bundle, offer);
                  composerImpl.updateRememberedValue(bundleAction);
               }
               OfferCard.render(offer, tracker, (Function0) clickAction, (Function1) bundleAction, false, composerImpl,
                     Offer.$stable | 0x40, 16);
               // Divider between offers, not after the last one
               if (index <= bundle.getProducts().size() - 2) {
                  composerImpl.startReplaceGroup(550798735);
                  SpacerComposable.divider(LayoutFunctions.padding(Modifier.Companion, 16, 0.0F, 2), 0.0F,
                        ColorsKt.theme(composerImpl).colors.divider, composerImpl, 6, 2);
               } else {
                  composerImpl.startReplaceGroup(545762909);
               }
               // Closes the divider's replace group. The next endGroup closes the group opened for
               // the offer row.
               composerImpl.endGroup(false);
               composerImpl.endGroup(false);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            LazyItemScope scope = (LazyItemScope) scopeArg;
            int index = ((Number) indexArg).intValue();
            Composer composer = (Composer) composerArg;
            int changed = ((Number) changedArg).intValue();
            int dirty;
            if ((changed & 6) == 0) {
               dirty = changed | (((ComposerImpl) composer).changed(scope) ? 4 : 2);
            } else {
               dirty = changed;
            }
            if ((changed & 0x30) == 0) {
               dirty |= ((ComposerImpl) composer).changedInt(index) ? 32 : 16;
            }
            boolean shouldRun = (dirty & 0x93) != 146;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.shouldExecute(dirty & 1, shouldRun)) {
               OpaqueKey invocation = ComposerKt.invocation;
               AisleViewData aisle = (AisleViewData) items.get(index);
               composerImpl.startReplaceGroup(83315935);
               // The aisle row gets the shared tracker and both callbacks, and the group opened
               // above is closed right after it.
               AisleViewKt.AisleView(aisle, null, (VisibilityTracker) payload, this.onSelect, onAction, null, false,
                     composerImpl, 1573424, 32);
               composerImpl.endGroup(false);
            } else {
               composerImpl.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
