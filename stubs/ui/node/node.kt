// Stand-in for the package ui.node: NodeCallbacks = ComposeUiNode's node factory and setters (l4's i_2):
// nodeFactory = Constructor, setMeasurePolicy, setCompositionLocals = SetResolvedCompositionLocals,
// setCompositeKeyHash, setModifier, and nodeSetup the no-op init block.
package ui.node

object NodeCallbacks {
    @JvmField val nodeFactory = l4.i_2.b
    @JvmField val setMeasurePolicy = l4.i_2.f
    @JvmField val setCompositionLocals = l4.i_2.e
    @JvmField val setCompositeKeyHash = l4.i_2.g
    @JvmField val setModifier = l4.i_2.d
    @JvmField val nodeSetup = l4.i_2.h
}
