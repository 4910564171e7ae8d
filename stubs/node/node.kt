// Stands for Compose ui's ComposeUiNode companion (its node factory and setters, as the decompiled
// layout bodies hand them to the composer): node.NodeSetters and node.UiNodeSetters (the same
// members under two sets of names), NodeConstructor = the factory's type, NodeSetter = a setter,
// NodeAction = the node-init block (which Compose 1.7.6 does not have; it does nothing).
package node

typealias NodeConstructor = () -> Any
typealias NodeSetter = Any.(Any?) -> Unit
typealias NodeAction = Any.() -> Unit

@Suppress("UNCHECKED_CAST")
object NodeSetters {
    @JvmField val factory: NodeConstructor = l4.i_2.b
    @JvmField val setMeasurePolicy: NodeSetter = l4.i_2.f as NodeSetter
    @JvmField val setLocals: NodeSetter = l4.i_2.e as NodeSetter
    @JvmField val setCompoundKey: Any.(Int) -> Unit = l4.i_2.g
    @JvmField val initialize: NodeAction = l4.i_2.h
    @JvmField val setModifier: NodeSetter = l4.i_2.d as NodeSetter
}

@Suppress("UNCHECKED_CAST")
object UiNodeSetters {
    @JvmField val Constructor: NodeConstructor = l4.i_2.b
    @JvmField val SetMeasurePolicy: NodeSetter = l4.i_2.f as NodeSetter
    @JvmField val SetResolvedCompositionLocals: NodeSetter = l4.i_2.e as NodeSetter
    @JvmField val SetCompositeKeyHash: NodeSetter = l4.i_2.g as NodeSetter
    @JvmField val ApplyDeferred: NodeAction = l4.i_2.h
    @JvmField val SetModifier: NodeSetter = l4.i_2.d as NodeSetter
}
