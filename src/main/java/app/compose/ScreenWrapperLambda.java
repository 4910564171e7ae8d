/*
 * One Function2 class serves six screen-content calls, chosen by `classId`. Branches 0 and 4 show
 * an ad view, branch 1 builds a top-start box holding a content lambda and a ContentStateHolder,
 * branch 2 shows a sign-up form, branch 3 shows filter content, and the default branch shows a
 * retailer list. Five Object slots are reinterpreted per branch by casting, so each constructor
 * must store values where its branch reads them. Branches 0, 1 and 4 use the caller's flags to
 * decide whether to skip. The others ignore those flags and pass the fixed mask 1.
 */
package app.compose;

import ads.TargetedAdConfig;
import app.category.RetailersViewState;
import app.category2.FilterScreens;
import app.categories.ui.OfferScreens;
import app.compose.state.ContentStateHolder;
import app.folders2.FoldersUiState;
import app.layout.lookahead.ComposeNodeFactories;
import app.layout.lookahead.ComposeNodeFactory;
import app.layout3.BoxFunctions;
import app.nativead.StateUpdater;
import app.signup.SetupInput2;
import app.ui2.AdViewKt;
import app.ui3.MeasurePolicy;
import app.ui3.OffsetHelper;
import callbacks.Callback;
import composable.ComposableLambda;
import functional.Alignment;
import functional.ComposedModifier;
import functional.Modifier;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import nl.alroren.navigation.loading.LoadState;
import snapshot.Applier;
import snapshot.Composer;
import snapshot.ComposerCompanion;
import snapshot.ComposerImpl;
import snapshot.ComposerKt;
import snapshot.ComposeUpdater;
import snapshot.MutableState;
import snapshot.OpaqueKey;

public final class ScreenWrapperLambda implements Function2 {
    // Selects which screen content this shared lambda class renders.
    public final int classId;
    public final Object $onStart$delegate;
    public final Object $state;
    public final Object $state$delegate;
    public final Object $action;
    public final Object $payload;

    /**
     * `classId` is taken from `id`, and slots fill in the order `$state`, `$state$delegate`,
     * `$action`, `$payload`, `$onStart$delegate`. The Callback must at runtime be the Function1 or
     * ComposableLambda that the chosen branch casts it to.
     */
    public ScreenWrapperLambda(Object obj, Object obj2, Callback callback, Object obj3, Function0 function0, int id) {
        this.classId = id;
        this.$state = obj;
        this.$state$delegate = obj2;
        this.$action = callback;
        this.$payload = obj3;
        this.$onStart$delegate = function0;
    }

    /**
     * `classId` is always 2 whatever `id` holds. The three Function1 values go to `$action`,
     * `$payload` and `$onStart$delegate` in that order.
     */
    public ScreenWrapperLambda(String str, String str2, Function1 function1, Function1 function12, Function1 function13, int id) {
        this.classId = 2;
        this.$state = str;
        this.$state$delegate = str2;
        this.$action = function1;
        this.$payload = function12;
        this.$onStart$delegate = function13;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean shouldCompose;
        // `$payload` is read once before the switch and used as `obj3` in every branch.
        Object obj3 = this.$payload;
        switch (this.classId) {
            case 0:
                TargetedAdConfig targetedAdConfig = (TargetedAdConfig) this.$state;
                Map map = (Map) this.$state$delegate;
                Function1 function1 = (Function1) this.$action;
                Function1 function12 = (Function1) obj3;
                Function0 function0 = (Function0) this.$onStart$delegate;
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits equal 2, skipping is allowed. For example, flags 2 give
                // `shouldCompose` false, and `shouldExecute` may then return false so the ad view
                // is not recomposed.
                if ((intValue & 3) != 2) {
                    shouldCompose = true;
                } else {
                    shouldCompose = false;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (!composerImpl.shouldExecute(intValue & 1, shouldCompose)) {
                    composerImpl.skipToGroupEnd();
                } else {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // The ad view gets the config, the map and the three callbacks, with null in
                    // the second and seventh positions and the fixed values 0 and 66.
                    AdViewKt.AdView(targetedAdConfig, null, map, function1, function12, function0, null, composerImpl, 0, 66);
                }
                Unit unit = Unit.a;
                return unit;
            case 1:
                Modifier modifier = (Modifier) this.$state;
                MutableState mutableState = (MutableState) this.$state$delegate;
                ComposableLambda composableLambda = (ComposableLambda) this.$action;
                ContentStateHolder contentStateHolder = (ContentStateHolder) obj3;
                Function0 function02 = (Function0) this.$onStart$delegate;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                boolean shouldCompose2;
                if ((intValue2 & 3) != 2) {
                    shouldCompose2 = true;
                } else {
                    shouldCompose2 = false;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (!composerImpl2.shouldExecute(intValue2 & 1, shouldCompose2)) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    OpaqueKey opaqueKey2 = ComposerKt.invocation;
                    // On first composition `rememberedValue` returns `EMPTY`, so a StateUpdater is
                    // created once and stored. Later recompositions reuse the same instance,
                    // keeping the offset lambda's identity stable.
                    Object remembered = composerImpl2.rememberedValue();
                    Composer.Companion.getClass();
                    if (remembered == ComposerCompanion.EMPTY) {
                        remembered = new StateUpdater(mutableState, 5);
                        composerImpl2.updateRememberedValue(remembered);
                    }
                    // The remembered StateUpdater serves as the offset function applied to the
                    // caller's modifier.
                    Modifier offsetModifier = OffsetHelper.offset(modifier, (Function1) remembered);
                    MeasurePolicy measurePolicy = BoxFunctions.boxMeasurePolicy(Alignment.TOP_START, true);
                    // The compound key hash is read before the node starts, so it identifies this
                    // position in the composition.
                    int hashCode = Long.hashCode(composerImpl2.compoundKeyHash);
                    Applier applier = composerImpl2.currentApplier();
                    // The modifier is materialized against the composer before the node is opened.
                    // This resolves any composed parts in the current composition context.
                    Modifier composedModifier = ComposedModifier.materialize(offsetModifier, composerImpl2);
                    ComposeNodeFactory composeNodeFactory = ComposeNodeFactories.CONSTRUCTOR;
                    // Opens a reusable node group. While inserting, a new layout node is created
                    // from the factory, and otherwise the existing node is reused.
                    composerImpl2.startReusableNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(composeNodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    // The node is configured in this order: measure policy, locals, key hash,
                    // apply callback, then modifier. All of this must happen after the node is
                    // opened and before its children are emitted.
                    ComposeUpdater.update(measurePolicy, ComposeNodeFactories.SET_MEASURE_POLICY, composerImpl2);
                    ComposeUpdater.update(applier, ComposeNodeFactories.SET_LOCALS, composerImpl2);
                    ComposeUpdater.updateCompoundKeyHash(composerImpl2, hashCode, ComposeNodeFactories.SET_COMPOSITE_KEY_HASH);
                    ComposeUpdater.applyNodeCallback(composerImpl2, ComposeNodeFactories.APPLY_NODE);
                    ComposeUpdater.update(composedModifier, ComposeNodeFactories.SET_MODIFIER, composerImpl2);
                    // Both children are emitted inside the box. First comes the content lambda
                    // with flags 0, then `ShowContent` with `$onStart$delegate` and flags 6.
                    composableLambda.invoke(composerImpl2, Integer.valueOf(0));
                    contentStateHolder.ShowContent(function02, composerImpl2, 6);
                    // Closes the node group opened by `startReusableNode`. Without it the
                    // composer's group nesting would be left unbalanced.
                    composerImpl2.end(true);
                }
                Unit unit2 = Unit.a;
                return unit2;
            case 2:
                String str2 = (String) this.$state;
                String str3 = (String) this.$state$delegate;
                Function1 function13 = (Function1) this.$action;
                Function1 function14 = (Function1) obj3;
                Function1 function15 = (Function1) this.$onStart$delegate;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // Ignores the caller's flags and passes the fixed mask 1.
                SetupInput2.SignUpForm(str2, str3, function13, function14, function15, composer3, ComposeUpdater.updateChangedFlags(1));
                return Unit.a;
            case 3:
                // Reads `$onStart$delegate` as the first Function0, `$state$delegate` as the
                // second and `$payload` as the third. This matches the constructor that sets
                // `classId` to 3.
                LoadState loadState = (LoadState) this.$state;
                Function0 function03 = (Function0) this.$onStart$delegate;
                Function0 function04 = (Function0) this.$state$delegate;
                Function1 function16 = (Function1) this.$action;
                Function0 function05 = (Function0) obj3;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                FilterScreens.FilterContent(loadState, function03, function04, function16, function05, composer4, ComposeUpdater.updateChangedFlags(1));
                return Unit.a;
            case 4:
                FoldersUiState foldersUiState = (FoldersUiState) this.$state;
                Map map2 = (Map) this.$state$delegate;
                Function1 function17 = (Function1) this.$action;
                Function1 function18 = (Function1) obj3;
                Function0 function06 = (Function0) this.$onStart$delegate;
                Composer composer5 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2) {
                    shouldCompose = true;
                } else {
                    shouldCompose = false;
                }
                ComposerImpl composerImpl3 = (ComposerImpl) composer5;
                if (!composerImpl3.shouldExecute(intValue3 & 1, shouldCompose)) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    OpaqueKey opaqueKey3 = ComposerKt.invocation;
                    // Same skip logic as branch 0. The ad config comes from the folders UI state
                    // instead of being stored directly.
                    AdViewKt.AdView(foldersUiState.adConfig, null, map2, function17, function18, function06, null, composerImpl3, 0, 66);
                }
                Unit unit3 = Unit.a;
                return unit3;
            default:
                // Reads `$action`, `$payload` and `$state$delegate` as the three Function1 values,
                // in the order the `classId`-5 constructor stored them.
                RetailersViewState retailersViewState = (RetailersViewState) this.$state;
                Function0 function07 = (Function0) this.$onStart$delegate;
                Function1 function19 = (Function1) this.$action;
                Function1 function110 = (Function1) obj3;
                Function1 function111 = (Function1) this.$state$delegate;
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                OfferScreens.RetailerListContent(retailersViewState, function07, function19, function110, function111, composer6, ComposeUpdater.updateChangedFlags(1));
                return Unit.a;
        }
    }

    /**
     * `classId` is always 5, which no case lists, so `invoke` uses the default retailer-list
     * branch. `id` has no effect.
     */
    public ScreenWrapperLambda(RetailersViewState retailersViewState, Function0 function0, Function1 function1, Function1 function12, Function1 function13, int id) {
        this.classId = 5;
        this.$state = retailersViewState;
        this.$onStart$delegate = function0;
        this.$action = function1;
        this.$payload = function12;
        this.$state$delegate = function13;
    }

    /**
     * `classId` is always 3. The three Function0 values land in `$onStart$delegate`,
     * `$state$delegate` and `$payload`, where branch 3 expects them.
     */
    public ScreenWrapperLambda(LoadState loadState, Function0 function0, Function0 function02, Function1 function1, Function0 function03, int id) {
        this.classId = 3;
        this.$state = loadState;
        this.$onStart$delegate = function0;
        this.$state$delegate = function02;
        this.$action = function1;
        this.$payload = function03;
    }
}
