/*
 * Renders one entry of a lazy list of retailer chips. For the item at a given index, it looks up
 * the label, decides whether that index is the selected one and shows a RetailerChip whose click
 * action is remembered across recompositions. The caller's change flags are first completed by
 * asking the composer about the scope and the index. The result decides whether the item is
 * recomposed or skipped.
 */
package app.address.form;

import java.util.List;

import actions.OfferRetryAction;

import app.advertising.core.LazyItemScope;

import functions.QuadFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import snapshot.ComposeLocals;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.ComposerSentinels;
import snapshot.LocalMarker;

public final class TabItemContent implements QuadFunction {
    public final List labels;
    public final int selectedIndex;
    public final Function1 onSelect;

    public TabItemContent(int selectedIndex, List list, Function1 onSelect) {
        this.labels = list;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object flags) {
        LazyItemScope lazyItemScope = (LazyItemScope) scope;
        int position = ((Number) index).intValue();
        Composer composer2 = (Composer) composer;
        int changedFlags = ((Number) flags).intValue();
        int dirty;
        // When the caller gave no change information for the scope (bits 2 and 4 both clear), the
        // composer is asked: 4 means changed, 2 means unchanged.
        if ((changedFlags & 6) == 0) {
            dirty = (((ComposerImpl) composer2).changed(lazyItemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // Same rule for the index, using 32 for changed and 16 for unchanged. Bit 128 is only ever
        // supplied by the caller.
        if ((changedFlags & 48) == 0) {
            dirty |= ((ComposerImpl) composer2).changedInt(position) ? 32 : 16;
        }
        boolean selected = true;
        // Skipping needs bits 2, 16 and 128 set and bit 0 clear. For example, flags 128 with an
        // unchanged scope and index give 128|2|16 = 146, so shouldCompose is false.
        boolean shouldCompose = (dirty & 147) != 146;
        int skip = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        if (composerImpl.shouldExecute(skip, shouldCompose)) {
            LocalMarker marker = ComposeLocals.marker;
            // labels.get throws IndexOutOfBoundsException if the index is outside the list.
            String label = (String) this.labels.get(position);
            composerImpl.startReplaceGroup(-1583404040);
            // selected stays true only when selectedIndex equals the position, e.g. 2 and 2; any
            // other index clears it.
            if (this.selectedIndex != position) {
                selected = false;
            }
            Function1 onSelect = this.onSelect;
            // The non-short-circuit | makes both changed checks run on every pass, so the composer
            // sees the same sequence of calls whatever the first result is.
            boolean invalid = composerImpl.changed(onSelect) | composerImpl.changed(label);
            Object onClick = composerImpl.rememberedValue();
            remember: {
                if (!invalid) {
                    Composer.Companion.getClass();
                    // A stored action is reused only when neither input changed and the slot does
                    // not hold the empty sentinel; the labeled break skips re-creation.
                    if (onClick != ComposerSentinels.empty) {
                        break remember;
                    }
                }
                // A new click action is built from the current callback and label and stored,
                // replacing any stale one.
                onClick = new OfferRetryAction(onSelect, false, label, 28);
                composerImpl.updateRememberedValue(onClick);
            }
            OfferScreens.RetailerChip(label, selected, (Function0) onClick, composerImpl, 0);
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
