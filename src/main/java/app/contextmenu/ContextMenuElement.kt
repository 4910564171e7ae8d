/*
 * Builds a ContextMenuNode from four collaborators, and on later passes pushes new values into the
 * existing node instead of creating a new one. Two elements are equal only when all four
 * collaborators are the same instances.
 */
package app.contextmenu

import app.datastore.TaskSuspendLambda
import app.dispatch4.Dispatcher
import app.layout.lookahead.NodeFactory
import app.navigation3.ScopeListener
import app.navigation3.StateListener
import node.ElementNode

internal class ContextMenuElement(
    val owner: Dispatcher,
    val style: TaskSuspendLambda,
    val positioning: ScopeListener,
    val registry: StateListener,
) : NodeFactory() {
    override fun create(): ElementNode =
        ContextMenuNode(
            nodeRef = owner,
            anchorProvider = style,
            positionProvider = positioning,
            resolver = registry
        )

    override fun update(node: ElementNode) {
        node as ContextMenuNode
        // The previous owner's link to this node is cleared first, so a replaced Dispatcher no
        // longer points at it. When the owner has not changed, the next lines set the link back.
        node.nodeRef.primary = null
        node.nodeRef = owner
        owner.primary = node
        owner.attachState = if (node.attached) AttachState.Attached else AttachState.Detached

        node.anchorProvider = style
        node.positionProvider = positioning
        node.resolver = registry
    }

    override fun equals(other: Any?) =
        this === other ||
                (
                        other is ContextMenuElement &&
                                owner === other.owner &&
                                style === other.style &&
                                positioning === other.positioning &&
                                registry === other.registry
                        )

    override fun hashCode(): Int {
        var result = owner.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + positioning.hashCode()
        result = 31 * result + registry.hashCode()
        return result
    }
}
