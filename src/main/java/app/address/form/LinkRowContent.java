/*
 * Defers a call to OfferScreens.OfferActions. The title, three boolean states, an offer id and
 * three callbacks are kept at construction and passed on when a composer invokes it. There is no
 * defaults word, so OfferActions receives a single flags value.
 */
package app.address.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.folder5.OfferId;

import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class LinkRowContent implements Function2 {
    public final String title;
    public final boolean enabled;
    public final boolean checked;
    public final OfferId offerId;
    public final boolean selected;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final int changedFlags;

    public LinkRowContent(String title, boolean enabled, boolean checked, OfferId offerId, boolean selected, Function0 onClick, Function1 onChange, Function0 onDismiss, int changedFlags) {
        this.title = title;
        this.enabled = enabled;
        this.checked = checked;
        this.offerId = offerId;
        this.selected = selected;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        ((Integer) flags).getClass();
        // Sets bit 0 on the stored flags; the flags argument given to invoke does not contribute.
        int changed = ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
        // enabled, checked and selected are all booleans, so their position here is the only thing
        // tying each one to the right OfferActions parameter.
        OfferScreens.OfferActions(this.title, this.enabled, this.checked, this.offerId, this.selected, this.onClick, this.onChange, this.onDismiss, composer2, changed);
        return Unit.INSTANCE;
    }
}
