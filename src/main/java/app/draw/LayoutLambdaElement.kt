/*
 * Factory for LayoutLambdaNode that hands its ContentDrawScope block to a new node on create and
 * to the existing node on update; elements are equal only when they hold the same lambda instance.
 */
package app.draw

import functional.NodeLink

import app.layout.lookahead.NodeFactory

private class LayoutLambdaElement(
    val block: ContentDrawScope.() -> Unit,
) : NodeFactory<NodeLink>() {

    override fun create(): NodeLink = LayoutLambdaNode().apply { block = this@LayoutLambdaElement.block }

    override fun update(node: NodeLink) {
        (node as LayoutLambdaNode).block = block
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutLambdaElement) return false
        return block === other.block
    }

    override fun hashCode(): Int = block.hashCode()
}
