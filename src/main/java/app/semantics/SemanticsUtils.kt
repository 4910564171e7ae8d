/*
 * Builds a map of the semantics nodes that are still visible, each with its clipped bounds, and
 * locates the semantics modifier of a layout node. The traversal starts with the root's bounds as
 * the uncovered region and visits children from last to first. It subtracts the bounds of each
 * node that hasSemanticsChildren accepts, so nodes met later keep only what remains.
 * getPropertyOrDefault and isTransparent feed those per-node decisions.
 */
package app.semantics

import android.graphics.Region
import android.os.Trace
import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap
import androidx.collection.emptyIntObjectMap
import app.collection.ObjectList
import androidx.compose.ui.Modifier
import app.geometry.toRect
import app.layout.boundsInRoot
import app.layout.lookahead.DelegatingNode
import app.layout.lookahead.LayoutNode
import app.layout.lookahead.NodeTraversal
import app.layout.lookahead.SemanticsModifierNode
import app.platform.RegionHolder
import app.unit.IntBounds
import app.vector.PointerOffset

object SemanticsUtils {
    /**
     * These are the bounds recorded for a fake node whose parent is missing or detached, so such a
     * node still gets an entry.
     */
    val fallbackBounds = PointerOffset(0.0f, 0.0f, 10.0f, 10.0f)

    fun getAllUncoveredSemanticsNodesToIntObjectMap(
        layoutNode: Owner,
        keepNode: (SemanticsNode) -> Boolean
    ): IntObjectMap<NodeWithBounds> {
        // The finally block closes the trace section on both returns and on exceptions.
        Trace.beginSection("getAllUncoveredSemanticsNodesToIntObjectMap")
        try {
            val semanticsNode = layoutNode.rootSemanticsNode()
            val inner = semanticsNode.layoutNode
            if (inner.isAttached && inner.isPlaced) {
                val map = MutableIntObjectMap<NodeWithBounds>(48)
                val region = RegionHolder(12)
                val rect = semanticsNode.boundsInRoot().toRect()
                region.region.set(rect.left, rect.top, rect.right, rect.bottom)
                // The first region shrinks as nodes are recorded. The second is scratch space that
                // every recursive call overwrites with the current node's bounds.
                collectUncoveredNodes(region, semanticsNode, map, keepNode, semanticsNode, RegionHolder(12))
                return map
            }
            return emptyIntObjectMap()
        } finally {
            Trace.endSection()
        }
    }

    fun collectUncoveredNodes(
        region: RegionHolder,
        rootSemanticsNode: SemanticsNode,
        outputMap: MutableIntObjectMap<NodeWithBounds>,
        keepNode: (SemanticsNode) -> Boolean,
        currentSemanticsNode: SemanticsNode,
        clipRegion: RegionHolder
    ) {
        val id = rootSemanticsNode.id
        val region2 = clipRegion.region
        val inner = currentSemanticsNode.layoutNode
        var nodeId = currentSemanticsNode.id
        val notPlaced = !(inner.isAttached && inner.isPlaced)
        val uncovered = region.region
        // A node is processed only while something is still uncovered, except the root, which
        // always is, and only when it is placed or fake.
        if ((!uncovered.isEmpty || nodeId == id) && (!notPlaced || currentSemanticsNode.isFake)) {
            val mergingNode = currentSemanticsNode.outerMergingNode()
            // Bounds are chosen as follows. Without a merging node, the inner coordinator's touch
            // bounds are used; with a detached one, PointerOffset.Zero. Otherwise touch bounds are
            // used when getPropertyOrDefault gives non-null for TouchBounds, and plain bounds when
            // it gives null.
            val pointerOffset = if (mergingNode == null) {
                inner.nodes.innerCoordinator.touchBoundsInRoot()
            } else {
                val node = (mergingNode as Modifier.Node).node
                val useTouchBounds =
                    getPropertyOrDefault(currentSemanticsNode.config, SemanticsLayoutProperties.TouchBounds) != null
                if (!node.node.isAttached) {
                    PointerOffset.Zero
                } else if (!useTouchBounds) {
                    NodeTraversal.requireCoordinator(node, 8).boundsInRoot()
                } else {
                    NodeTraversal.requireCoordinator(node, 8).touchBoundsInRoot()
                }
            }
            // r keeps the full bounds because region2 lives in the shared clipRegion and is
            // overwritten by the recursion below; the later DIFFERENCE step needs r.
            val r = pointerOffset.toRect()
            region2.set(r.left, r.top, r.right, r.bottom)
            // The root node is stored under -1
            if (nodeId == id) {
                nodeId = -1
            }
            // Region.op returns true when the intersection is non-empty and leaves the visible
            // part in region2. For example, with uncovered 0,200 to 1080,1920 and a node at 0,100
            // to 1080,300, the stored bounds are 0,200 to 1080,300.
            if (region2.op(uncovered, Region.Op.INTERSECT)) {
                val clipBounds = region2.bounds
                outputMap.put(
                    nodeId,
                    NodeWithBounds(
                        currentSemanticsNode,
                        IntBounds(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom)
                    )
                )
                val children = SemanticsNode.getChildren(4, currentSemanticsNode)
                // Later children are drawn on top, so they are visited first
                for (i in children.size - 1 downTo 0) {
                    // Only children for which keepNode returns false are visited.
                    if (!keepNode(children[i])) {
                        collectUncoveredNodes(region, rootSemanticsNode, outputMap, keepNode, children[i], clipRegion)
                    }
                }
                // The area is subtracted after the children are collected, so the node clips only
                // nodes visited afterwards, that is, earlier siblings and their subtrees.
                if (hasSemanticsChildren(currentSemanticsNode)) {
                    uncovered.op(r.left, r.top, r.right, r.bottom, Region.Op.DIFFERENCE)
                    return
                }
            } else {
                // Fully covered nodes are dropped along with their subtrees. The exceptions are
                // fake nodes, which take their parent's bounds, and the root, which keeps its
                // empty clip.
                if (currentSemanticsNode.isFake) {
                    val parent = currentSemanticsNode.parent
                    val parentBounds = if (parent != null && parent.layoutNode?.isAttached == true) {
                        parent.boundsInRoot()
                    } else {
                        fallbackBounds
                    }
                    outputMap.put(nodeId, NodeWithBounds(currentSemanticsNode, parentBounds.toRect()))
                    return
                }
                if (nodeId == -1) {
                    val clipBounds = region2.bounds
                    outputMap.put(
                        nodeId,
                        NodeWithBounds(
                            currentSemanticsNode,
                            IntBounds(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom)
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns a SemanticsNode for the first SemanticsModifierNode in the modifier chain, delegates
     * included; if none exists, the !! throws NullPointerException.
     */
    fun createSemanticsNode(layoutNode: LayoutNode, parent: Boolean): SemanticsNode {
        val head = layoutNode.nodes.head
        var node: Modifier.Node? = head
        var semanticsNode: Modifier.Node? = null
        // Kind 8 marks semantics nodes
        if (head.aggregateChildKindSet and 8 != 0) {
            search@ while (node != null) {
                if (node.kindSet and 8 != 0) {
                    var current: Modifier.Node? = node
                    var stack: ObjectList<Modifier.Node>? = null
                    while (current != null) {
                        if (current is SemanticsModifierNode) {
                            semanticsNode = current
                            break@search
                        }
                        // A single matching delegate is followed directly. Once a second one
                        // matches, the first and every further match go onto a stack created on
                        // demand and are taken off one by one.
                        if (current.kindSet and 8 != 0 && current is DelegatingNode) {
                            var delegate = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if (delegate.kindSet and 8 != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = ObjectList(arrayOfNulls(16))
                                        }
                                        if (current != null) {
                                            stack.add(current)
                                            current = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        current = NodeTraversal.pop(stack)
                    }
                }
                // aggregateChildKindSet covers this node and those after it, so the walk stops
                // when nothing further down can match.
                if (node.aggregateChildKindSet and 8 == 0) {
                    break
                }
                node = node.child
            }
        }
        val other = (semanticsNode!! as SemanticsModifierNode).node
        // A layout node without its own configuration gets an empty one.
        val config = layoutNode.semanticsConfiguration ?: SemanticsConfiguration()
        return SemanticsNode(other, parent, layoutNode, config)
    }

    /**
     * A missing key and a key mapped to null both yield the result of
     * SemanticsDefaults.missingValue.
     */
    fun getPropertyOrDefault(config: SemanticsConfiguration, key: SemanticsPropertyKey): Any? {
        val fallback = SemanticsDefaults.missingValue
        val result = config.props[key]
        return result ?: fallback.invoke()
    }

    /**
     * IsContainer and IsTraversalGroup count by presence alone; their values are not read.
     */
    fun isTransparent(semanticsNode: SemanticsNode): Boolean {
        val coordinator = semanticsNode.findCoordinator()
        val config = semanticsNode.config
        return (coordinator != null && coordinator.isTransparent()) ||
                config.props.containsKey(SemanticsPropertiesKt.IsContainer) ||
                config.props.containsKey(SemanticsPropertiesKt.IsTraversalGroup)
    }

    /**
     * Decides whether collectUncoveredNodes subtracts a node's area: never when the node is
     * transparent, always when its config is merged, and otherwise only when some property key is
     * important.
     */
    fun hasSemanticsChildren(semanticsNode: SemanticsNode): Boolean {
        if (!isTransparent(semanticsNode)) {
            val config = semanticsNode.config
            if (!config.isMerged) {
                config.props.forEach { key, _ ->
                    if (key.isImportant) {
                        return true
                    }
                }
                return false
            }
            return true
        }
        return false
    }
}
