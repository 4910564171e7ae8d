/*
 * Implements three composable content blocks chosen by type, each run with a composer and changed
 * flags. Each one skips its work through skipToGroupEnd when shouldExecute reports that nothing
 * needs composing. Type 0 draws a rounded, colored placeholder box, and type 1 shows a loading
 * indicator, inside a sized box when value carries a size. Any other type draws an icon tinted
 * with value. Both the meaning of value and the runtime type of payload depend on type, so the
 * three must be given together at construction.
 */
package app.address.form;

import app.color.Color2;

import app.draw.ModifierPadding;

import app.jobs.IconComposables;

import app.layout.lookahead.ComposeNode;
import app.layout.lookahead.ComposeNodeFactories;
import app.layout.lookahead.ComposeNodeFactory;

import app.layout3.BoxFunctions;
import app.layout3.SizeModifiers;

import app.loading.LoadingIndicator;

import app.shapes.CornerRadiusDefaults;

import app.ui3.MeasurePolicy;

import app.ui4.ContentLayout;

import app.ui5.TagModifiers;

import app.util2.StringResolver;

import density.DpSizes;

import effects.PlaceholderEffect;

import functional.Alignment;
import functional.ComposedModifier;
import functional.LayoutCompanion;
import functional.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import snapshot.ComposeLocals;
import snapshot.ComposeUpdater;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.LocalMap;
import snapshot.LocalMarker;

import vector.ImageVector;

public final class ComposableSlot implements Function2 {
    /**
     * Selects the branch in invoke: 0, 1, or anything else for the icon branch.
     */
    public final int type;
    /**
     * Read as a background color in type 0, as a packed width and height pair in type 1, and as
     * the icon tint otherwise.
     */
    public final long value;
    public final Object payload;

    /**
     * Always builds a type 1 loading slot; the payload must be the Modifier applied around the
     * indicator.
     */
    public ComposableSlot(long value, Modifier modifier) {
        this.type = 1;
        this.value = value;
        this.payload = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int type = this.type;
        long value = this.value;
        boolean defaultResult = false;
        Object payload = this.payload;
        switch (type) {
            case 0: {
                Modifier modifier = (Modifier) payload;
                Composer composer2 = (Composer) composer;
                int changed = (Integer) flags;
                // Composing is needed unless the low two flag bits are exactly 2. For example,
                // changed 2 gives false and changed 3 gives true; bit 0 is passed separately as
                // skip.
                boolean shouldCompose = (changed & 3) != 2;
                int skip = 1 & changed;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                if (composerImpl.shouldExecute(skip, shouldCompose)) {
                    LocalMarker marker = ComposeLocals.marker;
                    // The modifier is chained in this order: size 100, clip to 8-radius rounded
                    // corners, a background in value with Color2.shape, then the placeholder
                    // effect. The result is applied to an empty box.
                    BoxFunctions.box(PlaceholderEffect.placeholder(ContentLayout.background(ModifierPadding.clip(SizeModifiers.size(modifier, 100), CornerRadiusDefaults.rounded(8)), value, Color2.shape), composerImpl, 0), composerImpl, 0);
                } else {
                    // When nothing changed, the group's earlier output is kept by skipping to its
                    // end.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Modifier modifier = (Modifier) payload;
                Composer composer2 = (Composer) composer;
                int changed = (Integer) flags;
                boolean shouldCompose = (changed & 3) != 2;
                int skip = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                if (composerImpl.shouldExecute(skip, shouldCompose)) {
                    LocalMarker marker = ComposeLocals.marker;
                    // packed NaN width and height: no size given
                    if (value != 9205357640488583168L) {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching between sized and unsized output replaces the group instead of
                        // reusing it.
                        composerImpl.startReplaceGroup(-1244013944);
                        // The packed value is split into width and height, which are passed as the
                        // first two size bounds, with zeros in the remaining float slots.
                        Modifier sized = SizeModifiers.sizeIn(modifier, DpSizes.width(value), DpSizes.height(value), 0.0F, 0.0F, 12);
                        LayoutCompanion.Companion.getClass();
                        // The box uses the default alignment with the boolean argument false. The
                        // composer's compound key hash and current locals are captured before the
                        // node is opened.
                        MeasurePolicy measurePolicy = BoxFunctions.boxMeasurePolicy(Alignment.defaultAlignment, false);
                        int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                        LocalMap localMap = composerImpl.currentLocalMap();
                        Modifier materialized = ComposedModifier.materialize(sized, composerImpl);
                        ComposeNode.Companion.getClass();
                        ComposeNodeFactory nodeFactory = ComposeNodeFactories.factory;
                        // A new layout node is created only while the composer is inserting; on
                        // recomposition the existing node is reused.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory);
                        } else {
                            composerImpl.useNode();
                        }
                        // These setters apply to the node opened above, so they must run after
                        // startReusableNode and before end(true).
                        ComposeUpdater.set(measurePolicy, ComposeNodeFactories.setMeasurePolicy, composerImpl);
                        ComposeUpdater.set(localMap, ComposeNodeFactories.setLocalMap, composerImpl);
                        ComposeUpdater.setKeyHash(composerImpl, hashCode, ComposeNodeFactories.setCompositeKeyHash);
                        ComposeUpdater.applyBlock(composerImpl, ComposeNodeFactories.initNode);
                        ComposeUpdater.set(materialized, ComposeNodeFactories.setModifier, composerImpl);
                        // The indicator is composed as the only child of this box, with a null
                        // modifier.
                        LoadingIndicator.show(null, composerImpl, 0, 1);
                        // end(true) closes the layout node and end(false) closes the replace
                        // group, in reverse order of opening, which keeps the groups properly
                        // nested.
                        composerImpl.end(true);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1243644858);
                        // Without a size, the indicator is shown directly with the caller's
                        // modifier.
                        LoadingIndicator.show(modifier, composerImpl, 0, 0);
                        composerImpl.end(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                ImageVector imageVector = (ImageVector) payload;
                Composer composer2 = (Composer) composer;
                int changed = (Integer) flags;
                // Same rule as the other branches: composing is skipped only when the low two flag
                // bits equal 2.
                boolean shouldCompose = (changed & 3) != 2 ? true : defaultResult;
                int skip = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                if (composerImpl.shouldExecute(skip, shouldCompose)) {
                    LocalMarker marker = ComposeLocals.marker;
                    // The icon's content description comes from the add-favorite string resource
                    // and its test tag is the vector's name. value is passed as the tint.
                    IconComposables.icon(imageVector,
                            StringResolver.resolve(composerImpl, nl.galrelor.reclamefolderandroid.R.string.description_add_favorite),
                            TagModifiers.testTag(Modifier.Companion, imageVector.name), this.value, composerImpl, 0, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Lets callers choose any type. Nothing checks that payload matches that type, so a mismatch
     * surfaces as a ClassCastException in invoke.
     */
    public ComposableSlot(Object payload, long value, int type) {
        this.type = type;
        this.payload = payload;
        this.value = value;
    }
}
