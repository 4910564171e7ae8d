/*
 * Renders one lazy-list row from the RetailerOffersViewData at the given index in retailers.
 * invoke first merges change bits into the flags and lets the composer skip the row. It then opens
 * a group and remembers click handlers across recompositions. Finally it renders a loading title
 * with a placeholder, a titled offers section, or nothing. Every Y group it opens is closed by a
 * matching p(false) before it returns.
 */
package app.navigation.actions;

import app.aisles.RetailerOffersViewData;

import app.folders2.ClickHandler;

import app.layout.VisibilityTracker;

import app.offers.OfferRetryAction;

import app.ui2.ArrowForwardIconKt;
import app.ui2.AisleViewKt;
import app.ui2.OffersSectionKt;

import app.ui6.ComposeComponentsKt;

import app.util2.StringResolver;

import iy.o_2;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.galrelor.reclamefolderandroid.R;

import retailer.model.RetailerData;

import snapshot.i1_2;
import snapshot.j_2;
import snapshot.s_2;
import snapshot.u_2;
import snapshot.z0_2;

/**
 * A composable lambda that renders a retailer item within a lazy list.
 * Shows a placeholder while the retailer is loading, otherwise a section title
 * linking to the retailer page followed by the retailer's offers.
 */
public final class RetailerListItem implements o_2 {
    public final Function1 onCall;

    public final Function1 onOpenMap;

    public final Function1 onViewPage;
    public final List retailers;
    public final VisibilityTracker pageStyle;

    public RetailerListItem(List retailers,
                            Function1 onViewPage,
                            Function1 onCall,
                            VisibilityTracker pageStyle,
                            Function1 onOpenMap) {
        this.retailers = retailers;
        this.onViewPage = onViewPage;
        this.onCall = onCall;
        this.pageStyle = pageStyle;
        this.onOpenMap = onOpenMap;
    }

    @Override
    public final Object invoke(Object scope, Object indexObj, Object composer, Object flagsObj) {
        s1.b_2 lazyItemScope = (s1.b_2) scope;
        int position = ((Number) indexObj).intValue();
        s_2 composer2 = (s_2) composer;
        int flags = ((Number) flagsObj).intValue();
        // Flags are widened in two steps. If bits 1–2 are unset, they become 4 or 2 from
        // composer.f on the scope. If bits 4–5 are unset, they become 32 or 16 from composer.d on
        // the index.
        int index = flags;
        if ((flags & 6) == 0) {
            index = flags | (composer2.f(lazyItemScope) ? 4 : 2);
        }
        if ((index & 48) == 0) {
            index |= composer2.d(position) ? 32 : 16;
        }
        // With mask 147, the second argument is false only when bits 128, 16 and 2 are set and bit
        // 1 is clear. For example, flags 128 with both checks false becomes 146, so O gets (0,
        // false). When O returns false, nothing is rendered.
        if (!composer2.O(index & 1, (index & 147) != 146)) {
            composer2.R();
            return Unit.a;
        }
        i1_2 localCollection = u_2.a;
        // position must be a valid index into retailers, or get throws.
        RetailerOffersViewData item = (RetailerOffersViewData) retailers.get(position);
        composer2.Y(890310936);
        RetailerData retailer = item.retailer;
        // The single | makes both f and h always run. A new ClickHandler is created and stored
        // with j0 only when either reports a change or the slot from L is still empty; otherwise
        // the stored one is reused.
        boolean callIndex = composer2.f(onViewPage) | composer2.h(item);
        Object selectAction = composer2.L();
        z0_2 emptySlot = x2.o_2.b;
        if (callIndex || selectAction == emptySlot) {
            selectAction = new ClickHandler(3,
                    onViewPage,
                    item,
                    null);
            composer2.j0(selectAction);
        }
        j_2.h(retailer,
                (Function2) selectAction,
                composer2);
        if (item.isLoading) {
            composer2.Y(890479854);
            ComposeComponentsKt.sectionTitle(retailer.getName(), null, null, null, null, true, null, composer2, 196608, 94);
            AisleViewKt.ShowPlaceholder(composer2, 0);
            composer2.p(false);
        } else if (!((Collection) item.offers).isEmpty()) {
            composer2.Y(890706309);
            String title = retailer.getName();
            String action = StringResolver.getString(R.string.see_retailer_page,
                    new Object[]{retailer.getName()},
                    composer2);
            y3.g_2 actionIcon = ArrowForwardIconKt.getArrowForward();
            boolean permissionIndex = composer2.f(onCall) | composer2.h(item);
            Object action2 = composer2.L();
            // The title action is remembered the same way, keyed on onCall and item.
            if (permissionIndex || action2 == emptySlot) {
                action2 = new OfferRetryAction(onCall,
                        false,
                        item,
                        27);
                composer2.j0(action2);
            }
            ComposeComponentsKt.sectionTitle(title, null, action, actionIcon, null, true, (Function0) action2, composer2, 196608, 18);
            OffersSectionKt.renderOffers(item.offers,
                    pageStyle,
                    onOpenMap,
                    false,
                    composer2,
                    64,
                    8);
            composer2.p(false);
        } else {
            composer2.Y(887334346);
            composer2.p(false);
        }
        // Closes the group opened before the branches; each branch has already closed its own.
        composer2.p(false);
        return Unit.a;
    }
}
