/*
 * Captures every argument of an offer card, including its callbacks and change flags. When invoked
 * with a composer, it renders the card by calling OfferCardKt.OfferCard with the same values in
 * the same order. Nothing is computed here except the two changed-flag words. The incoming flags
 * argument only has to be an Integer and is otherwise ignored.
 */
package app.address.form;

import java.net.URL;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.datetime.Instant;

import app.folder5.OfferId;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class DetailScreenContent implements Function2 {
    public final OfferId offerId;
    public final String title;
    public final URL imageUrl;
    public final Double price;
    public final Double oldPrice;
    public final Function2 badge;
    public final String hint;
    public final String description;
    public final List items;
    public final Instant expiresAt;
    public final String label;
    public final boolean favorite;
    public final boolean loading;
    public final boolean expired;
    public final boolean editable;
    public final Function0 onClick;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function1 onAction;
    /**
     * First word of changed flags; it gets bit 0 set before being passed on.
     */
    public final int changedFlags;
    /**
     * Second changed-flags word, passed through updateChangedFlags without any bit added.
     */
    public final int changedFlags1;
    /**
     * Passed to OfferCard untouched.
     */
    public final int defaultFlags;

    public DetailScreenContent(OfferId offerId, String title, URL imageUrl, Double price, Double oldPrice, Function2 badge, String hint, String description, List items, Instant expiresAt, String label, boolean favorite, boolean loading, boolean expired, boolean editable, Function0 onClick, Function1 onSelect, Function0 onBack, Function0 onRetry, Function1 onAction, int changedFlags, int changedFlags1, int defaultFlags) {
        this.offerId = offerId;
        this.title = title;
        this.imageUrl = imageUrl;
        this.price = price;
        this.oldPrice = oldPrice;
        this.badge = badge;
        this.hint = hint;
        this.description = description;
        this.items = items;
        this.expiresAt = expiresAt;
        this.label = label;
        this.favorite = favorite;
        this.loading = loading;
        this.expired = expired;
        this.editable = editable;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        int changed0 = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        int changed1 = ComposeUpdater.updateChangedFlags(this.changedFlags1);
        // The argument order must match OfferCard's parameter order exactly. Several neighbors
        // share a type (String, Double, Function0, Function1, boolean), so a swap would still
        // compile but feed the wrong values.
        OfferCardKt.OfferCard(this.offerId, this.title, this.imageUrl, this.price, this.oldPrice, this.badge, this.hint, this.description, this.items, this.expiresAt, this.label, this.favorite, this.loading, this.expired, this.editable, this.onClick, this.onSelect, this.onBack, this.onRetry, this.onAction, composer2, changed0, changed1, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
