// Stand-in for the package node: ComposeUiNode's factory and setters under readable names (l4.i_2 again).
// factory = Constructor, setMeasurePolicy = SetMeasurePolicy, setLocals = SetResolvedCompositionLocals,
// setCompoundKey = SetCompositeKeyHash, initialize = the node-init block (nothing in Compose 1.7.6),
// setModifier = SetModifier.
package node

object NodeSetters {
    @JvmField val factory = l4.i_2.b
    @JvmField val setMeasurePolicy = l4.i_2.f
    @JvmField val setLocals = l4.i_2.e
    @JvmField val setCompoundKey = l4.i_2.g
    @JvmField val initialize = l4.i_2.h
    @JvmField val setModifier = l4.i_2.d
}
