/*
 * Provides a composable lambda with two behaviours, chosen by the constructor used. Given a
 * SpreadItem2, it renders ShareIconDialogs.DataIcon at the stored size. Given an ImageVector, it
 * emits a layout node of that size with the icon centred inside. The content field holds whichever
 * object was passed, and invoke casts it back according to kind.
 */
package app.folder2;

import app.folder.SpreadItem2;

import app.jobs.IconKt;

import app.layout.lookahead.ComposeNodeFactories;
import app.layout.lookahead.ComposeNodeFactory;

import app.layout3.BoxFunctions;
import app.layout3.SizeModifiers;

import app.ui3.MeasurePolicy;

import app.util2.ShareIconDialogs;

import functional.Alignments;
import functional.ComposedModifier;
import functional.Modifier;

import graphics.ImageVector;

import snapshot.ComposeLocals;
import snapshot.ComposeUpdater;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.CompositionLocal;
import snapshot.CompositionLocalMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerOverlayLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Set only by the constructors: 1 for the ImageVector constructor and 0 for the SpreadItem2
     * one. It decides how content is cast.
     */
    public final int kind;
    public final float size;
    public final Object content;

    public PlayerOverlayLambda(float size, ImageVector icon) {
        kind = 1;
        this.size = size;
        content = icon;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 0:
                {
                    ShareIconDialogs.DataIcon((SpreadItem2) content, size, composer, ComposeUpdater.updateChangedFlags(7));
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Shows the icon centred in a box of the given size.
                    ImageVector icon = (ImageVector) content;
                    int flags = changed;
                    // With changed 2 the low two bits equal 2, so this is false; with 3 or 0 it is
                    // true. Together with the lowest bit, it decides whether the body runs or the
                    // group is skipped.
                    boolean changedDefault = (flags & 3) != 2;
                    int forceFlag = flags & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(forceFlag, changedDefault)) {
                        CompositionLocal local = ComposeLocals.defaultLocal;
                        Modifier size = SizeModifiers.size(Modifier.Companion, this.size);
                        MeasurePolicy measurePolicy = BoxFunctions.rememberBoxMeasurePolicy(Alignments.center, false);
                        int compositeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifier.materialize(size, composerImpl);
                        ComposeNodeFactory constructor = ComposeNodeFactories.constructor;
                        // The node is started first so that a new node is created while inserting,
                        // or the existing one is reused otherwise. The setters below then apply to
                        // that node.
                        composerImpl.startReusableNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor);
                        } else {
                            composerImpl.useNode();
                        }
                        // The measure policy, locals map, key hash, init block and modifier are
                        // all applied before the Icon call, so the child is emitted only after the
                        // parent node is configured.
                        ComposeUpdater.set(measurePolicy, ComposeNodeFactories.setMeasurePolicy, composerImpl);
                        ComposeUpdater.set(localMap, ComposeNodeFactories.setDensity, composerImpl);
                        ComposeUpdater.setInt(composerImpl, compositeKeyHash, ComposeNodeFactories.setCompositeKeyHash);
                        ComposeUpdater.init(composerImpl, ComposeNodeFactories.initBlock);
                        ComposeUpdater.set(materialized, ComposeNodeFactories.setModifier, composerImpl);
                        IconKt.Icon(icon, null, null, 0L, composerImpl, 48, 12);
                        // Closes the node opened above, after its Icon child has been emitted.
                        composerImpl.end(true);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public PlayerOverlayLambda(SpreadItem2 item, float size, int unused) {
        kind = 0;
        content = item;
        this.size = size;
    }
}
