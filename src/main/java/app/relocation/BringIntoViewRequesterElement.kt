/*
 * Links nodes to a shared requester. The node that create builds registers itself on attach, and
 * update moves an existing node to the new requester's list.
 */
package app.relocation

import app.layout.lookahead.NodeFactory
import functional.NodeLink

internal class BringIntoViewRequesterElement(
    val requester: BringIntoViewRequesterImpl?
) : NodeFactory<BringIntoViewRequesterNode>() {
    override fun create(): NodeLink =
        BringIntoViewRequesterNode().also {
            it.requester = requester
        }

    override fun update(node: NodeLink) {
        val node = node as BringIntoViewRequesterNode
        // Removing before reassigning keeps a node in at most one requester's list.
        node.requester?.requesters?.remove(node)
        requester?.requesters?.add(node)
        node.requester = requester
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BringIntoViewRequesterElement) return false
        if (requester != other.requester) return false

        return true
    }

    override fun hashCode(): Int {
        return requester?.hashCode() ?: 0
    }
}
