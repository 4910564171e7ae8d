/*
 * Creates a ContextMenuState node holding an upstream suspend action, and on update swaps the new
 * action into the existing node. Equality is by identity of that action.
 */
package app.contextmenu

import app.layout.lookahead.NodeFactory
import app.navigation3.SuspendAction
import node.ElementNode

internal class ContextMenuStateElement(val upstream: SuspendAction) : NodeFactory() {
    override fun create(): ElementNode {
        return ContextMenuState(source = upstream)
    }

    override fun update(node: ElementNode) {
        node as ContextMenuState
        node.source = upstream
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (
                        other is ContextMenuStateElement &&
                                this.upstream === other.upstream
                        )
    }

    override fun hashCode(): Int {
        return upstream.hashCode()
    }
}
