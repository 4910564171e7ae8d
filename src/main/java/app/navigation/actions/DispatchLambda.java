/*
 * Packs the arguments of one of two composable screens into a single Function2 that a composer
 * calls later with (composer, flags). Each constructor fixes kind and fills the same shared final
 * fields. invoke casts those fields back to the types its kind needs and forwards them, with the
 * composer, to OffersScreenKt.OffersContent or FeedbackScreenKt.FeedbackForm.
 */
package app.navigation.actions;

import app.aisles.OffersViewState;

import app.ui2.FeedbackScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import snapshot.i1_2;
import snapshot.j_2;
import snapshot.p_2;
import snapshot.s_2;
import snapshot.u_2;

/**
 * Composable content lambda whose {@code kind} selects what it renders:
 * 0 and 1 render the offers content (0 with a skip check, 1 with updated
 * changed flags), any other value renders the feedback form.
 */
public final class DispatchLambda implements Function2 {
    /**
     * Set only by which constructor ran: 0 for the nine-argument offers constructor, 1 for the
     * offers constructor ending in an int, 2 for the String constructor. The int parameters are
     * never read.
     */
    public final int kind;

    /**
     * Typed Object because it holds an OffersViewState for kinds 0 and 1 and the form text String
     * for kind 2; invoke casts it by kind.
     */
    public final Object source;

    public final Function1 onClick;
    public final Function1 onLongClick;

    public final Function0 onClose;
    /**
     * Every constructor casts its action argument to sx.g_2. An argument of any other type fails
     * with ClassCastException at construction, not at invoke.
     */
    public final sx.g_2 action;
    public final Function1 onRetry;

    public final Function1 onSelect;

    /**
     * Like source, these two hold Function1 callbacks for the offers kinds and the hint and title
     * Strings for the feedback kind.
     */
    public final Object onLink;
    public final Object onShare;

    /**
     * Kind 2 constructor: the three Strings go into source, onLink and onShare, and marker is not
     * read.
     */
    public DispatchLambda(String source,
                          String onLink,
                          String onShare,
                          Function1 onClick,
                          Function1 onLongClick,
                          Function1 onRetry,
                          Function1 onSelect,
                          Function0 onClose,
                          Function0 action,
                          int marker) {
        kind = 2;
        this.source = source;
        this.onLink = onLink;
        this.onShare = onShare;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.action = (sx.g_2) action;
    }

    @Override
    public final Object invoke(Object composer, Object flagsObj) {
        switch (kind) {
            case 0: {
                OffersViewState state2 = (OffersViewState) source;
                Function1 onLink2 = (Function1) onLink;
                Function1 onShare2 = (Function1) onShare;
                Function2 action2 = (Function2) action;
                s_2 composer2 = (s_2) composer;
                int flags2 = (Integer) flagsObj;
                // The caller's flags decide whether to render. O gets bit 0 and whether the low
                // two bits differ from 2: flags 2 gives (0, false), and flags 3 gives (1, true).
                // When O returns false, R is called instead of rendering.
                if (composer2.O(flags2 & 1, (flags2 & 3) != 2)) {
                    i1_2 localCollection = u_2.a;
                    OffersScreenKt.OffersContent(
                            state2,
                            onClick,
                            onLongClick,
                            onRetry,
                            onSelect,
                            onLink2,
                            onShare2,
                            onClose,
                            action2,
                            composer2,
                            0
                    );
                } else {
                    composer2.R();
                }
                return Unit.a;
            }
            case 1: {
                OffersViewState state = (OffersViewState) source;
                Function1 onLink = (Function1) this.onLink;
                Function1 onShare = (Function1) this.onShare;
                Function2 action = (Function2) this.action;
                p_2 composer2 = (p_2) composer;
                // Kinds 1 and 2 ignore the flags passed to invoke and always hand j_2.y(1) to the
                // screen, with no O check first.
                int maskedFlags = j_2.y(1);
                OffersScreenKt.OffersContent(
                        state,
                        onClick,
                        onLongClick,
                        onRetry,
                        onSelect,
                        onLink,
                        onShare,
                        onClose,
                        action,
                        composer2,
                        maskedFlags
                );
                return Unit.a;
            }
            default: {
                // These casts hold only for instances built with the String constructor; the
                // offers constructors store non-String values here.
                String text = (String) source;
                String hint = (String) onLink;
                String title = (String) onShare;
                Function0 action = (Function0) this.action;
                p_2 composer2 = (p_2) composer;
                int maskedFlags = j_2.y(1);
                FeedbackScreenKt.FeedbackForm(
                        text,
                        hint,
                        title,
                        onClick,
                        onLongClick,
                        onRetry,
                        onSelect,
                        onClose,
                        action,
                        composer2,
                        maskedFlags
                );
                return Unit.a;
            }
        }
    }

    /**
     * Kind 0, the flag-checked offers variant; action must also be an sx.g_2.
     */
    public DispatchLambda(OffersViewState source,
                          Function1 onClick,
                          Function1 onLongClick,
                          Function1 onRetry,
                          Function1 onSelect,
                          Function1 onLink,
                          Function1 onShare,
                          Function0 onClose,
                          Function2 action) {
        kind = 0;
        this.source = source;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onLink = onLink;
        this.onShare = onShare;
        this.onClose = onClose;
        this.action = (sx.g_2) action;
    }

    /**
     * Same parameters as the kind 0 constructor; marker is not read and only selects kind 1.
     */
    public DispatchLambda(OffersViewState source,
                          Function1 onClick,
                          Function1 onLongClick,
                          Function1 onRetry,
                          Function1 onSelect,
                          Function1 onLink,
                          Function1 onShare,
                          Function0 onClose,
                          Function2 action,
                          int marker) {
        this.kind = 1;
        this.source = source;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
        this.onLink = onLink;
        this.onShare = onShare;
        this.onClose = onClose;
        this.action = (sx.g_2) action;
    }
}
