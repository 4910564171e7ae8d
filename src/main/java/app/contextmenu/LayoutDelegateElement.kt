/*
 * Creates a LayoutDelegateNode tied to an upstream dispatcher, plus a pointer input node whose
 * filter is built from that node itself. Updates only replace the delegate.
 */
package app.contextmenu

import app.coroutine.SwitchLambda
import app.launch.LambdaDispatcher2
import app.layout.lookahead.NodeFactory
import node.ElementNode

internal class LayoutDelegateElement(val upstream: LambdaDispatcher2) : NodeFactory() {
    override fun create(): ElementNode {
        return LayoutDelegateNode().apply {
            delegate = upstream

            val delegateModifier = SwitchLambda(this, 16)

            val pointerNode = PointerInputNode()
            pointerNode.pointerFilter = delegateModifier
            attachPointerInput(pointerNode)
        }
    }

    /**
     * Pointer input is not re-attached here, so the filter built in create stays bound to this
     * node.
     */
    override fun update(node: ElementNode) {
        node as LayoutDelegateNode
        node.delegate = upstream
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (
                        other is LayoutDelegateElement &&
                                this.upstream === other.upstream
                        )
    }

    override fun hashCode(): Int {
        return upstream.hashCode()
    }
}
