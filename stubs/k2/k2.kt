// Stand-in for the minified package k2: the shape of Compose foundation's internal selection-handle
// semantics (SelectionHandleInfoKey m0_2.c, SelectionHandleInfo l0_2, SelectionHandleAnchor k0_2),
// which cannot be named outside the library.
package k2

import androidx.compose.ui.semantics.SemanticsPropertyKey

enum class k0_2 { Left, Middle, Right }

data class l0_2(val handle: z1.g0_2, val position: Long, val anchor: k0_2, val visible: Boolean)

object m0_2 {
    val c = SemanticsPropertyKey<l0_2>("SelectionHandleInfo")
}
