/*
 * Acts as the innermost coordinator of a layout node. Measurement is handed to the node's measure
 * policy, and intrinsic sizes come from the intrinsics policy using the owning node's inner
 * coordinator and child measurables. Placed children are drawn in z order, and layout bounds can
 * be drawn on top when the owner view asks for it. Children are hit-tested from the topmost down,
 * and testing stops early unless a pointer-input node shares input with siblings. Alignment lines
 * come from the lookahead delegate when one exists; otherwise they come from running child layout.
 * That delegate is created in the constructor for nodes with a lookahead root, or later through
 * ensureLookaheadDelegate.
 */
package app.layout.lookahead;

import com.google.android.gms.internal.measurement.f3_2;

import app.checks.ComposeChecks;
import app.collection.ObjectList;
import app.color.Color2;
import app.color.Color3;
import app.color.StrokeStyle;
import app.layer.DrawLayer;
import app.paint.PaintWrapper;
import app.semantics.Store;
import app.ui3.AlignmentLine;
import app.ui3.CanvasTarget;
import app.ui3.MeasurePolicy;
import app.ui5.ComposeHostView;
import functional.NodeLink;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class NodeCoordinator extends CoordinatorBase {

    /**
     * Shared red paint with a 1-pixel stroke, used only for the layout-bounds overlay in
     * drawContent.
     */
    public static final PaintWrapper boundsPaint;
    @NotNull
    public static final NodeCoordinatorCompanion Companion = new NodeCoordinatorCompanion();
    /**
     * Returned as the measure scope; it points back to this coordinator.
     */
    public final TailNode measureDelegate;
    public InnerLookaheadDelegate lookaheadDelegate;

    static {
        PaintWrapper paint = Color2.createPaint();
        paint.setColor(Color3.Red);
        paint.setStrokeWidth(1.0F);
        paint.setStyle(1);
        boundsPaint = paint;
    }

    public NodeCoordinator(LayoutNode node) {
        super(node);
        this.measureDelegate = new TailNode();
        // An aggregate kind set of zero tells chain traversals that nothing lies beyond this tail
        // link.
        this.measureDelegate.aggregateChildKindSet = 0;
        this.measureDelegate.coordinator = this;
        // Without a lookahead root the delegate stays null until ensureLookaheadDelegate is
        // called.
        if (node.lookaheadRoot != null) {
            this.lookaheadDelegate = new InnerLookaheadDelegate(this);
        }

    }

    @Override
    public final LookaheadDelegate getLookaheadDelegate() {
        return this.lookaheadDelegate;
    }

    @Override
    public final NodeLink getMeasureScope() {
        return this.measureDelegate;
    }

    /**
     * The holder's y0() yields the policy and its b field is the owning node. The three sibling
     * intrinsic methods follow the same pattern and differ only in which policy query they
     * forward.
     */
    @Override
    public final int maxIntrinsicWidth(int height) {
        f3_2 policyHolder = layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = policyHolder.y0();
        LayoutNode owner = (LayoutNode) policyHolder.b;
        return policy.maxIntrinsicWidth(owner.nodes.innerCoordinator, owner.getChildMeasurables(), height);
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        f3_2 policyHolder = layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = policyHolder.y0();
        LayoutNode owner = (LayoutNode) policyHolder.b;
        return policy.minIntrinsicWidth(owner.nodes.innerCoordinator, owner.getChildMeasurables(), height);
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        f3_2 policyHolder = layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = policyHolder.y0();
        LayoutNode owner = (LayoutNode) policyHolder.b;
        return policy.maxIntrinsicHeight(owner.nodes.innerCoordinator, owner.getChildMeasurables(), width);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        f3_2 policyHolder = layoutNode.getIntrinsicsPolicy();
        MeasurePolicy policy = policyHolder.y0();
        LayoutNode owner = (LayoutNode) policyHolder.b;
        return policy.minIntrinsicHeight(owner.nodes.innerCoordinator, owner.getChildMeasurables(), width);
    }

    @Override
    public final void ensureLookaheadDelegate() {
        if (this.lookaheadDelegate == null) {
            this.lookaheadDelegate = new InnerLookaheadDelegate(this);
        }

    }

    @Override
    public final int calculateAlignmentLine(AlignmentLine alignmentLine) {
        InnerLookaheadDelegate delegate = this.lookaheadDelegate;
        if (delegate != null) {
            return delegate.calculateAlignmentLine(alignmentLine);
        }
        MeasurePassDelegate measurePassDelegate = this.layoutNode.layoutDelegate.measurePassDelegate;
        AlignmentLines alignmentLines = measurePassDelegate.alignmentLines;
        if (!measurePassDelegate.duringAlignmentLinesQuery) {
            if (measurePassDelegate.layoutDelegate.layoutState == LayoutState.Measuring) {
                alignmentLines.usedDuringParentMeasurement = true;
                if (alignmentLines.dirty) {
                    measurePassDelegate.layoutPending = true;
                    measurePassDelegate.childrenLayoutPending = true;
                }
            } else {
                alignmentLines.usedDuringParentLayout = true;
            }
        }
        // lay out children while flagged as placing for alignment, then restore the flag
        PlaceableCoordinator innerCoordinator = measurePassDelegate.getInnerCoordinator();
        // The previous value is restored rather than reset to false, so a query made while the
        // flag is already set leaves it set.
        boolean wasPlacingForAlignment = innerCoordinator.isPlacingForAlignment;
        innerCoordinator.isPlacingForAlignment = true;
        measurePassDelegate.layoutChildren();
        innerCoordinator.isPlacingForAlignment = wasPlacingForAlignment;
        Integer position = (Integer) alignmentLines.alignmentLineMap.get(alignmentLine);
        if (position != null) {
            return position;
        }
        // Integer.MIN_VALUE signals that the line was not produced by the laid-out children.
        return Integer.MIN_VALUE;
    }

    @Override
    public final void placeWithLayer(long position, float zIndex, Function1 layerBlock) {
        this.placeSelf(position, zIndex, layerBlock);
        if (!this.isShallowPlacing) {
            this.layoutNode.layoutDelegate.measurePassDelegate.onNodePlaced();
        }

    }

    @Override
    public final void drawContent(StrokeStyle canvas, DrawLayer layer) {
        LayoutNode node = this.layoutNode;
        // The owner is required before any drawing, because its setting decides whether bounds are
        // outlined afterwards.
        Owner owner = OwnerAccess.requireOwner(node);
        ObjectList children = node.getZSortedChildren();
        Object[] content = children.content;
        int size = children.size;

        for (int i = 0; i < size; ++i) {
            LayoutNode child = (LayoutNode) content[i];
            // Unplaced children are skipped for drawing.
            if (child.isPlaced()) {
                child.draw(canvas, layer);
            }
        }

        if (((ComposeHostView) owner).getShowLayoutBounds()) {
            long measured = this.measuredSize;
            // The measured size packs width into the high 32 bits and height into the low 32 bits;
            // for example (100L << 32) | 40 yields width 100 and height 40.
            int width = (int) (measured >> 32);
            int height = (int) (measured & 4294967295L);
            // Insetting by half a pixel keeps the 1-pixel stroke inside the measured area.
            canvas.drawRect(0.5F, 0.5F, (float) width - 0.5F, (float) height - 0.5F, boundsPaint);
        }

    }

    @Override
    public final void hitTestChildren(HitTestSource hitTestSource, long pointerPosition, HitTestResult hitTestResult, int pointerType, boolean isInLayer) {
        LayoutNode node = this.layoutNode;
        boolean shouldHitTestChildren;
        switch (hitTestSource.kind) {
            case 0:
                shouldHitTestChildren = true;
                break;
            default:
                Store semantics = node.getCollapsedSemantics();
                shouldHitTestChildren = !(semantics != null && semantics.isClearingSemantics);
                break;
        }

        boolean hit;
        if (shouldHitTestChildren) {
            if (this.isPointerInBounds(pointerPosition)) {
                hit = true;
            } else if (pointerType == 1
                    && (Float.floatToRawIntBits(distanceInMinimumTouchTarget(pointerPosition, getMinimumTouchTargetSize())) & 0x7fffffff) < 2139095040) {
                // a finite distance means the pointer lies within the minimum touch target
                hit = true;
                // Children reached only through the enlarged touch target are tested as not in a
                // layer.
                isInLayer = false;
            } else {
                hit = false;
            }
        } else {
            hit = false;
        }

        if (hit) {
            // Saved so the hit depth adjustments made while sharing input with siblings are undone
            // before returning.
            int previousDepth = hitTestResult.hitDepth;
            ObjectList children = node.getZSortedChildren();
            Object[] content = children.content;

            childLoop:
            for (int index = children.size - 1; index >= 0; index--) {
                LayoutNode child = (LayoutNode) content[index];
                if (child.isPlaced()) {
                    switch (hitTestSource.kind) {
                        case 0:
                            child.hitTest(pointerPosition, hitTestResult, pointerType, isInLayer);
                            break;
                        default:
                            child.hitTestSemantics(pointerPosition, hitTestResult, isInLayer);
                            break;
                    }

                    long bestDistance = hitTestResult.findBestHitDistance();
                    // After each child, a best hit with negative distance that is in a layer and
                    // not in expanded bounds ends the search, unless this child has a
                    // pointer-input node that shares input with siblings.
                    if (ContextMenuLookup.distance(bestDistance) < 0.0F && ContextMenuLookup.isInLayer(bestDistance)
                            && !ContextMenuLookup.isInExpandedBounds(bestDistance)) {
                        CoordinatorBase childCoordinator = child.nodes.outerCoordinator;
                        NodeLink head = childCoordinator.headNode(NodeKinds.includeSelfInTraversal(16));
                        // A missing or detached chain head ends the search at this child.
                        if (head == null || !head.isAttached) {
                            break;
                        }
                        if (!head.node.isAttached) {
                            // Only reports the state; the traversal still goes ahead.
                            ComposeChecks.reportIllegalState("visitLocalDescendants called on an unattached node");
                        }

                        NodeLink current = head.node;
                        if ((current.aggregateChildKindSet & 16) != 0) {
                            for (; current != null; current = current.child) {
                                if ((current.kindSet & 16) != 0) {
                                    NodeLink candidate = current;
                                    ObjectList stack = null;

                                    while (candidate != null) {
                                        if (candidate instanceof PointerInputNode) {
                                            // a sibling that shares pointer input lets the next child be hit tested too
                                            if (((PointerInputNode) candidate).sharePointerInputWithSiblings()) {
                                                // Points the hit depth at the last recorded hit,
                                                // then moves on so the next sibling can also be hit.
                                                hitTestResult.hitDepth = hitTestResult.values.size - 1;
                                                continue childLoop;
                                            }
                                        } else if ((candidate.kindSet & 16) != 0 && candidate instanceof DelegatingNode) {
                                            NodeLink delegate = ((DelegatingNode) candidate).delegate;
                                            int matches = 0;

                                            for (; delegate != null; delegate = delegate.child) {
                                                if ((delegate.kindSet & 16) != 0) {
                                                    ++matches;
                                                    if (matches == 1) {
                                                        candidate = delegate;
                                                    } else {
                                                        if (stack == null) {
                                                            stack = new ObjectList(new NodeLink[16]);
                                                        }

                                                        if (candidate != null) {
                                                            stack.add(candidate);
                                                            candidate = null;
                                                        }

                                                        stack.add(delegate);
                                                    }
                                                }
                                            }

                                            if (matches == 1) {
                                                continue;
                                            }
                                        }

                                        candidate = NodeTraversal.pop(stack);
                                    }
                                }
                            }
                        }
                        // No sharing pointer-input node was found, so lower children are not
                        // tested.
                        break;
                    }
                }
            }

            // Restores the depth saved before the loop.
            hitTestResult.hitDepth = previousDepth;
            return;
        }
    }

    @Override
    public final CanvasTarget measure(long constraints) {
        this.setMeasurementConstraints(constraints);
        LayoutNode node = this.layoutNode;
        ObjectList children = node.getChildren();
        Object[] content = children.content;
        int size = children.size;

        for (int i = 0; i < size; ++i) {
            ((LayoutNode) content[i]).layoutDelegate.measurePassDelegate.measuredByParent = UsageByParent.NotUsed;
        }

        this.setMeasureResult(node.measurePolicy.measure(this, node.getChildMeasurables(), constraints));
        this.onMeasured();
        return this;
    }
}
