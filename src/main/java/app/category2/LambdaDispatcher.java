/*
 * Packs many small two-argument callbacks into one Function2, with the branch chosen by the kind
 * fixed at construction. target holds the captured value, and invoke casts it and both arguments
 * to the types that kind expects. Most kinds render a screen or a piece of UI through a Composer.
 * Others compute layout offsets, sheet anchors or rect matches, and kinds 12 to 14 pass change
 * notifications on to a dispatcher, a recomposer or a channel. A kind paired with the wrong target
 * type fails with a ClassCastException when invoked, not when constructed.
 */
package app.category2;

import app.category.RetailerListViewModel;
import app.category.RetailersViewModel;

import android.graphics.RectF;

import scatter.ChangeObserver;
import scatter.ScatterMap;
import scatter.ScatterSet;

import app.util2.StringResolver;

import channels.ChannelSender;
import channels.SendChannel;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.navigation3.PreferenceStore;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.dnr.WeekFilterViewModel;

import nl.alroren.navigation.routes.BottomNavScreen;
import nl.alroren.navigation.routes.BottomNavigationBarKt;
import nl.alroren.navigation.scaffold.ActionItem;
import nl.alroren.navigation.scaffold.TopAppBarKt;

import app.folders2.FoldersUiState;

import app.color.Color2;
import app.color.Offset;

import app.jobs.AnimationState;
import app.jobs.ContentSlot;
import app.jobs.SheetState;
import app.jobs.SheetValue;
import app.jobs.TextFunctions;

import anchors.AnchorMap;

import geometry.RectMatcher;

import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.ComposerKt;
import snapshot.ComposeHandler;
import snapshot.MutableState;
import snapshot.Observation;
import snapshot.OpaqueKey;
import snapshot.RecomposerImpl;
import snapshot.RecomposerState;
import snapshot.RecomposeScopeImpl;
import snapshot.RecomposeScopeImplKt;

import settings.PageSink;
import settings.PreferencesScreen;
import settings.StateBinding;

import app.collection.MapBackedSet;
import app.collection.ObjectList;

import gesture.PackedOffset;

import app.dispatch4.ComposeDispatcher;

import tracking.RememberObserver;

import coroutines.Continuation;
import coroutines.ContinuationHolder;

import results.IllegalActionException;
import results.Result;
import results.ResultCompanion;

import app.folder5.QuantityProvider;

import app.loyalty.cards.PrideRelViewModel2;

import app.compose.panels.LoyaltyScreensKt;

import app.categories.ui.CategoriesScreenKt;
import app.categories.ui.OfferScreens;

import app.theme.AppShapes;

import app.warnings.NoInternetWarningKt;

import density.Dp;
import density.IntOffset;
import density.IntRect;
import density.LayoutDirection;
import density.PackedSize;

import functional.LayoutCompanion;
import functional.ModifierKey;
import functional.Modifier;

import app.favorites2.FavoriteFoldersKt;

public final class LambdaDispatcher implements Function2 {
    /**
     * Selects the branch of invoke. Any value without its own case falls to the default branch,
     * which treats target as a StateBinding.
     */
    public final int kind;
    /**
     * Captured value, cast in invoke to a different type for each kind.
     */
    public final Object target;

    public LambdaDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The arity argument is accepted and dropped, so this builds the same object as the
     * two-argument constructor.
     */
    public LambdaDispatcher(Object target, int arity, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                WeekFilterViewModel viewModel = (WeekFilterViewModel) target;
                Composer composer = (Composer) first;
                // The incoming second argument is ignored here. The screen always gets
                // updateChangedFlags(1), as do the other kinds below that call it.
                WeekScreensKt.weekScreen(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1:
                // Here second must be an Integer, and the call's own result is returned in place
                // of Unit.
                return BottomNavigationBarKt.recomposeNavItem((BottomNavScreen) target, (Composer) first, (Integer) second);
            case 2:
                return TopAppBarKt.recomposeActionIcon((ActionItem.Icon) target, (Composer) first, (Integer) second);
            case 3: {
                app.loyalty.cards.RetailerListViewModel viewModel = (app.loyalty.cards.RetailerListViewModel) target;
                Composer composer = (Composer) first;
                LoyaltyScreensKt.AddCardManuallyRoute(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                PrideRelViewModel2 viewModel = (PrideRelViewModel2) target;
                Composer composer = (Composer) first;
                LoyaltyScreensKt.PrideRelRoute(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 5: {
                ModifierKey alignment = (ModifierKey) target;
                PackedSize size = (PackedSize) first;
                // The & binds before the |, so the high 32 bits stay zero and the low 32 bits hold
                // align's result. align is called with 0 and the low 32 bits of the packed size.
                long packed = (long) 0 << 32 | alignment.align(0, (int) (size.packed & 0xffffffffL)) & 0xffffffffL;
                return new IntOffset(packed);
            }
            case 6: {
                LayoutCompanion alignment = (LayoutCompanion) target;
                PackedSize size = (PackedSize) first;
                LayoutDirection layoutDirection = (LayoutDirection) second;
                // Aligns a zero size within the full packed size for the given layout direction.
                // Unlike kind 5, this kind reads second.
                long offset = alignment.align(0L, size.packed, layoutDirection);
                return new IntOffset(offset);
            }
            case 7: {
                FoldersUiState folders = (FoldersUiState) target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // composerImpl.shouldExecute uses bit 1 of changed and shouldRun to decide whether
                // the body runs. shouldRun is false only when changed & 3 is 2: for example,
                // changed 6 gives 2, while changed 5 gives 1 and runs.
                boolean shouldRun = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    OpaqueKey invocation = ComposerKt.invocation;
                    // Each branch opens a replace group with its own key, so the shared endGroup
                    // closes exactly one group. Only the visible branch emits the sync date text.
                    if (folders.syncViewState.visible) {
                        composerImpl.startReplaceGroup(-859672345);
                        FavoriteFoldersKt.SyncDateText(folders.syncViewState.text, composerImpl, 0);
                    } else {
                        composerImpl.startReplaceGroup(-890467131);
                    }
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Relative position of the rect's visible center inside the bounds, per axis
                MutableState state = (MutableState) target;
                IntRect bounds = (IntRect) first;
                IntRect rect = (IntRect) second;
                float defaultFraction = AnimationState.defaultFraction;
                int left = rect.left;
                int bottom = rect.bottom;
                int right = rect.right;
                int top = rect.top;
                int boundsRight = bounds.right;
                int boundsTop = bounds.top;
                int boundsBottom = bounds.bottom;
                int boundsLeft = bounds.left;
                float x;
                // A rect that starts at or past the bounds' right edge gives 0. One that ends at
                // or before the bounds' left edge gives 1. A zero-width rect gives 0.
                if (left < boundsRight) {
                    if (right <= boundsLeft) {
                        x = 1.0F;
                    } else if (rect.getWidth() != 0) {
                        int max = Math.max(boundsLeft, left);
                        // Takes the midpoint of the overlap, measures it from the rect's left and
                        // divides by the rect's width, with integer division truncating first.
                        // Example: rect 0..100 with bounds 50..200 gives (100 + 50) / 2 - 0 = 75,
                        // so x = 0.75.
                        x = (float) ((Math.min(bounds.right, right) + max) / 2 - left) / rect.getWidth();
                    } else {
                        x = 0.0F;
                    }
                } else {
                    x = 0.0F;
                }
                // y follows the same rules on the vertical axis. It starts at 0, so the
                // zero-height case and the case of a rect at or past the bottom need no branch of
                // their own.
                float y = 0.0F;
                if (top < boundsBottom) {
                    if (bottom <= boundsTop) {
                        y = 1.0F;
                    } else if (rect.getHeight() != 0) {
                        int max = Math.max(boundsTop, top);
                        y = (float) ((Math.min(boundsBottom, bottom) + max) / 2 - top) / rect.getHeight();
                    }
                }
                // Both fractions are packed into one long and published through the MutableState
                // as an Offset.
                long packed = Color2.pack(x, y);
                state.setValue(new Offset(packed));
                return Unit.INSTANCE;
            }
            case 9: {
                ContentSlot slot = (ContentSlot) target;
                Composer composer = (Composer) first;
                slot.render(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 10: {
                SheetState sheetState = (SheetState) target;
                PackedSize size = (PackedSize) first;
                // maxHeight is the Dp argument converted to pixels. The content height comes from
                // the low 32 bits of the packed size.
                float maxHeight = Dp.toPx(((Dp) second).value);
                Map map = new LinkedHashMap<>();
                SheetValue initialValue = SheetValue.Hidden;
                // Hidden is always anchored, at maxHeight. The LinkedHashMap keeps the insertion
                // order Hidden, PartiallyExpanded, Expanded.
                map.put(initialValue, maxHeight);
                // PartiallyExpanded is added only when the content is taller than half of
                // maxHeight and the state does not skip it. Example: maxHeight 800 with height
                // 1000 gives Hidden 800, PartiallyExpanded 400 and Expanded max(0, -200) = 0.
                // Height 300 skips PartiallyExpanded and gives Expanded 500.
                if ((int) (size.packed & 0xffffffffL) > maxHeight / 2 && !sheetState.skipPartiallyExpanded) {
                    map.put(SheetValue.PartiallyExpanded, maxHeight / 2.0F);
                }
                int height = (int) (size.packed & 0xffffffffL);
                // A zero height adds no Expanded anchor, which leaves Hidden as the only anchor.
                if (height != 0) {
                    map.put(SheetValue.Expanded, Math.max(0.0F, maxHeight - height));
                }
                Unit unit = Unit.INSTANCE;
                AnchorMap anchors = new AnchorMap(map);
                // Picks the returned target from the current value's ordinal. Ordinal 0 keeps
                // Hidden, 1 takes Expanded if it is anchored, and 2 prefers PartiallyExpanded,
                // then Expanded. Each of these falls back to Hidden when its anchor is absent, and
                // any other ordinal throws.
                int ordinal = ((SheetValue) sheetState.anchoredState.currentValue.getValue()).ordinal();
                if (ordinal != 0) {
                    SheetValue candidate;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new IllegalActionException(0);
                        }
                        candidate = SheetValue.PartiallyExpanded;
                        if (!map.containsKey(candidate)) {
                            candidate = SheetValue.Expanded;
                            if (map.containsKey(candidate)) {
                                initialValue = candidate;
                            }
                        } else {
                            initialValue = candidate;
                        }
                    } else {
                        candidate = SheetValue.Expanded;
                        if (map.containsKey(candidate)) {
                            initialValue = candidate;
                        }
                    }
                }
                // Returns the AnchorMap wrapping the map built above together with the chosen
                // target.
                return new Pair<>(anchors, initialValue);
            }
            case 11: {
                RectMatcher matcher = (RectMatcher) target;
                RectF firstRect = (RectF) first;
                RectF secondRect = (RectF) second;
                // Both RectF values are converted with Color2.toRect before matching, and the
                // matcher's result is returned directly.
                return matcher.match(Color2.toRect(firstRect), Color2.toRect(secondRect));
            }
            case 12: {
                ComposeDispatcher dispatcher = (ComposeDispatcher) target;
                // The three type checks are independent, so a value matching more than one gets
                // each treatment. The first argument is not used.
                if (second instanceof Observation) {
                    Observation observation = (Observation) second;
                    ScatterSet changedScopes = (ScatterSet) dispatcher.changedScopes;
                    // The changed-scopes set is created on first use and stored on the dispatcher,
                    // so later observations join the same set. Each observation is added both to
                    // that set and to scopeList.
                    if (changedScopes == null) {
                        ScatterSet emptySet = ChangeObserver.empty;
                        changedScopes = new ScatterSet();
                        dispatcher.changedScopes = changedScopes;
                    }
                    changedScopes.add(observation);
                    ((ObjectList) dispatcher.scopeList).add(observation);
                }
                if (second instanceof ComposeHandler) {
                    dispatcher.handleRecompose((ComposeHandler) second);
                }
                if (second instanceof RecomposeScopeImpl) {
                    ((RecomposeScopeImpl) second).release();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                RecomposerImpl recomposer = (RecomposerImpl) target;
                Set set = (Set) first;
                Continuation continuation;
                // The state check, the copy into pendingScopes and takeContinuation all run while
                // holding recomposer.lock.
                synchronized (recomposer.lock) {
                    // When the state orders below Idle, nothing is queued and the continuation
                    // stays null.
                    if (((RecomposerState) recomposer.state.getValue()).compareTo(RecomposerState.Idle) >= 0) {
                        ScatterSet pending = recomposer.pendingScopes;
                        // A MapBackedSet is scanned directly through its scatter map arrays
                        // instead of an iterator. Other sets use the plain loop below, with the
                        // same eligibility filter.
                        if (set instanceof MapBackedSet) {
                            ScatterMap scatterMap = ((MapBackedSet) set).map;
                            Object[] elements = scatterMap.elements;
                            long[] metadata = scatterMap.metadata;
                            // Each metadata long covers a group of eight slots, one byte per slot.
                            // lastIndex is the last group scanned, and a metadata array shorter
                            // than two longs leaves nothing to scan.
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = metadata[group];
                                    // Groups that fail this mask test are skipped without looking
                                    // at their slots.
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // count is 8 for every group before lastIndex and 7 for
                                        // lastIndex itself. When group equals lastIndex, ~0 >>> 31
                                        // is 1. For a smaller group the difference is negative,
                                        // its complement is non-negative, and the shift gives 0.
                                        int count = 8 - (~(group - lastIndex) >>> 31);
                                        for (int slot = 0; slot < count; slot++) {
                                            // A low byte under 128 marks a slot whose element is
                                            // read. The metadata shifts by one byte per slot to
                                            // reach the next slot.
                                            if ((slots & 0xffL) < 128L) {
                                                Object element = elements[(group << 3) + slot];
                                                // A RememberObserver is queued only if isEligible(1)
                                                // holds, and any other element is always queued.
                                                if (!(element instanceof RememberObserver) || ((RememberObserver) element).isEligible(1)) {
                                                    pending.plusAssign(element);
                                                }
                                            }
                                            slots >>= 8;
                                        }
                                        // A group scanned with fewer than eight slots is the last
                                        // one, so the outer loop ends here.
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } else {
                            for (Object element : set) {
                                if (element instanceof RememberObserver && !((RememberObserver) element).isEligible(1)) {
                                    continue;
                                }
                                pending.plusAssign(element);
                            }
                        }
                        continuation = recomposer.takeContinuation();
                    } else {
                        continuation = null;
                    }
                }
                // The continuation, if one was taken, is resumed with Unit only after the
                // synchronized block has ended, so the resumed work does not run under the lock.
                if (continuation != null) {
                    ResultCompanion resultCompanion = Result.Companion;
                    Unit unit = Unit.INSTANCE;
                    ((ContinuationHolder) continuation).resumeWith(unit);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                // Sends the whole set, at most once, as soon as one element qualifies. An element
                // qualifies if it is not a RememberObserver or if its isEligible(4) holds.
                SendChannel channel = (ChannelSender) target;
                Set set = (Set) first;
                if (set instanceof MapBackedSet) {
                    ScatterMap scatterMap = ((MapBackedSet) set).map;
                    Object[] elements = scatterMap.elements;
                    long[] metadata = scatterMap.metadata;
                    int lastIndex = metadata.length - 2;
                    if (lastIndex >= 0) {
                        int group = 0;
                        while (true) {
                            long slots = metadata[group];
                            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                int count = 8 - (~(group - lastIndex) >>> 31);
                                for (int slot = 0; slot < count; slot++) {
                                    if ((slots & 0xffL) < 128L) {
                                        Object element = elements[(group << 3) + slot];
                                        if (!(element instanceof RememberObserver) || ((RememberObserver) element).isEligible(4)) {
                                            // The send result is not checked, and the scan stops
                                            // at the first qualifying element.
                                            channel.trySend(set);
                                            return Unit.INSTANCE;
                                        }
                                    }
                                    slots >>= 8;
                                }
                                if (count != 8) {
                                    break;
                                }
                            }
                            if (group == lastIndex) {
                                break;
                            }
                            group++;
                        }
                    }
                    return Unit.INSTANCE;
                }
                Iterable iterable = (Iterable) set;
                // An empty collection returns before any send.
                if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                    return Unit.INSTANCE;
                }
                Iterator iterator = iterable.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        // Ineligible observers are skipped. The first other element breaks out to
                        // the send below, and running out of elements returns without sending.
                        if (element instanceof RememberObserver && !((RememberObserver) element).isEligible(4)) {
                            continue;
                        }
                        break;
                    }
                    return Unit.INSTANCE;
                }
                channel.trySend(set);
                return Unit.INSTANCE;
            }
            case 15: {
                QuantityProvider provider = (QuantityProvider) target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    OpaqueKey invocation = ComposerKt.invocation;
                    // The provider's string resource is resolved within this composition and
                    // rendered as Text.
                    TextFunctions.Text(StringResolver.resolve(composerImpl, provider.getTextRes()), null, 0L, 0L, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Number textRes = (Integer) target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                boolean shouldRun = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, shouldRun)) {
                    OpaqueKey invocation = ComposerKt.invocation;
                    // A null resource id opens an empty group to keep the groups balanced with
                    // endGroup. Otherwise the resolved string is shown with AppShapes.textStyle.
                    if (textRes == null) {
                        composerImpl.startReplaceGroup(355112705);
                    } else {
                        composerImpl.startReplaceGroup(355112706);
                        TextFunctions.Text(StringResolver.resolve(composerImpl, textRes.intValue()), null, 0L, 0L, null, 0L,
                                null, null, 0L, 0, false, 0, 0, AppShapes.textStyle, composerImpl, 0, 0, 131070);
                    }
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Modifier modifier = (Modifier) target;
                Composer composer = (Composer) first;
                NoInternetWarningKt.NoInternetWarning(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 18: {
                RetailersViewModel viewModel = (RetailersViewModel) target;
                Composer composer = (Composer) first;
                CategoriesScreenKt.CategoriesScreen(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 19: {
                RetailerListViewModel viewModel = (RetailerListViewModel) target;
                Composer composer = (Composer) first;
                OfferScreens.RetailerSearchScreen(viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 20: {
                PreferenceStore store = (PreferenceStore) target;
                Composer composer = (Composer) first;
                PreferencesScreen.render(store, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 21: {
                PageSink sink = (PageSink) target;
                // Only the packed value of second is used, and first is ignored.
                sink.setPage(((PackedOffset) second).packed);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind not listed above ends here, so target must then be a StateBinding.
                StateBinding binding = (StateBinding) target;
                Composer composer = (Composer) first;
                binding.render(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
