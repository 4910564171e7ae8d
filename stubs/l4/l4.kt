// Stand-in for the minified package l4: the shape of a Compose content draw scope (q0_2, b = drawContent);
// nothing in the build constructs it.
package l4

abstract class q0_2 { abstract fun b() }

// i_2 = ComposeUiNode's companion (PublishedApi in compose ui): its node factory and setters by their minified
// names (b = Constructor, d = SetModifier, e = SetResolvedCompositionLocals, f = SetMeasurePolicy,
// g = SetCompositeKeyHash), typed on Any as the decompiled bodies hand them to the composer. h is a
// node-init block that Compose 1.7.6 does not have; here it does nothing.
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
object i_2 {
    @JvmField val b: () -> Any = androidx.compose.ui.node.ComposeUiNode.Constructor
    @JvmField val d = androidx.compose.ui.node.ComposeUiNode.SetModifier as Any.(androidx.compose.ui.Modifier) -> Unit
    @JvmField val e = androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals as
        Any.(androidx.compose.runtime.CompositionLocalMap) -> Unit
    @JvmField val f = androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy as Any.(androidx.compose.ui.layout.MeasurePolicy) -> Unit
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @JvmField val g = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
    @JvmField val h: Any.() -> Unit = {}
}
