/*
 * Draws the button of a native ad as a composable. It reads colors, border, padding and an
 * optional size from the button model and chains them into modifiers. It keeps a click callback in
 * the composer's remembered slot and passes everything, with a composable label built from the
 * same model, to SpacerComposable.button. The integer flags given to invoke decide whether the
 * body runs or the group is skipped.
 */
package app.nativead;

import be.pellatix.advertising.banner.nativerenderer.NativeAdModel;
import be.pellatix.advertising.banner.nativerenderer.Size;

import app.util2.ComposeColorUtils;

import foundation.BorderDefinition;
import app.ui4.ContentLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui5.TagModifiers;

import app.layout3.LayoutFunctions;
import app.layout3.PaddingValues;
import app.layout3.SizeModifiers;

import app.jobs.BackgroundBrush;
import app.jobs.BackgroundDefaults;
import app.jobs.SpacerComposable;

import lambdas.ComposableLambdas;

import scope.CoroutineScope;

import shapes.CornerRadius;
import shapes.CornerRadiusDefaults;

import snapshot.Composer;
import snapshot.ComposerCompanion;
import snapshot.ComposerImpl;
import snapshot.CompositionLocal;
import snapshot.CompositionLocals;

import functional.Modifier;

public final class AdBannerContent implements Function2 {

    /**
     * scope and model are the keys of the remembered click callback, and a new instance of either
     * rebuilds it.
     */
    public final CoroutineScope scope;
    public final Modifier modifier;
    /**
     * Goes to CornerRadiusDefaults.of, so it sets the corner radius of the button shape, not its
     * width.
     */
    public final float width;
    public final ButtonViewModel model;

    public AdBannerContent(
        ButtonViewModel buttonViewModel, float f, Modifier modifier, CoroutineScope scope) {
        this.model = buttonViewModel;
        this.width = f;
        this.modifier = modifier;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = ((Integer) obj2).intValue();
        // Only the low two bits are read: flags 2 gives shouldRender false with i 0, while flags 0
        // or 3 gives true; when shouldExecute returns false the body is skipped.
        boolean shouldRender = (flags & 3) != 2;
        int i = flags & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(i, shouldRender)) {
            CompositionLocal local = CompositionLocals.defaultLocal;
            float f = 0;
            PaddingValues paddingValues = BackgroundDefaults.defaultPadding;
            ButtonViewModel buttonViewModel = this.model;
            NativeAdModel.AbstractButton button = buttonViewModel.nativeAdModel;
            // Background and border colors are resolved through the composer on every run of the
            // body, so a changed model color shows on the next recomposition.
            BackgroundBrush backgroundBrush =
                    BackgroundDefaults.colors(
                            ComposeColorUtils.resolveColor(button.getBackgroundColor(), composerImpl),
                            composerImpl);
            // Inner content padding is zero on every side; the model's own padding goes on the
            // outer modifier instead.
            PaddingValues paddingValues2 = new PaddingValues(f, f, f, f);
            CornerRadius cornerRadius = CornerRadiusDefaults.of(this.width);
            float borderWidth = button.getBorderWidth();
            BorderDefinition borderDefinition =
                    ContentLayout.border(
                            ComposeColorUtils.resolveColor(button.getBorderColor(), composerImpl),
                            borderWidth);
            Modifier modifier =
                    this.modifier;
            float left = (float) button.getPadding().getLeft();
            float top = (float) button.getPadding().getTop();
            float right = (float) button.getPadding().getRight();
            float bottom = (float) button.getPadding().getBottom();
            // Padding comes first in the chain, before width, height and test tag; each side is
            // cast to float from the model's padding getters.
            Modifier modifierPadded = LayoutFunctions.padding(modifier, left, top, right, bottom);
            Size size = button.getSize();
            // A width is added only when both size and its width are non-null, e.g. 120.0 becomes
            // 120f; otherwise Modifier.Companion is chained and no width is set here.
            Modifier modifierWidth =
                    modifierPadded.then(
                            size != null
                                    ? size.getWidth() != null
                                            ? SizeModifiers.width(
                                                    Modifier.Companion,
                                                    (float) size.getWidth().doubleValue())
                                            : Modifier.Companion
                                    : Modifier.Companion);
            Size size2 = button.getSize();
            // Height goes through the same null checks as width, read from a second getSize call.
            Modifier modifierHeight =
                    modifierWidth.then(
                            size2 != null
                                    ? size2.getHeight() != null
                                            ? SizeModifiers.height(
                                                    Modifier.Companion,
                                                    (float) size2.getHeight().doubleValue())
                                            : Modifier.Companion
                                    : Modifier.Companion);
            Modifier modifierTagged = TagModifiers.testTag(modifierHeight, buttonViewModel.testTag);
            CoroutineScope coroutineScope = this.scope;
            // The non-short-circuit OR makes both changed calls run on every pass; the callback is
            // rebuilt when either one reports a change or the slot still holds Empty.
            boolean changed = composerImpl.changed(coroutineScope) | composerImpl.changed(buttonViewModel);
            Object remembered = composerImpl.rememberedValue();
            if (changed || remembered == ComposerCompanion.Empty) {
                remembered = new androidx.navigation.b_2(4, coroutineScope, buttonViewModel);
                composerImpl.updateRememberedValue(remembered);
            }
            SpacerComposable.button(
                    (Function0) remembered,
                    modifierTagged,
                    false,
                    cornerRadius,
                    backgroundBrush,
                    null,
                    borderDefinition,
                    paddingValues2,
                    ComposableLambdas.composableLambda(
                            357139202,
                            new androidx.navigation.serialization.b_2(
                                    buttonViewModel, 2),
                            composerImpl),
                    composerImpl,
                    817889280,
                    292);
        } else {
            // Reached when shouldExecute declines, so nothing in this group is emitted again and
            // Unit is still returned.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
