/*
 * Adapts stored arguments into a composable call taking a composer and a changed-flags Integer,
 * with kind choosing which composable runs. Each constructor fills first, second, third, number
 * and kind. invoke then casts the three objects to the types that branch needs and forwards them
 * with the composer. Most branches only type-check the incoming Integer and build fresh flags from
 * number through ChangedFlags.update, then return Unit. Cases 0 and 18 instead pass the incoming
 * int on and return the callee's result. Case 24 draws a row of tabs itself instead of delegating
 * to a single call.
 */
package androidx.navigation.compose;

import feature.ScreenModel;

import androidx.lifecycle.w_2;
import androidx.navigation.NavBackStackEntry;

import be.pellatix.advertising.banner.nativerenderer.NativeAdModel;

import screens.IndexCallback;

import components.ContainerComposables;
import components.PromptComposables;

import shopping.FeatureListComposables;
import shopping.MediaBoxComposables;
import shopping.ShoppingListEditScreen;
import shopping.ShoppingListScreen;

import saveable.SaveableStateHolder;

import java.util.ArrayList;
import java.util.Collection;

import media.MediaSource;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lists.ListEditState;
import lists.ListState;

import nl.alroren.domain.ShoppingListId;
import nl.alroren.navigation.routes.Navigator;
import nl.alroren.navigation.scaffold.AppUi;
import nl.alroren.navigation.splash.SplashState;
import nl.alroren.navigation.splash.SplashViewKt;

import models.DisplayModel;

import layouts.ItemHost;
import layouts.LayoutScope;

import material.SurfaceComposables;
import material.SurfaceState;
import material.TabComposables;

import pager.PagerState;

import runtime.CompositionMarker;
import runtime.CompositionMarkers;

import location.CoordinateComposables;

import effects.KeyedEffect;

public final class g_2 implements Function2 {
    /**
     * Picks the branch in invoke; constructors at 68, 403, 411, 419 and 427 fix it, the ones at
     * 387 and 395 take it from the caller, and any value outside 0 to 25 lands in the default
     * branch.
     */
    public final int kind;
    /**
     * Usually ORed with 1 and passed through ChangedFlags.update as the callee's flags; in cases
     * 0, 2, 10, 13, 18 and 19 it is passed as an argument of its own, and in case 24 it is the
     * index of the selected tab.
     */
    public final int number;
    /**
     * The real types of first, second and third depend on kind; a mismatch is not caught at
     * construction and only surfaces as a ClassCastException when invoke reaches the casts.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind 2, so invoke renders ScreenComposables.screen with number as the leading
     * argument.
     */
    public g_2(int number, DisplayModel first, params.ItemParams second, params.SectionParams third, int ignored) {
        kind = 2;
        this.number = number;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Every branch casts changedArg to Integer, so a non-Integer argument throws
     * ClassCastException even where the value is otherwise ignored.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int number = this.number;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    NavBackStackEntry entry = (NavBackStackEntry) first;
                    SaveableStateHolder holder = (SaveableStateHolder) second;
                    Function2 function = (Function2) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // The incoming int and number both go through unchanged, and the callee's
                    // return value replaces Unit.
                    return NavBackStackEntryProviderKt.c(entry, holder, function, this.number, composer, intValue);
                }
            case 1:
                {
                    renderers.ContentRenderer renderer = (renderers.ContentRenderer) first;
                    lambdas.ComposableContent composable = (lambdas.ComposableContent) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The incoming value is only type-checked; flags are rebuilt from number, so
                    // number 4 gives update(5) and number 5 also gives update(5), since bit 0 is
                    // forced on. second is passed uncast, so any object is accepted.
                    renderer.render(second, composable, composer, runtime.ChangedFlags.update(1 | number));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    DisplayModel displayModel = (DisplayModel) first;
                    params.ItemParams itemParams = (params.ItemParams) second;
                    params.SectionParams sectionParams = (params.SectionParams) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Flags come from the constant 513 rather than from number, which instead goes
                    // as screen's first argument.
                    int changed = runtime.ChangedFlags.update(513);
                    screens.ScreenComposables.screen(this.number, displayModel, itemParams, sectionParams, composer, changed);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    input.InputState inputState = (input.InputState) first;
                    focus.FocusTarget focusTarget = (focus.FocusTarget) second;
                    Function0 function = (Function0) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Same flag rule as case 1: number with bit 0 set, passed through update.
                    fields.FieldComposables.field(inputState, focusTarget, function, composer, runtime.ChangedFlags.update(1 | number));
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    w_2 owner = (w_2) first;
                    observers.ObserverConfig config = (observers.ObserverConfig) second;
                    Function1 function = (Function1) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    observers.ObserverComposables.observe(owner, config, function, composer, runtime.ChangedFlags.update(1 | number));
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    lambdas.ComposableContent composable = (lambdas.ComposableContent) first;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Here 1 is ORed after update rather than before, so bit 0 is set on the
                    // result whatever update returns; second and third go through uncast.
                    composable.call(second, third, composer, 1 | runtime.ChangedFlags.update(number));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    functional.Modifier modifier = (functional.Modifier) first;
                    androidx.compose.runtime.e_2 spec = (androidx.compose.runtime.e_2) second;
                    lambdas.ComposableContent composable = (lambdas.ComposableContent) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // modifier, spec and content are forwarded in the order they were stored.
                    ContainerComposables.container(modifier, spec, composable, composer, runtime.ChangedFlags.update(1 | number));
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    prompts.PromptState promptState = (prompts.PromptState) first;
                    Function0 function = (Function0) second;
                    prompts.PromptAction action = (prompts.PromptAction) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    PromptComposables.prompt(promptState, function, action, composer, runtime.ChangedFlags.update(1 | number));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    AppUi appUi = (AppUi) first;
                    String value = (String) second;
                    Navigator navigator = (Navigator) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // second must be a String here, or the cast above fails.
                    scaffolds.AppScaffold.scaffold(appUi, value, navigator, composer, runtime.ChangedFlags.update(1 | number));
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    saveable.SaveableStateHolderImpl holderImpl = (saveable.SaveableStateHolderImpl) first;
                    Function2 function = (Function2) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // second is forwarded uncast as the value the holder provides content for.
                    holderImpl.provide(second, function, composer, runtime.ChangedFlags.update(1 | number));
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    String value = (String) first;
                    options.OptionSet optionSet = (options.OptionSet) second;
                    Function1 function = (Function1) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Flags come from the constant 1, and number travels as the second argument to
                    // options.
                    int changed = runtime.ChangedFlags.update(1);
                    forms.FormComposables.options(value, this.number, optionSet, function, composer, changed);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    String value = (String) first;
                    Function2 function = (Function2) third;
                    Function1 callback = (Function1) second;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // third holds the Function2 and second the Function1, the layout the
                    // constructor at 395 stores.
                    forms.FormComposables.labeled(value, function, callback, composer, runtime.ChangedFlags.update(1 | number));
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    MediaSource source = (MediaSource) first;
                    ui.Alignment alignment = (ui.Alignment) second;
                    lambdas.ComposableContent composable = (lambdas.ComposableContent) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Alignment and content follow the media source in the stored order.
                    MediaBoxComposables.mediaBox(source, alignment, composable, composer, runtime.ChangedFlags.update(1 | number));
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    functional.Modifier modifier = (functional.Modifier) first;
                    grids.GridState gridState = (grids.GridState) second;
                    Function1 function = (Function1) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Unlike most branches, number is passed as a trailing argument after flags
                    // built from the constant 1.
                    grids.GridComposables.lazyGrid(modifier, gridState, function, composer, runtime.ChangedFlags.update(1), this.number);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    grids.GridState gridState = (grids.GridState) first;
                    functional.Modifier modifier = (functional.Modifier) second;
                    lambdas.ComposableContent composable = (lambdas.ComposableContent) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Flags again come from number with bit 0 forced on.
                    grids.GridComposables.grid(gridState, modifier, composable, composer, runtime.ChangedFlags.update(number | 1));
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    ShoppingListId id = (ShoppingListId) first;
                    ListState listState = (ListState) second;
                    Function0 function = (Function0) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Cases 15 and 16 share the same shape and differ only in the list state type
                    // and target screen.
                    ShoppingListScreen.show(id, listState, function, composer, runtime.ChangedFlags.update(number | 1));
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    ShoppingListId id = (ShoppingListId) first;
                    ListEditState editState = (ListEditState) second;
                    Function0 function = (Function0) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    ShoppingListEditScreen.show(id, editState, function, composer, runtime.ChangedFlags.update(number | 1));
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    Collection collection = (Collection) first;
                    functional.Modifier modifier = (functional.Modifier) second;
                    Function1 function = (Function1) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // first only needs to be a Collection here, not a particular list class.
                    selection.SelectionComposables.selection(collection, modifier, function, composer, runtime.ChangedFlags.update(number | 1));
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    SplashState.Splash splash = (SplashState.Splash) first;
                    Function2 function = (Function2) third;
                    Function1 callback = (Function1) second;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // Like case 0, this passes the raw int and number separately and returns the
                    // callee's result.
                    return SplashViewKt.splashContent(splash, function, callback, this.number, composer, intValue);
                }
            case 19:
                {
                    LayoutScope scope = (LayoutScope) first;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int changed = runtime.ChangedFlags.update(1);
                    // second and third are forwarded uncast, and flags come from the constant 1.
                    layouts.LayoutComposables.item(scope, this.second, this.number, this.third, composer, changed);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    ItemHost host = (ItemHost) first;
                    Function2 function = (Function2) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // second is forwarded uncast as the item the host renders content for.
                    host.content(second, function, composer, runtime.ChangedFlags.update(number | 1));
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    SurfaceState surfaceState = (SurfaceState) first;
                    functional.Modifier modifier = (functional.Modifier) second;
                    lambdas.ComposableContent composable = (lambdas.ComposableContent) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    SurfaceComposables.surface(surfaceState, modifier, composable, composer, runtime.ChangedFlags.update(number | 1));
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    ScreenModel screenModel = (ScreenModel) first;
                    Function1 function = (Function1) second;
                    Function1 callback = (Function1) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Two Function1 values are read, second before third, matching featureList's
                    // parameter order.
                    FeatureListComposables.featureList(screenModel, function, callback, composer, runtime.ChangedFlags.update(number | 1));
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    Double firstNumber = (Double) first;
                    Double secondNumber = (Double) second;
                    functional.Modifier modifier = (functional.Modifier) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The two coordinates must be boxed Doubles; a stored null reaches the callee
                    // as null.
                    CoordinateComposables.coordinates(firstNumber, secondNumber, modifier, composer, runtime.ChangedFlags.update(number | 1));
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    // The cast requires an ArrayList even though the list is only iterated.
                    Iterable iterable = (ArrayList) first;
                    Function1 function = (Function1) second;
                    functional.Modifier modifier = (functional.Modifier) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // Rendering is skipped only when the low two bits are exactly 2: an incoming 2
                    // gives shouldRun false, while 0, 1 and 3 give true; bit 0 is passed
                    // separately.
                    boolean shouldRun = (intValue & 3) != 2;
                    int changedBit = intValue & 1;
                    snapshot.ComposerImpl composerImpl = (snapshot.ComposerImpl) composer;
                    if (composerImpl.shouldCompose(changedBit, shouldRun)) {
                        CompositionMarker marker = CompositionMarkers.current;
                        int index = 0;
                        // Each item becomes one tab, counted from 0 in iteration order.
                        for (Object item : iterable) {
                            int nextIndex = index + 1;
                            // index turns negative only after passing Integer.MAX_VALUE;
                            // throwIndexOverflow throws, so the throw after it is never reached.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // Each item must be a String, or the cast throws.
                            String title = (String) item;
                            // With number 1 and items A, B, C only B is selected; a number below 0
                            // or at least the list size selects none.
                            boolean selected = number == index;
                            // Theme colors are read from the composer for each tab rather than
                            // once before the loop.
                            long selectedColor = theme.AppTheme.current(composerImpl).colors.primary;
                            long unselectedColor = theme.AppTheme.current(composerImpl).colors.secondary;
                            // The non-short-circuit | makes both changedInstance and changedInt
                            // run on every tab, even when the first reports a change.
                            boolean changed = composerImpl.changedInstance(function) | composerImpl.changedInt(index);
                            Object onClick = composerImpl.rememberedValue();
                            // The click callback is reused unless the function or index changed.
                            remembered: {
                                if (!changed) {
                                    snapshot.Composer.Companion.getClass();
                                    // On first composition the slot holds ComposerEmpty.VALUE, so
                                    // a callback is built even when neither input changed.
                                    if (onClick != runtime.ComposerEmpty.VALUE) {
                                        break remembered;
                                    }
                                }
                                // Each tab's callback captures its own index, so clicking tab 2
                                // reports index 2 to function.
                                onClick = new IndexCallback(function, index, 1);
                                composerImpl.updateRememberedValue(onClick);
                            }
                            // The label is built from this item's title through
                            // ComposableContents.remember with a fixed key, and the selection
                            // flag, colors and modifier are shared by all tabs.
                            TabComposables.tab(selected, (Function0) onClick, modifier, false, lambdas.ComposableContents.remember(-1327065685, new labels.LabelContent(title, 7), composerImpl), selectedColor, unselectedColor,
                                    composerImpl, 24576);
                            // nextIndex was taken before the overflow check, so the counter only
                            // advances after a tab is drawn.
                            index = nextIndex;
                        }
                        CompositionMarker closingMarker = CompositionMarkers.current;
                    } else {
                        // When rendering is skipped, the composer jumps past this group.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    PagerState pagerState = (PagerState) first;
                    functional.Modifier modifier = (functional.Modifier) second;
                    NativeAdModel.Carousel.CarouselIndicator.Progress progress = (NativeAdModel.Carousel.CarouselIndicator.Progress) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Progress indicator settings travel as the third stored value alongside the
                    // pager state.
                    carousel.CarouselIndicators.progress(pagerState, modifier, progress, composer, runtime.ChangedFlags.update(number | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Reached for any kind other than 0 to 25, including negative values.
                    KeyedEffect effect = (KeyedEffect) first;
                    Object[] keys = (Object[]) second;
                    Function1 function = (Function1) third;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The keys array is forwarded as stored, so its contents are whatever the
                    // caller supplied.
                    effect.run(keys, function, composer, runtime.ChangedFlags.update(number | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General form: the caller supplies kind, and the objects land in first, second and third in
     * argument order.
     */
    public g_2(Object first, Object second, Object third, int number, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * Takes the Function2 before the Function1 but stores the Function2 in third and the Function1
     * in second, the layout cases 11 and 18 cast back.
     */
    public g_2(Object first, Function2 third, Function1 second, int number, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.number = number;
    }

    /**
     * Fixes kind 10 for the options form.
     */
    public g_2(String first, int number, options.OptionSet second, Function1 third, int ignored) {
        kind = 10;
        this.first = first;
        this.number = number;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 24, where number is the selected tab index and the list holds the tab titles.
     */
    public g_2(ArrayList first, int number, Function1 second, functional.Modifier third) {
        kind = 24;
        this.first = first;
        this.number = number;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 13; number is the last parameter here and becomes lazyGrid's trailing argument.
     */
    public g_2(functional.Modifier first, grids.GridState second, Function1 third, int ignored, int number) {
        kind = 13;
        this.first = first;
        this.second = second;
        this.third = third;
        this.number = number;
    }

    /**
     * Fixes kind 19; second and third may be any objects, since that branch never casts them.
     */
    public g_2(LayoutScope first, Object second, int number, Object third, int ignored) {
        kind = 19;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
    }
}
