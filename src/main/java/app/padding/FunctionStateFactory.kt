/*
 * Creates a ScrollInsetsNode from a padding callback supplier and reassigns that supplier when an
 * existing node is rebound.
 */
package app.padding

import app.layout.lookahead.NodeFactory

internal class FunctionStateFactory(
    val factory: () -> (List<IntArea>) -> Unit
) : NodeFactory<ScrollInsetsNode>() {
    override fun createState(): ScrollInsetsNode = ScrollInsetsNode(factory)
    override fun bind(node: ScrollInsetsNode) {
        node.onPaddingChanged = factory
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Equality uses the lambda's reference identity, so a newly allocated lambda counts as a
        // change even if its body is the same.
        return other is FunctionStateFactory && factory === other.factory
    }

    override fun hashCode(): Int {
        return factory.hashCode()
    }
}
