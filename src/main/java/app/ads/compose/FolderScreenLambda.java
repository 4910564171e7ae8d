/*
 * Bundles the arguments of nine different screen or list composables into one Function2, which is
 * run with a composer and an Integer. A constructor stores up to six captured values in the
 * generic fields first to sixth and sets caseIndex, either to a constant or to a passed value.
 * invoke copies the fields to locals, and the branch for that index casts them to the types its
 * target needs and calls it. Cases 0 and 4 also test the changed flags themselves and keep handler
 * objects in the composer, reusing them while their inputs stay equal; the other branches forward
 * straight to their composable.
 */
package app.ads.compose;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.aisles.AisleDetailViewState;
import app.category.RetailersViewState;
import app.category.ui.CategoryScreenKt;
import app.category.ui.FolderScreens;
import app.compose.panels.LoyaltyScreensKt;
import app.folder5.AdInfo;
import app.folder5.OfferDetails;
import app.home.TargetedStringLambda;
import app.launch.LambdaDispatcher2;
import app.loyalty.cards.PrideRelState;
import app.notifications.NotificationsViewState;
import app.offers.EmptyNewSearchData;
import app.offers.SearchCategoryViewState;
import app.offers.ui.OfferComposablesKt;
import app.ui2.AdViewKt;
import app.ui2.AisleScreenKt;
import app.ui5.PageListener;
import app.util2.NotificationsScreenKt;
import app.util2.StringResolver;

import ads.TargetedAdConfig;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.galrelor.reclamefolderandroid.R;
import nl.alroren.navigation.loading.LoadState;

import q3.FolderStateHolder;

/**
 * The field names only mark slots. For example, fourth holds EmptyNewSearchData in case 0, AdInfo
 * in case 4 and a title String in case 7.
 */
public final /* synthetic */ class FolderScreenLambda implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Object first;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;
    public final /* synthetic */ Object fourth;
    public final /* synthetic */ Object fifth;
    /**
     * Typed as the general Function because, depending on the case, it holds a Function2, a
     * Function1 or a Function0.
     */
    public final /* synthetic */ Function sixth;

    /**
     * Sets caseIndex to 5, the retailer selection branch. Each parameter goes into the field that
     * shares its name.
     */
    public /* synthetic */ FolderScreenLambda(RetailersViewState first, Function0 second, Function1 third, Function0 fourth, Function1 fifth, Function1 sixth, int marker) {
        this.caseIndex = 5;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int caseIndex = this.caseIndex;
        // empty holds x2.o_2.b. Cases 0 and 4 compare the value from composerImpl.L() against it
        // by reference and build a new handler when the two match.
        x2.z0_2 empty = x2.o_2.b;
        Function sixth = this.sixth;
        Object fourth = this.fourth;
        Object fifth = this.fifth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (caseIndex) {
            case 0:
                // Case 0 expects the six-argument constructor without a marker, which sets index 0
                // and places each value in the slot read here.
                FolderStateHolder folderState = (FolderStateHolder) first;
                PageListener pageListener = (PageListener) second;
                EmptyNewSearchData emptyNewSearchData = (EmptyNewSearchData) fourth;
                Function1 callback1 = (Function1) third;
                Function2 callback2 = (Function2) sixth;
                Function1 callback3 = (Function1) fifth;
                x2.p_2 currentComposer = (x2.p_2) composer;
                int flags = ((Integer) changed).intValue();
                x2.s_2 composerImpl = (x2.s_2) currentComposer;
                // Worked values: changed 2 gives needsRun false and defaults 0; changed 3 gives
                // needsRun true and defaults 1; changed 6 also gives needsRun false, because 6 & 3
                // is 2. Both values go to O, and the body runs only when O returns true.
                boolean needsRun = (flags & 3) != 2;
                int defaults = 1 & flags;
                if (composerImpl.O(defaults, needsRun)) {
                    x2.i1_2 compositionLocal = x2.u_2.a;
                    l3.t_2 modifier2 = q1.e_2.y(l3.t_2.Companion, 0.0f, 56, 0.0f, 0.0f, 13);
                    Unit unit = Unit.INSTANCE;
                    // The bitwise | (not ||) makes both h and f run every time, whatever the first
                    // one returns.
                    boolean changed1 = composerImpl.h(folderState) | composerImpl.f(pageListener);
                    Object rememberedValue = composerImpl.L();
                    Object value = rememberedValue;
                    // The stored PointerClickHandler is reused only when neither input changed and
                    // L returned something other than empty. Otherwise a new case-0 handler is
                    // built and stored with j0, so the pointer modifier always uses the current
                    // folderState and pageListener.
                    reuse1: {
                        if (!changed1) {
                            x2.p_2.Companion.getClass();
                            if (value != empty) {
                                break reuse1;
                            }
                        }
                        value = new PointerClickHandler(0, folderState, pageListener);
                        composerImpl.j0(value);
                    }
                    // showFoldersSection gets the recent folders and the resolved recent_folders
                    // string. callback3 reaches it only inside the LambdaDispatcher2 passed
                    // through f3.f_2.e.
                    ContentComponents.showFoldersSection(f4.o0_2.a(modifier2, unit, (PointerInputEventHandler) value), emptyNewSearchData.recentFolders, StringResolver.resolve(composerImpl, R.string.recent_folders), null, false, callback1, null, callback2, f3.f_2.e(1968551353, new LambdaDispatcher2(3, emptyNewSearchData, callback3), composerImpl), composerImpl, 100690944, 64);
                } else {
                    // When O returns false, R is called in place of the whole body.
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            case 1:
                LoadState state = (LoadState) first;
                Function1 callback12 = (Function1) third;
                Function0 callback22 = (Function0) second;
                Function1 callback32 = (Function1) fifth;
                Function1 callback4 = (Function1) fourth;
                Function2 callback5 = (Function2) sixth;
                x2.p_2 currentComposer2 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                // Unlike cases 0 and 4, this branch does not test changed and always forwards with
                // x2.j_2.y(1).
                FolderScreens.FolderContent(state, callback12, callback22, callback32, callback4, callback5, currentComposer2, x2.j_2.y(1));
                return Unit.INSTANCE;
            case 2:
                // The values for case 2 come from the constructor with a Function2 in sixth and a
                // passed caseIndex, which shares its slot layout with the default branch.
                SearchCategoryViewState categoryState = (SearchCategoryViewState) first;
                Function0 callback13 = (Function0) second;
                Function1 callback23 = (Function1) third;
                Function1 callback33 = (Function1) fifth;
                Function0 callback42 = (Function0) fourth;
                Function2 callback52 = (Function2) sixth;
                x2.p_2 currentComposer3 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                CategoryScreenKt.OfferList(categoryState, callback13, callback23, callback33, callback42, callback52, currentComposer3, x2.j_2.y(1));
                return Unit.INSTANCE;
            case 3:
                // Case 3 is built by the notifications constructor, which puts three Function0
                // values in second, fourth and fifth and the Function1 in third.
                NotificationsViewState notifications = (NotificationsViewState) first;
                Function0 callback14 = (Function0) second;
                Function0 callback24 = (Function0) fourth;
                Function0 callback34 = (Function0) fifth;
                Function1 callback43 = (Function1) third;
                Function0 callback53 = (Function0) sixth;
                x2.p_2 currentComposer4 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                NotificationsScreenKt.NotificationsContent(notifications, callback14, callback24, callback34, callback43, callback53, currentComposer4, x2.j_2.y(1));
                return Unit.INSTANCE;
            case 4:
                // Case 4 reads first as the ad config, second as the map and fourth as AdInfo; the
                // three function slots become the three handlers built below.
                TargetedAdConfig config = (TargetedAdConfig) first;
                Map map = (Map) second;
                Function2 adContent = (Function2) sixth;
                AdInfo adInfo = (AdInfo) fourth;
                Function2 fifth2 = (Function2) fifth;
                Function1 thirdFn = (Function1) third;
                x2.p_2 currentComposer5 = (x2.p_2) composer;
                int flags2 = ((Integer) changed).intValue();
                x2.s_2 composerImpl2 = (x2.s_2) currentComposer5;
                boolean needsRun2 = (flags2 & 3) != 2;
                int defaults2 = 1 & flags2;
                // Uses the same O check on changed as case 0.
                if (composerImpl2.O(defaults2, needsRun2)) {
                    x2.i1_2 compositionLocal2 = x2.u_2.a;
                    // Each of the three handlers is rebuilt when its own function changes or when
                    // adInfo's ordinal changes. Switching AdInfo therefore refreshes all three,
                    // even if the functions are the same objects.
                    boolean changed2 = composerImpl2.f(adContent) | composerImpl2.d(adInfo.ordinal());
                    Object rememberedValue2 = composerImpl2.L();
                    Object value2 = rememberedValue2;
                    reuse2: {
                        if (!changed2) {
                            x2.p_2.Companion.getClass();
                            if (value2 != empty) {
                                break reuse2;
                            }
                        }
                        // TargetedStringLambda is built with index 0 for adContent and index 1 for
                        // fifth2, so the two wrappers differ only in that index and the function
                        // they wrap.
                        value2 = new TargetedStringLambda(adContent, adInfo, 0);
                        composerImpl2.j0(value2);
                    }
                    Function1 onFirst = (Function1) value2;
                    boolean changed3 = composerImpl2.f(fifth2) | composerImpl2.d(adInfo.ordinal());
                    Object rememberedValue3 = composerImpl2.L();
                    Object value3 = rememberedValue3;
                    reuse3: {
                        if (!changed3) {
                            x2.p_2.Companion.getClass();
                            if (value3 != empty) {
                                break reuse3;
                            }
                        }
                        value3 = new TargetedStringLambda(fifth2, adInfo, 1);
                        composerImpl2.j0(value3);
                    }
                    Function1 onSecond = (Function1) value3;
                    boolean changed4 = composerImpl2.f(thirdFn) | composerImpl2.d(adInfo.ordinal());
                    Object rememberedValue4 = composerImpl2.L();
                    Object value4 = rememberedValue4;
                    reuse4: {
                        if (!changed4) {
                            x2.p_2.Companion.getClass();
                            if (value4 != empty) {
                                break reuse4;
                            }
                        }
                        // The third handler wraps thirdFn and adInfo in an androidx.navigation.b_2
                        // and is cast to Function0 when it is passed to AdView.
                        value4 = new androidx.navigation.b_2(21, thirdFn, adInfo);
                        composerImpl2.j0(value4);
                    }
                    // AdView gets null in its second and seventh positions and the fixed values 0
                    // and 66 at the end.
                    AdViewKt.AdView(config, null, map, onFirst, onSecond, (Function0) value4, null, composerImpl2, 0, 66);
                } else {
                    composerImpl2.R();
                }
                return Unit.INSTANCE;
            case 5:
                // The retailer branch is reached only through the constructor that sets index 5.
                RetailersViewState retailers = (RetailersViewState) first;
                Function0 callback15 = (Function0) second;
                Function1 callback25 = (Function1) third;
                Function0 callback35 = (Function0) fourth;
                Function1 callback44 = (Function1) fifth;
                Function1 callback54 = (Function1) sixth;
                x2.p_2 currentComposer6 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                // This branch passes x2.j_2.y(9) instead of y(1).
                LoyaltyScreensKt.RetailerSelectionScreen(retailers, callback15, callback25, callback35, callback44, callback54, currentComposer6, x2.j_2.y(9));
                return Unit.INSTANCE;
            case 6:
                // Case 6 uses the shared Object constructor, so the caller must pass index 6 and
                // put a PrideRelState first.
                PrideRelState cardsState = (PrideRelState) first;
                Function0 callback16 = (Function0) second;
                Function0 callback26 = (Function0) fourth;
                Function1 callback36 = (Function1) third;
                Function0 callback45 = (Function0) fifth;
                Function0 callback55 = (Function0) sixth;
                x2.p_2 currentComposer7 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                LoyaltyScreensKt.PrideRelScreen(cardsState, callback16, callback26, callback36, callback45, callback55, currentComposer7, x2.j_2.y(1));
                return Unit.INSTANCE;
            case 7:
                OfferDetails offerDetails = (OfferDetails) first;
                // The shared constructor stores its third argument in fourth and its fourth
                // argument in third. This branch passes fourth and then third, so showOffer gets
                // title and price in the order the caller gave them.
                l3.t_2 modifier3 = (l3.t_2) second;
                String title = (String) fourth;
                String price = (String) third;
                y3.g_2 icon = (y3.g_2) fifth;
                Function0 callback17 = (Function0) sixth;
                x2.p_2 currentComposer8 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                // x2.j_2.y is called with 49 here.
                OfferComposablesKt.showOffer(offerDetails, modifier3, title, price, icon, callback17, currentComposer8, x2.j_2.y(49));
                return Unit.INSTANCE;
            // Reached for any caseIndex other than 0 to 7. It reads fourth as a Function1, where
            // case 2 reads the same slot as a Function0.
            default:
                AisleDetailViewState aisleState = (AisleDetailViewState) first;
                Function0 callback18 = (Function0) second;
                Function1 callback27 = (Function1) third;
                Function1 callback37 = (Function1) fifth;
                Function1 callback46 = (Function1) fourth;
                Function2 callback56 = (Function2) sixth;
                x2.p_2 currentComposer9 = (x2.p_2) composer;
                ((Integer) changed).intValue();
                AisleScreenKt.AisleContent(aisleState, callback18, callback27, callback37, callback46, callback56, currentComposer9, x2.j_2.y(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets caseIndex to 3 for the notifications branch.
     */
    public /* synthetic */ FolderScreenLambda(NotificationsViewState first, Function0 second, Function0 fourth, Function0 fifth, Function1 third, Function0 sixth, int marker) {
        this.caseIndex = 3;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
        this.sixth = sixth;
    }

    /**
     * Shared by cases 6 and 7, the only branches that read a Function0 from sixth. Its third
     * parameter goes to fourth and its fourth parameter to third.
     */
    public /* synthetic */ FolderScreenLambda(Object first, Object second, Object fourth, Object third, Object fifth, Function0 sixth, int marker, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Serves case 2 and the default branch. Both read a Function0 from second, Function1 from
     * third and fifth, and a Function2 from sixth; fourth is typed as Function because each of the
     * two reads it as a different function type.
     */
    public /* synthetic */ FolderScreenLambda(Object first, Function0 second, Function1 third, Function1 fifth, Function fourth, Function2 sixth, int marker, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.sixth = sixth;
    }

    /**
     * Sets caseIndex to 1 for the folder content branch.
     */
    public /* synthetic */ FolderScreenLambda(LoadState first, Function1 third, Function0 second, Function1 fifth, Function1 fourth, Function2 sixth, int marker) {
        this.caseIndex = 1;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fifth = fifth;
        this.fourth = fourth;
        this.sixth = sixth;
    }

    /**
     * Sets caseIndex to 0. This is the only constructor that accepts a PageListener, which case 0
     * needs to build its pointer handler.
     */
    public /* synthetic */ FolderScreenLambda(FolderStateHolder first, PageListener second, EmptyNewSearchData fourth, Function1 third, Function2 sixth, Function1 fifth) {
        this.caseIndex = 0;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.sixth = sixth;
        this.fifth = fifth;
    }

    /**
     * Sets caseIndex to 4 for the ad branch. sixth takes the Function2 that case 4 reads as
     * adContent.
     */
    public /* synthetic */ FolderScreenLambda(TargetedAdConfig first, Map second, Function2 sixth, AdInfo fourth, Function2 fifth, Function1 third) {
        this.caseIndex = 4;
        this.first = first;
        this.second = second;
        this.sixth = sixth;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
    }
}
