/*
 * Draws the card picker of BarcodeWidgetConfigurationActivity as a composable lambda whose
 * behaviour depends on kind. Kind 0 draws a surface coloured from the theme and hands it a new
 * instance of this class with kind 1 and the same fields, so the list is drawn inside that
 * surface. Kind 1 lays out a full-width node holding a search field, a divider and one item per
 * loyalty card whose retailer name matches the current search text. The search field gets a
 * remembered callback built over searchState, and each card row gets a remembered action built
 * from content, the activity and that card.
 */
package app.priderel;

import app.folder5.LoyaltyCard2;

import app.nativead.StateUpdater;

import f3.f_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import functional.t_2;

import app.layout.lookahead.h_2;
import app.layout.lookahead.i_2;

import net.jalvovia.DispatchTask;

import nl.alroren.feature.priderel.BarcodeWidgetConfigurationActivity;

import app.layout3.e_2;
import app.layout3.k_2;
import app.layout3.s2_2;
import app.layout3.x_2;
import app.layout3.y_2;

import app.jobs.n0_2;
import app.jobs.n5_2;
import app.jobs.o0_2;
import app.jobs.x3_2;

import snapshot.e1_2;
import snapshot.o_2;
import snapshot.s_2;
import snapshot.u1_2;
import snapshot.z0_2;

public final class LoyaltyCardListContent
        implements Function2 {

    /**
     * Selects the branch in invoke: 0 draws the outer surface, and any other value draws the list
     * body.
     */
    public final int kind;

    /**
     * Handed to the action built for each card; this class never calls it directly.
     */
    public final Function2
            content;

    public final e1_2
            cardsState;

    public final BarcodeWidgetConfigurationActivity
            activity;

    public final e1_2
            searchState;


    public LoyaltyCardListContent(
            BarcodeWidgetConfigurationActivity activity,
            e1_2 cardsState,
            e1_2 searchState,
            Function2 function2,
            int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.cardsState = cardsState;
        this.searchState = searchState;
        this.content = function2;
    }

    @Override
    public final Object invoke(
            Object object,
            Object object2) {
        s_2 composer = (s_2) object;
        int i = (Integer) object2;
        switch (this.kind) {
            case 0:
                // The low bits of the changed flags go to O. When it returns false, nothing is
                // drawn and R is called instead.
                if (composer.O(i & 1, (i & 3) != 2)) {
                    n0_2 colors = (n0_2) composer.j(o0_2.a);
                    // The trailing lambda re-enters this class with kind 1, carrying the same
                    // activity, states and content, so both levels share them.
                    n5_2.a(
                            null,
                            null,
                            colors.n,
                            0L,
                            0.0f,
                            0.0f,
                            null,
                            f_2.e(
                                    -1721957337,
                                    new LoyaltyCardListContent(activity, cardsState, searchState, content, 1),
                                    composer
                            ),
                            composer,
                            12582912,
                            123
                    );
                }
                else
                    composer.R();

                return Unit.INSTANCE;
            default:
                boolean b = (i & 3) != 2;
                int b2 = i & 1;

                if (!composer.O(
                        b2,
                        b))
                    {composer.R();}

                else {
                    t_2 modifier2 = e_2.y(
                            s2_2.d(
                                    t_2.Companion,
                                    1.0f
                            ),
                            0.0f,
                            16,
                            0.0f,
                            0.0f,
                            13
                    );

                    y_2 measurePolicy = x_2.a(
                            k_2.c,
                            l3.c_2.n,
                            composer,
                            0
                    );

                    int currentKey = Long.hashCode(composer.T);
                    u1_2 localMap = composer.l();

                    t_2 modifier3 = l3.a_2.c(modifier2, composer);
                    h_2 nodeConstructor = i_2.b;
                    composer.c0();
                    // S decides whether a new node is created with k from i_2.b or the existing
                    // one is kept through m0. The setters that follow apply to whichever node is
                    // current.
                    if (composer.S) {
                        composer.k(nodeConstructor);
                    } else {
                        composer.m0();
                    }
                    x2.j_2.v(measurePolicy, i_2.f, composer);
                    x2.j_2.v(localMap, i_2.e, composer);
                    x2.j_2.q(composer, currentKey, i_2.g);
                    x2.j_2.t(composer, i_2.h);
                    x2.j_2.v(modifier3, i_2.d, composer);
                    // L returns the stored slot value. Only when it is still the o_2.b sentinel is
                    // a StateUpdater over searchState built and stored with j0, so the same
                    // callback survives later passes.
                    Object value = composer.L();

                    z0_2 empty = o_2.b;
                    if (value == empty) {
                        value = new StateUpdater(
                                searchState,
                                10
                        );
                        composer.j0(value);
                    }
                    Function1 function11 = (Function1) value;
                    // search field
                    activity.showSearchField(
                            function11,
                            composer,
                            48
                    );
                    Iterable iterable = (Iterable) cardsState.getValue();
                    ArrayList list = new ArrayList();
                    for (Object obj6 : iterable) {
                        LoyaltyCard2 card2 = (LoyaltyCard2) obj6;
                        // A card is kept when the search text is empty, or when its retailer name
                        // contains that text ignoring case; searching "al" keeps a card named
                        // "Albert". Cards with no retailer name show only while the search is
                        // empty.
                        if (((CharSequence) searchState.getValue()).length() == 0
                                || (card2.retailerName != null
                                && StringsKt.contains(card2.retailerName, (CharSequence) searchState.getValue(), true)))
                            list.add(obj6);
                    }

                    long dividerColor = u20.f_2.b(composer).a.i;

                    x3_2.f(
                            e_2.w(
                                    t_2.Companion,
                                    16,
                                    0.0f,
                                    2
                            ),
                            0.0f,
                            dividerColor,
                            composer,
                            6,
                            2
                    );
                    composer.Y(-1429882575);

                    for (Object obj7 : list)
                    {
                        LoyaltyCard2 card3 = (LoyaltyCard2) obj7;
                        // Uses | rather than || so that all three checks run on every pass, not
                        // just until one of them is true.
                        boolean changed = composer.f(content) | composer.h(activity) | composer.h(card3);
                        Object obj8 = composer.L();
                        // The action is rebuilt when content, the activity or the card changed, or
                        // when nothing is stored yet. Otherwise the stored DispatchTask is reused.
                        if (changed || obj8 == empty) {
                            obj8 = new DispatchTask(
                                    content,
                                    activity,
                                    card3,
                                    18
                            );

                            composer.j0(obj8);
                        }
                        activity.showCardItem(
                                card3,
                                (Function0) obj8,
                                composer,
                                0
                        );
                    }
                    // Closes, innermost first, the group opened by Y before the loop and then the
                    // node begun with c0.
                    composer.p(false);
                    composer.p(true);
                }

                return Unit.INSTANCE;
        }
    }
}
