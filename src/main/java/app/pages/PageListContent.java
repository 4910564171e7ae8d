/*
 * Builds one item of a lazy list of offers. It resolves the offer at the requested index, wraps an
 * OfferItemContent as a composable lambda and hands it to the visibility tracker together with the
 * offer's id. The caller's change flags are completed from the composer's view of the scope and
 * index, and the item is skipped when those show no change.
 */
package app.pages;

import app.advertising.core.LazyItemScope;

import app.folder5.BaseOffer;
import app.folder5.OfferId;

import app.jobs.OfferItemContent;

import app.layout.VisibilityTracker;

import functions.QuadFunction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

import snapshot.ComposeLocals;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.LocalMarker;

public final class PageListContent implements QuadFunction {
    public final List offers;
    public final VisibilityTracker visibilityTracker;
    public final Function1 onClick;
    public final boolean enabled;

    public PageListContent(List list, VisibilityTracker visibilityTracker, Function1 function1, boolean enabled) {
        this.offers = list;
        this.visibilityTracker = visibilityTracker;
        this.onClick = function1;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object flags) {
        LazyItemScope lazyItemScope = (LazyItemScope) scope;
        int position = ((Number) index).intValue();
        Composer composer2 = (Composer) composer;
        int changedFlags = ((Number) flags).intValue();
        int dirty;
        // Scope bits: if the caller left bits 2 and 4 clear, the composer decides, giving 4 when
        // the scope changed and 2 when not. The index bits 32 and 16 follow the same rule below.
        if ((changedFlags & 6) == 0) {
            dirty = (((ComposerImpl) composer2).changed(lazyItemScope) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= ((ComposerImpl) composer2).changedInt(position) ? 32 : 16;
        }
        // Skips only when the masked flags are exactly 146: unchanged scope (2), unchanged index
        // (16), caller bit 128 set and bit 0 clear.
        boolean shouldCompose = (dirty & 147) != 146;
        int skip = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        if (composerImpl.shouldExecute(skip, shouldCompose)) {
            LocalMarker marker = ComposeLocals.marker;
            // The list element must be a BaseOffer, and the index must be in range or get throws.
            BaseOffer baseOffer = (BaseOffer) this.offers.get(position);
            composerImpl.startReplaceGroup(-1508882598);
            OfferId id = baseOffer.getId();
            // The wrapper captures onClick, this offer and enabled at this point, under a fixed
            // key.
            ComposableLambda content = ComposableLambdas.composableLambda(-398478019, new OfferItemContent(this.onClick, baseOffer, this.enabled), composerImpl);
            // The item's content is not composed here; it is passed to trackVisibility along with
            // the offer id.
            this.visibilityTracker.trackVisibility(id, content, composerImpl, 560);
            // Closes the replace group opened before the offer id was read.
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
