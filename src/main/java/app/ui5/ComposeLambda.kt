/*
 * Bundles nine one-argument functions in one class, and kind chooses the body. They cover checks
 * on focus targets, screens and layout nodes, a cast, a resources lookup from composition locals,
 * a tag modifier, and a null-to-Unit conversion. The companion holds one shared instance per kind,
 * each with arity 1.
 */
package app.ui5

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.LocalContext
import app.focus.FocusTargetNode
import app.layout.lookahead.LayoutNode
import app.semantics.Keys
import app.semantics.Screen
import compose.ime.LoaderSession
import kotlin.jvm.internal.Lambda
import snapshot.Applier
import snapshot.ComposeUpdater

class ComposeLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Any FocusTargetNode yields true, and any other argument throws at the cast.
            p1 as FocusTargetNode
            true
        }
        1 -> {
            val store = (p1 as Screen).config()
            store.props.contains(Keys.NODE_MARKER)
        }
        2 -> {
            val store = (p1 as LayoutNode).semantics()
            // Returns false when the node has no semantics, instead of failing.
            store != null && store.isMerging
        }
        3 -> {
            (p1 as LayoutNode).nodeChain.has(8)
        }
        4 -> {
            val rec = (p1 as LayoutNode).semantics()
            // Reads MERGE_MARKER only for merging semantics; missing or non-merging semantics give
            // false.
            if (rec != null && rec.isMerging) {
                rec.props.contains(Keys.MERGE_MARKER)
            } else {
                false
            }
        }
        // Returns the argument itself, throwing ClassCastException if it is not a LoaderSession.
        5 -> p1 as LoaderSession
        6 -> {
            val locals = p1 as Applier
            ComposeUpdater.readLocal(locals, AndroidCompositionLocals_androidKt.a)
            // The resources come from the Context stored under LocalContext in the given locals.
            val ctx = ComposeUpdater.readLocal(locals, LocalContext)
            (ctx as Context).resources
        }
        7 -> TagModifiers.from(p1)
        else -> {
            // Kind 8 and any higher kind accept only null, which returns Unit; every non-null
            // argument throws ClassCastException.
            if (p1 != null) {
                throw ClassCastException()
            }
            Unit
        }
    }

    companion object {
        @JvmField val ALWAYS_TRUE = ComposeLambda(1, 0)
        @JvmField val HAS_NODE_MARKER = ComposeLambda(1, 1)
        @JvmField val IS_MERGING = ComposeLambda(1, 2)
        @JvmField val HAS_NODE_TYPE_8 = ComposeLambda(1, 3)
        @JvmField val IS_MERGING_WITH_MARKER = ComposeLambda(1, 4)
        @JvmField val AS_LOADER_SESSION = ComposeLambda(1, 5)
        @JvmField val RESOURCES = ComposeLambda(1, 6)
        @JvmField val TAG_MODIFIER = ComposeLambda(1, 7)
        @JvmField val TO_UNIT = ComposeLambda(1, 8)
    }
}
