/*
 * Builds a PaintLambdaNode holding the given ContentDrawScope block and, on update, replaces that
 * block in place. Equality and hashing use the lambda's identity, so only the same instance counts
 * as equal.
 */
package app.draw

import functional.NodeLink

import app.layout.lookahead.NodeFactory

private class PaintLambdaElement(
    val block: ContentDrawScope.() -> Unit,
) : NodeFactory<NodeLink>() {
    override fun create(): NodeLink {
        return PaintLambdaNode().apply { block = this@PaintLambdaElement.block }
    }

    override fun update(node: NodeLink) {
        (node as PaintLambdaNode).block = block
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaintLambdaElement) return false
        return block === other.block
    }

    override fun hashCode(): Int = block.hashCode()
}
