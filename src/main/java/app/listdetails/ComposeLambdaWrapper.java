/*
 * Adapts a set of composable calls to a two-argument function taking a Composer and a
 * changed-flags Integer. The mode field picks the call, and the captured and capturedState objects
 * are cast to the types that call needs. Depending on the mode, key is a list index or item index,
 * or a value whose low bit is forced on and passed through updateChangedFlags. Several modes run
 * only when the composer decides the group must execute, and skip to the group end otherwise.
 * Those modes also cache callback objects as remembered values, rebuilt when their inputs change.
 */
package app.listdetails;

import app.composable.ComposableLambda;
import app.composable.ComposableLambdas;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import functional.Modifier;

import app.folders2.CategoriesState;
import app.folder5.CategoryBrandLabel;
import app.folder5.LoyaltyCard2;
import app.ui.cards.LoyaltyCardComposablesKt;
import app.shoppinglist.ShoppingListViewModel;
import app.util2.ContentSearch;
import app.advertising.core.ListItemProvider;
import app.offers.ui.OfferComposablesKt;
import app.jobs.SpacerComposable;
import app.jobs.TextFunctions;
import app.layout3.SizeModifiers;
import app.address.form.ButtonLabelContent;
import app.address.form.OfferCardKt;
import app.address.form.OfferScreens;
import app.lazy.grid.GridItemProvider;
import app.lazy.pager.PagerItemProvider;
import app.lazy.staggered.StaggeredItemProvider;
import app.locals.ProvidedValue;
import app.richtext.RichTextComposables;
import app.textstyle.TextStyleSpec;
import app.textstyle.TextValue;

import nl.alroren.domain.ShoppingListId;
import nl.alroren.navigation.loading.LoadState;
import nl.alroren.navigation.loading.LoadStateKt;

import snapshot.ComposeLocals;
import snapshot.ComposeUpdater;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.ComposerSentinels;
import snapshot.CompositionLocal;
import snapshot.EmptyComposerSlot;
import snapshot.PairedAction;

public final class ComposeLambdaWrapper implements Function2 {
    public final Object captured;
    public final int key;
    public final Object capturedState;
    public final int mode;

    /**
     * Always builds mode 4, the search bar; flags is not stored.
     */
    public ComposeLambdaWrapper(int key, int flags, ComposableLambda content, Function1 callback) {
        this.mode = 4;
        this.key = key;
        this.captured = callback;
        this.capturedState = content;
    }

    public ComposeLambdaWrapper(Object captured, int key, Object capturedState, int mode) {
        this.mode = mode;
        this.captured = captured;
        this.key = key;
        this.capturedState = capturedState;
    }

    public ComposeLambdaWrapper(Object captured, Object capturedState, int key, int mode) {
        this.mode = mode;
        this.captured = captured;
        this.capturedState = capturedState;
        this.key = key;
    }

    /**
     * Stores the given mode; flags is not stored.
     */
    public ComposeLambdaWrapper(StaggeredItemProvider captured, int key, Object capturedState, int flags, int mode) {
        this.mode = mode;
        this.captured = captured;
        this.key = key;
        this.capturedState = capturedState;
    }

    @Override
    public final Object invoke(Object composerObj, Object int2Obj) {
        Composer composer = (Composer) composerObj;
        Integer int2 = (Integer) int2Obj;
        // A remembered value equal to this sentinel means nothing has been stored in the slot yet.
        EmptyComposerSlot emptySlot = ComposerSentinels.EMPTY;
        boolean localIf = false;
        int localKey = key;
        Object localState = capturedState;
        Object localCaptured = captured;

        switch (mode) {
            case 0: {
                ShoppingListId shoppingListId = (ShoppingListId) localCaptured;
                ShoppingListViewModel shoppingListViewModel = (ShoppingListViewModel) localState;
                // The low bit of key is forced on before updateChangedFlags; the same pattern
                // repeats in modes 1, 9, 11, 12, 14 and the default.
                int changed = ComposeUpdater.updateChangedFlags(localKey | 1);
                ShoppingListComponents.ShoppingListScreen(shoppingListId, shoppingListViewModel, composer, changed);
                return Unit.a;
            }
            case 1: {
                LoyaltyCard2 barcodeText = (LoyaltyCard2) localCaptured;
                Modifier modifier = (Modifier) localState;
                int changed = ComposeUpdater.updateChangedFlags(localKey | 1);
                LoyaltyCardComposablesKt.barcodeImage(barcodeText, modifier, composer, changed);
                return Unit.a;
            }
            case 2: {
                LoadState loadState = (LoadState) localCaptured;
                Function2 content = (Function2) localState;
                // Passes the incoming changed value through unchanged and returns whatever the
                // delegate returns instead of Unit.
                return LoadStateKt.renderStateDelegate(loadState, content, localKey, composer, int2);
            }
            case 3: {
                CategoriesState state = (CategoriesState) localCaptured;
                Function1 action = (Function1) localState;
                int changed = int2;
                // Renders unless the low two bits of changed equal 2; for example changed 3
                // renders, while changed 2 lets shouldExecute decide from bit 0 alone.
                boolean shouldRender = (changed & 3) != 2 ? true : localIf;
                ComposerImpl composer3 = (ComposerImpl) composer;

                if (composer3.shouldExecute(changed & 1, shouldRender)) {
                    CompositionLocal local = ComposeLocals.defaultLocal;
                    Modifier sizeModifier = SizeModifiers.size(Modifier.Companion, 32);
                    // key indexes the categories list, so an out-of-range key throws from
                    // List.get.
                    boolean selected = ((CategoryBrandLabel) state.categories.get(localKey)).isFavorite;
                    // The non-short-circuit | makes every change check run on each pass.
                    boolean invalid = composer3.changed(action) | composer3.changedInstance(state) | composer3.changedInt(localKey);
                    Object rememberedValue = composer3.rememberedValue();
                    // The click handler is rebuilt only when the action, state or key changed, or
                    // when no value was stored yet.
                    if (invalid || rememberedValue == emptySlot) {
                        rememberedValue = new kotlinx.serialization.internal.a_2(action, state, localKey);
                        composer3.updateRememberedValue(rememberedValue);
                    }

                    OfferScreens.FavoriteToggle(sizeModifier, 0L, selected, (Function0) rememberedValue, composer3, 6, 2);
                } else {
                    composer3.skipToGroupEnd();
                }

                return Unit.a;
            }
            case 4: {
                Function1 callback = (Function1) localCaptured;
                ComposableLambda content = (ComposableLambda) localState;
                // Uses a fixed changed value here rather than the incoming one.
                ContentSearch.searchBar(localKey, callback, content, composer, ComposeUpdater.updateChangedFlags(385));
                return Unit.a;
            }
            case 5: {
                ListItemProvider provider = (ListItemProvider) localCaptured;
                // key is the item index and capturedState is passed as the second item argument;
                // modes 7 and 10 call their providers the same way.
                provider.item(localKey, localState, composer, ComposeUpdater.updateChangedFlags(1));
                return Unit.a;
            }
            case 6: {
                List labels = (List) localCaptured;
                Function1 onToggle = (Function1) localState;
                int changed = int2;
                boolean shouldRender = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRender)) {
                    CompositionLocal local = ComposeLocals.defaultLocal;
                    // The same list element is read twice, once for the label and once for its
                    // favourite flag.
                    OfferComposablesKt.showCategoryToggle((CategoryBrandLabel) labels.get(localKey),
                            ((CategoryBrandLabel) labels.get(localKey)).isFavorite, onToggle, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.a;
            }
            case 7: {
                GridItemProvider provider = (GridItemProvider) localCaptured;
                provider.item(localKey, localState, composer, ComposeUpdater.updateChangedFlags(1));
                return Unit.a;
            }
            case 8: {
                StaggeredItemProvider provider = (StaggeredItemProvider) localCaptured;
                int changed = int2;
                boolean shouldRender = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRender)) {
                    CompositionLocal local = ComposeLocals.defaultLocal;
                    // Unlike modes 5, 7 and 10, this path passes 0 as the changed value.
                    provider.item(localKey, localState, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.a;
            }
            case 9: {
                TextStyleSpec spec = (TextStyleSpec) localCaptured;
                Function2 content = (Function2) localState;
                TextFunctions.provideTextStyle(spec, content, composer, ComposeUpdater.updateChangedFlags(localKey | 1));
                return Unit.a;
            }
            case 10: {
                PagerItemProvider holder = (PagerItemProvider) localCaptured;
                holder.item(localKey, localState, composer, ComposeUpdater.updateChangedFlags(1));
                return Unit.a;
            }
            case 11: {
                ProvidedValue[] states = (ProvidedValue[]) localCaptured;
                Function2 content = (Function2) localState;
                ComposeUpdater.provideValues(states, content, composer, ComposeUpdater.updateChangedFlags(localKey | 1));
                return Unit.a;
            }
            case 12: {
                ProvidedValue state = (ProvidedValue) localCaptured;
                Function2 content = (Function2) localState;
                ComposeUpdater.provideValue(state, content, composer, ComposeUpdater.updateChangedFlags(localKey | 1));
                return Unit.a;
            }
            case 13: {
                Function0 first = (Function0) localCaptured;
                Function0 second = (Function0) localState;
                int changed = int2;
                boolean shouldRender = (changed & 3) != 2 ? true : localIf;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRender)) {
                    CompositionLocal local = ComposeLocals.defaultLocal;
                    boolean invalid = composerImpl.changed(first) | composerImpl.changed(second);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // Same remember pattern as mode 3, keyed on both functions.
                    if (invalid || rememberedValue == emptySlot) {
                        rememberedValue = new PairedAction(3, first, second);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }

                    // The button label is a composable lambda under a fixed key that wraps
                    // ButtonLabelContent built from key.
                    SpacerComposable.textButton((Function0) rememberedValue, null, false, null, null, null,
                            ComposableLambdas.composableLambda(-1052775226, new ButtonLabelContent(localKey), composerImpl),
                            composerImpl, 805306368, 510);
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.a;
            }
            case 14: {
                Double price = (Double) localCaptured;
                Double oldPrice = (Double) localState;
                OfferCardKt.OfferPriceSection(price, oldPrice, composer, ComposeUpdater.updateChangedFlags(localKey | 1));
                return Unit.a;
            }
            // Handles mode 15 and any other value not listed above.
            default: {
                TextValue text = (TextValue) localCaptured;
                List range = (List) localState;
                RichTextComposables.richText(text, range, composer, ComposeUpdater.updateChangedFlags(localKey | 1));
                return Unit.a;
            }
        }
    }
}
