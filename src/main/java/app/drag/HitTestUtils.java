/*
 * Tests whether a pointer position lies inside a node's bounds in root coordinates. It returns
 * false when the node is not attached or its outer coordinator's tail is not attached.
 */
package app.drag;

import app.layout.lookahead.ImpressionState;
import app.layout.lookahead.NodeTraversal;

import app.ui3.OffsetHelper;

public abstract class HitTestUtils {
    public static final boolean containsPoint(OfferDetailsRequest node, long pointerPosition) {
        if (node.node.isAttached) {
            ImpressionState coord = NodeTraversal.requireLayoutNode(node).nodes.outerCoordinator;
            if (coord.tail.isAttached) {
                long startPos = OffsetHelper.positionInRoot(coord);
                long size = node.size;

                // The position packs two floats as raw bits, x in the high 32 bits and y in the
                // low 32 bits, so right actually holds the top y.
                float left = Float.intBitsToFloat((int)(startPos >> 32L));
                float right = Float.intBitsToFloat((int)(startPos & 4294967295L));

                // The size packs two ints, width high and height low, which are converted to float
                // for the comparison.
                float widthInt = (float)((int)(size >> 32L));
                float heightInt = (float)((int)(size & 4294967295L));

                float bottom = right + heightInt;

                float pointerX = Float.intBitsToFloat((int)(pointerPosition >> 32L));
                float pointerY = Float.intBitsToFloat((int)(pointerPosition & 4294967295L));

                // The edges are inclusive: with position (10,20) and size 30x40, the point (40,60)
                // hits and (40.5,60) misses.
                if (left <= pointerX && pointerX <= widthInt + left
                    && right <= pointerY && pointerY <= bottom) {
                    return true;
                }
            }
        }

        return false;
    }
}
