/*
 * Factory for DrawingNode: create pairs a fresh CanvasScope with the block, and update swaps in
 * the new block, then resets so the cached result is rebuilt.
 */
package app.draw

import functional.NodeLink

import app.layout.lookahead.NodeFactory

private class DrawCacheElement(
    val block: CanvasScope.() -> Unit,
) : NodeFactory<NodeLink>() {
    override fun create(): NodeLink {
        return DrawingNode(CanvasScope(), block)
    }

    override fun update(node: NodeLink) {
        val drawingNode = node as DrawingNode
        drawingNode.drawBlock = block
        drawingNode.reset()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawCacheElement) return false
        // Lambdas compare by identity, so a new lambda instance counts as a change.
        return block === other.block
    }

    override fun hashCode(): Int = block.hashCode()
}
