/*
 * Animates a child's size and placement while an enter/exit transition runs. measure takes one of
 * three paths. In a lookahead pass it measures the child and records its packed size in lastSize.
 * Outside lookahead, when shouldAnimate is false, it places the child at its measured size.
 * Otherwise it drives animations from cachedConfig and from this node's own handles, clamps the
 * animated size to the constraints, and offsets the child by the alignment plus the animated
 * offset. findAlignment and cachedAlignment choose the alignment used during the transition, and
 * onReset clears lastSize.
 */
package app.layout2;

import app.animation.AnimationHandle;
import app.animation.AnimationState;
import app.animation.AnimationValue;
import app.ui3.CanvasTarget;
import app.ui3.MeasureResult;
import app.ui3.MeasureScope;
import app.ui3.Measurable;
import density.ConstraintsFactory;
import density.LayoutDirection;
import density.OffsetCalculator;
import density.SizeValue;
import functional.AlignmentDefaults;
import functional.LayoutCompanion;
import graphics.MeasureResultSize;
import kotlin.jvm.functions.Function0;
import app.datastore.SwitchLambda;
import snapshot.MutableStateImpl;

public final class AnimatedSizeModifierNode extends BaseLayoutNode {
    public AnimationHandle offsetAnimation;
    public AnimationHandle widthAnimation;
    public AnimationHandle heightAnimation;
    public PendingStateHolder pendingState;
    public CurrentStateHolder currentState;
    public AnimationState transitionState;
    public SizeConfig cachedConfig;
    public Function0 shouldAnimate;
    /**
     * Child size from the latest lookahead pass, with width in the high 32 bits and height in the
     * low 32 bits. It holds DataStoreImpl.unspecified until a lookahead pass runs and again after
     * onReset.
     */
    public long lastSize;
    /**
     * Alignment resolved while the transition's current and target values differ. It is set back
     * to null once they match, so the next transition resolves it again.
     */
    public LayoutCompanion cachedAlignment;
    /**
     * Handed to the node's own width animation; sizeListenerEnd goes to the offset animation.
     */
    public final SizeListener sizeListenerStart;
    public final SizeListener sizeListenerEnd;

    public AnimatedSizeModifierNode(
            AnimationState transitionState,
            AnimationHandle widthAnimation,
            AnimationHandle heightAnimation,
            AnimationHandle offsetAnimation,
            PendingStateHolder pendingState,
            CurrentStateHolder currentState,
            Function0 shouldAnimate,
            SizeConfig cachedConfig
    ) {
        super(0);
        this.transitionState = transitionState;
        this.widthAnimation = widthAnimation;
        this.heightAnimation = heightAnimation;
        this.offsetAnimation = offsetAnimation;
        this.pendingState = pendingState;
        this.currentState = currentState;
        this.shouldAnimate = shouldAnimate;
        this.cachedConfig = cachedConfig;
        // Starting unspecified makes the first animated measure use the child's own measured size
        // as measureKey.
        this.lastSize = DataStoreImpl.unspecified;
        ConstraintsFactory.create(0, 0, 15);
        this.sizeListenerStart = new SizeListener(this, 0);
        this.sizeListenerEnd = new SizeListener(this, 1);
    }

    @Override
    public void onReset() {
        this.lastSize = DataStoreImpl.unspecified;
    }

    /**
     * During a PreEnter-to-Visible segment, prefers the pending state's sizeChange alignment and
     * falls back to the current state's; for any other segment the order is reversed. Returns null
     * when neither state supplies an alignment.
     */
    public final LayoutCompanion findAlignment() {
        if (transitionState.currentSegment().matches(EnterExitState.PreEnter, EnterExitState.Visible)) {
            var pendingAlignment = ((TransitionHolder) pendingState).data.sizeChange;
            if (pendingAlignment != null) {
                if (pendingAlignment.alignment != null) return pendingAlignment.alignment;
            }
            var currentAlignment = ((AnimationController) currentState).data.sizeChange;
            return currentAlignment != null ? currentAlignment.alignment : null;
        } else {
            var currentAlignment = ((AnimationController) currentState).data.sizeChange;
            if (currentAlignment != null) {
                if (currentAlignment.alignment != null) return currentAlignment.alignment;
            }
            var pendingAlignment = ((TransitionHolder) pendingState).data.sizeChange;
            return pendingAlignment != null ? pendingAlignment.alignment : null;
        }
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        // Once the transition has settled (current equals target), no alignment is kept. During a
        // transition the alignment is resolved once and reused by later passes until the
        // transition settles.
        if (transitionState.stateHolder.currentValue() == ((MutableStateImpl) transitionState.targetState).getValue()) {
            cachedAlignment = null;
        } else if (cachedAlignment == null) {
            var alignment = findAlignment();
            // With no alignment from either state, AlignmentDefaults.fallback is used, so
            // cachedAlignment is non-null for as long as the transition runs.
            if (alignment == null) {
                LayoutCompanion.Companion.getClass();
                alignment = AlignmentDefaults.fallback;
            }
            cachedAlignment = alignment;
        }
        CanvasTarget placeable;
        if (!measureScope.isLookahead()) {
            // The animated path runs only outside lookahead and only when shouldAnimate returns
            // true.
            if (((Boolean) this.shouldAnimate.invoke())) {
                // These animations read their handles and states from cachedConfig rather than
                // from this node's fields. The TransitionLambda pairs are built with indices 0 to
                // 3.
                SizeConfig config = cachedConfig;
                AnimationHandle widthAnimation = config.widthAnimation;
                AnimationHandle heightAnimation = config.heightAnimation;
                AnimationState transitionState = config.transition;
                PendingStateHolder pendingState = config.pendingState;
                CurrentStateHolder currentState = config.currentState;
                AnimationHandle offsetAnimation = config.offsetAnimation;
                AnimationValue widthAnim = widthAnimation != null
                        ? widthAnimation.animate(
                                new TransitionLambda(pendingState, currentState, 0),
                                new TransitionLambda(pendingState, currentState, 1)
                        )
                        : null;
                AnimationValue heightAnim = heightAnimation != null
                        ? heightAnimation.animate(
                                new TransitionLambda(pendingState, currentState, 2),
                                new TransitionLambda(pendingState, currentState, 3)
                        )
                        : null;
                // In PreEnter, the pending state's scale origin is tried first and the current
                // state's second; otherwise the order flips. If neither has a scale, resultSize
                // stays null.
                boolean preEnter = transitionState.stateHolder.currentValue() == EnterExitState.PreEnter;
                var pendingStartSize = preEnter
                        ? ((TransitionHolder) pendingState).data.scale : ((AnimationController) currentState).data.scale;
                MeasureResultSize resultSize;
                if (pendingStartSize != null) {
                    resultSize = new MeasureResultSize(pendingStartSize.origin);
                } else {
                    var fallbackStartSize = preEnter
                            ? ((AnimationController) currentState).data.scale
                            : ((TransitionHolder) pendingState).data.scale;
                    if (fallbackStartSize != null) {
                        resultSize = new MeasureResultSize(fallbackStartSize.origin);
                    } else {
                        resultSize = null;
                    }
                }
                AnimationValue sizeOffsetAnim = offsetAnimation != null
                        ? offsetAnimation.animate(
                                ParamKeys.offsetKey,
                                new SwitchLambda(resultSize, pendingState, currentState, 6)
                        )
                        : null;
                // Bundles the three config animations for PlacementBody. Any of them is null when
                // its handle is absent.
                SwitchLambda paramLambda = new SwitchLambda(widthAnim, heightAnim, sizeOffsetAnim, 5);
                placeable = measurable.measure(constraints);
                // width in the high 32 bits, height in the low 32 bits
                long key = (((long) placeable.width) << 32) | (((long) placeable.height) & 0xFFFFFFFFL);
                // measureKey is the lookahead size when one was recorded, else this pass's own
                // size. For example, a 200x100 child with no lookahead gives (200L << 32) | 100.
                // It seeds the node's own animations and the alignment.
                long measureKey;
                if (SizeValue.areEqual(this.lastSize, DataStoreImpl.unspecified)) {
                    measureKey = key;
                } else {
                    measureKey = this.lastSize;
                }
                // The node's width animation yields the packed target size; without it, the
                // child's measured size is used unchanged.
                AnimationHandle widthAnim2 = this.widthAnimation;
                AnimationValue widthMaterial = null;
                if (widthAnim2 != null) {
                    SizeValueProvider provider = new SizeValueProvider(this, measureKey, 0);
                    widthMaterial = widthAnim2.animate(this.sizeListenerStart, provider);
                }
                long packedSize;
                if (widthMaterial != null) {
                    packedSize = ((SizeValue) widthMaterial.getValue()).packed;
                } else {
                    packedSize = key;
                }

                // The animated size is clamped to the incoming constraints, and this clamped size
                // becomes the reported layout size.
                long constrainedPacked = ConstraintsFactory.constrain(constraints, packedSize);

                // The height handle produces an OffsetCalculator value that is passed separately
                // to PlacementBody; with no handle, heightOffset stays 0.
                AnimationHandle heightAnim2 = this.heightAnimation;
                long heightOffset = 0L;
                if (heightAnim2 != null) {
                    SizeValueProvider provider2 = new SizeValueProvider(this, measureKey, 1);
                    AnimationValue heightMaterial = heightAnim2.animate(ParamKeys.heightKey, provider2);

                    heightOffset = ((OffsetCalculator) heightMaterial.getValue()).packed;
                } else {
                    OffsetCalculator.Companion.getClass();
                }

                // The offset animation adds an offset on top of the alignment offset; it is 0 when
                // the handle is absent.
                AnimationHandle offsetAnim2 = this.offsetAnimation;
                long extraOffset = 0L;
                if (offsetAnim2 != null) {
                    SizeValueProvider provider3 = new SizeValueProvider(this, measureKey, 2);
                    AnimationValue offsetMaterial = offsetAnim2.animate(this.sizeListenerEnd, provider3);
                    extraOffset = ((OffsetCalculator) offsetMaterial.getValue()).packed;
                } else {
                    OffsetCalculator.Companion.getClass();
                }

                // Aligns a measureKey-sized box within the clamped size, always left-to-right. The
                // offset is 0 when no alignment is cached, as after the transition settles.
                long alignmentOffset = 0L;
                LayoutCompanion alignment = this.cachedAlignment;
                if (alignment != null) {
                    alignmentOffset = alignment.align(measureKey, constrainedPacked, LayoutDirection.Ltr);
                } else {
                    OffsetCalculator.Companion.getClass();
                }
                long finalPlacementOffset = OffsetCalculator.plus(alignmentOffset, extraOffset);
                // Width is the high 32 bits of constrainedPacked and height the low 32 bits.
                var layout = MeasureScope.layout(
                        measureScope,
                        (int) (constrainedPacked >> 32),
                        (int) (constrainedPacked & 0xFFFFFFFFL),
                        new PlacementBody(placeable, finalPlacementOffset, heightOffset, paramLambda)
                );
                return layout;
            } else {
                // Without animation, the child is laid out at exactly its measured size.
                placeable = measurable.measure(constraints);
                var layout = MeasureScope.layout(
                        measureScope,
                        placeable.width,
                        placeable.height,
                        new PlacementBlock(placeable, 2)
                );
                return layout;
            }
        } else {
            // Lookahead pass: the child's packed size is recorded so that later animated passes
            // use it as measureKey.
            placeable = measurable.measure(constraints);
            long packedSize = (((long) placeable.width) << 32) | (((long) placeable.height) & 0xFFFFFFFFL);
            this.lastSize = packedSize;

            var layout = MeasureScope.layout(
                    measureScope,
                    (int) (packedSize >> 32),
                    (int) (packedSize & 0xFFFFFFFFL),
                    new PlacementBlock(placeable, 1)
            );
            return layout;
        }
    }

}
