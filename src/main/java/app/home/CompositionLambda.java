/*
 * Captures the arguments of a HomeContent or OfferContent composable call so that the call can be
 * replayed later as a (composer, int) function. The variant chosen at construction decides which
 * composable runs: 0 and 1 call HomeScreenKt.HomeContent with identical arguments, and 2 calls
 * OfferScreenKt.OfferContent. Both screens share the same fields, so a field's name does not
 * describe its role, and invoke casts each field back to the type its target parameter expects.
 * Every replay ignores the value of the incoming int and passes changed flags computed from the
 * constant 1.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.checkout.HomeViewState;
import app.messages.OfferDetailViewState;
import app.offer.OfferScreenKt;

import compose.ComposeFunction3;

import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class CompositionLambda implements Function2 {

    /**
     * 0 or 1 comes from the first constructor's last argument and 2 from the second constructor;
     * any value other than 0 or 1 also takes the OfferContent branch.
     */
    public final int variant;
    /**
     * Holds a HomeViewState or an OfferDetailViewState depending on the constructor, and invoke
     * casts it back to match.
     */
    public final Object sr_icon;
    public final Function1 onClick;
    public final Function0 sr_action;
    public final Function2 actionLabel;
    public final Function1 onAction;
    /**
     * This field takes a Function2 from the first constructor and a Function0 from the second, so
     * invoke casts it per variant; the other sx.g_2 fields work the same way.
     */
    public final sx.g_2 onSort;
    public final sx.g_2 sr_modifier;
    public final Function1 onLoadMore;
    public final Function1 onSelectCategory;
    public final sx.g_2 onRetry;
    public final Function1 onAdProviderClick;
    public final sx.g_2 onPromotionalClick;
    public final Function0 onOfferClick;
    public final Function1 onSearchClick;

    @Override
    public final Object invoke(Object composer, Object i) {
        switch (variant) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) i).getClass();
                // Flags come from the constant 1, not from the caller's int, so every replay
                // passes the same starting value.
                int i2 = ComposeUpdater.updateChangedFlags(1);
                HomeScreenKt.HomeContent((HomeViewState) sr_icon, onClick, sr_action, actionLabel, onAction, (Function2) onSort, (Function2) sr_modifier, onLoadMore, onSelectCategory, (Function2) onRetry, onAdProviderClick, (ComposeFunction3) onPromotionalClick, onOfferClick, onSearchClick, composer2, i2);
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                ((Integer) i).getClass();
                int i3 = ComposeUpdater.updateChangedFlags(1);
                HomeScreenKt.HomeContent((HomeViewState) sr_icon, onClick, sr_action, actionLabel, onAction, (Function2) onSort, (Function2) sr_modifier, onLoadMore, onSelectCategory, (Function2) onRetry, onAdProviderClick, (ComposeFunction3) onPromotionalClick, onOfferClick, onSearchClick, composer3, i3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composer;
                ((Integer) i).getClass();
                int i4 = ComposeUpdater.updateChangedFlags(1);
                // The argument order differs from HomeContent's because the second constructor
                // stores the fields in OfferContent's parameter order.
                OfferScreenKt.OfferContent((OfferDetailViewState) sr_icon, sr_action, onOfferClick, onClick, onAction, (Function0) onSort, onLoadMore, onSelectCategory, (Function0) sr_modifier, actionLabel, (Function0) onRetry, onAdProviderClick, onSearchClick, (Function0) onPromotionalClick, composer4, i4);
                return Unit.INSTANCE;
        }
    }

    /**
     * Takes the HomeContent arguments in call order; flags2 becomes variant and flags is not
     * stored.
     */
    public CompositionLambda(HomeViewState homeViewState, Function1 function, Function0 function0, Function2 function2, Function1 function1, Function2 function22, Function2 function23, Function1 function12, Function1 function13, Function2 function24, Function1 function14, ComposeFunction3 viewState, Function0 function04, Function1 function15, int flags, int flags2) {
        this.variant = flags2;
        this.sr_icon = homeViewState;
        this.onClick = function;
        this.sr_action = function0;
        this.actionLabel = function2;
        this.onAction = function1;
        this.onSort = function22;
        this.sr_modifier = function23;
        this.onLoadMore = function12;
        this.onSelectCategory = function13;
        this.onRetry = function24;
        this.onAdProviderClick = function14;
        this.onPromotionalClick = viewState;
        this.onOfferClick = function04;
        this.onSearchClick = function15;
    }

    /**
     * Takes the OfferContent arguments in call order and fixes variant to 2; flags is not stored.
     */
    public CompositionLambda(OfferDetailViewState offerDetailViewState, Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function0 function03, Function1 function13, Function1 function14, Function0 function04, Function2 function2, Function0 function05, Function1 function15, Function1 function16, Function0 function06, int flags) {
        this.variant = 2;
        this.sr_icon = offerDetailViewState;
        this.sr_action = function0;
        this.onOfferClick = function02;
        this.onClick = function1;
        this.onAction = function12;
        this.onSort = function03;
        this.onLoadMore = function13;
        this.onSelectCategory = function14;
        this.sr_modifier = function04;
        this.actionLabel = function2;
        this.onRetry = function05;
        this.onAdProviderClick = function15;
        this.onSearchClick = function16;
        this.onPromotionalClick = function06;
    }
}
