/*
 * Updates a layout node from a value, with a choosing the action. When a is 0, the value goes into
 * b.a().b. When a is 1, a t0_2 is installed on the node via g0. Any other a links the node's x0_2
 * state to b.
 */
package app.ui3

import androidx.compose.runtime.Composer

class f2_2(@JvmField val b: g2_2, @JvmField val a: Int) :
    Function2<l4.o0_2, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(node: l4.o0_2, value: Any?) {
        when (a) {
            0 -> {
                b.a().b = value as x2.w_2
            }
            1 -> {
                val content = value as Function2<Composer, Int, Unit>
                val nodeState = b.a()
                node.g0(
                    t0_2(
                        nodeState,
                        content,
                        nodeState.p
                    )
                )
            }
            else -> {
                val state = value as g2_2
                val currentState = b.a
                // Reuses the x0_2 cached in node.I, creating and caching one from node and b.a
                // only on first use.
                val nodeState = node.I ?: x0_2(node, currentState).also { node.I = it }
                b.b = nodeState
                b.a().i()
                val measurePolicyState = b.a()
                // This is an identity check, so j(false) and Z run only when b.a differs from the
                // c already held.
                if (measurePolicyState.c !== currentState) {
                    measurePolicyState.c = currentState
                    measurePolicyState.j(false)
                    l4.o0_2.Z(
                        measurePolicyState.a,
                        false,
                        7
                    )
                }
            }
        }
    }
}
