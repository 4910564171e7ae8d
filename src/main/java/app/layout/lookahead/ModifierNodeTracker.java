/*
 * Delivers global-position callbacks to modifier nodes across a layout subtree. A node counts only
 * when its positionListenerCount is above zero. It dispatches only when the node is idle, has no
 * pending measure or layout, is not deactivated and is placed. In that case its modifier chain is
 * scanned for links whose kindSet has bit 0x100 set, and delegating nodes are expanded depth-first
 * with a stack that is allocated only when needed. Each GloballyPositionedNode found is called.
 * The node's dispatch flag is then cleared and the walk recurses into its children, so a subtree
 * under a node with no listeners is never visited.
 */
package app.layout.lookahead;

import app.collection.ObjectList;
import functional.NodeLink;

import org.jetbrains.annotations.NotNull;

public final class ModifierNodeTracker {

    @NotNull
    public static final ModifierNodeTrackerCompanion Companion = new ModifierNodeTrackerCompanion();
    public final ObjectList nodeList = new ObjectList(new LayoutNode[16]);
    public LayoutNode[] nodeArray;

    /**
     * Recursive walk. Children are visited only when the parent's positionListenerCount is
     * positive, so a child with listeners under a parent without them gets no callback.
     */
    public static void propagateModifierUpdates(LayoutNode node) {
        if (node.positionListenerCount > 0) {
            LayoutState state = node.layoutDelegate.layoutState;
            LayoutState idle = LayoutState.Idle;
            if (state == idle && !node.getMeasurePending() && !node.getLayoutPending() && !node.isDeactivated && node.isPlaced()) {
                NodeLink current = node.nodes.head;
                // The aggregate set on the head covers the whole chain, so when the bit is clear
                // nothing below can match and the scan is skipped.
                if ((current.aggregateChildKindSet & 0x100) != 0) {
                    for (; current != null; current = current.child) {
                        if ((current.kindSet & 0x100) != 0) {
                            NodeLink candidate = current;
                            ObjectList stack = null;
                            while (candidate != null) {
                                if (candidate instanceof GloballyPositionedNode) {
                                    GloballyPositionedNode positioned = (GloballyPositionedNode) candidate;
                                    // The same mask value, 256, is passed to obtain the
                                    // coordinator the callback receives.
                                    positioned.onGloballyPositioned(NodeTraversal.requireCoordinator(positioned, 256));
                                } else if ((candidate.kindSet & 0x100) != 0 && candidate instanceof DelegatingNode) {
                                    NodeLink delegate = ((DelegatingNode) candidate).delegate;
                                    int matches = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 0x100) != 0) {
                                            // The first matching delegate simply becomes the next
                                            // candidate, so a chain with one match per level needs
                                            // no stack. From the second match on, the pending
                                            // candidate and each further match are pushed. For
                                            // example, matches A then B leave candidate null and
                                            // the stack holding A and B.
                                            if (++matches == 1) {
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
                                    // With exactly one match the loop re-examines the new
                                    // candidate directly instead of popping.
                                    if (matches == 1) {
                                        continue;
                                    }
                                }
                                // Zero or several matches fall through to pop the next queued
                                // link; the loop ends once pop yields null.
                                candidate = NodeTraversal.pop(stack);
                            }
                        }
                        // Stops walking the chain once no later link carries the bit.
                        if ((current.aggregateChildKindSet & 0x100) == 0) {
                            break;
                        }
                    }
                }
            }

            // Cleared whenever the listener count is positive, even if the idle/placed checks
            // above skipped the dispatch.
            node.needsOnPositionedDispatch = false;
            ObjectList children = node.getChildren();
            Object[] content = children.content;
            int size = children.size;

            for (int i = 0; i < size; ++i) {
                propagateModifierUpdates((LayoutNode) content[i]);
            }
        }

    }
}
