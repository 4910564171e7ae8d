/*
 * Gathers the texts of every window's Compose semantics tree, so tests can tap texts inside a
 * modal sheet. It first idles the main looper for two seconds, then finds each window's root view
 * by reflection.
 */
package app.category2

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/** The texts of the sheet's window (a modal sheet is a window of its own) with their nearest click. */
internal fun sheetTexts(): List<Pair<String, () -> Unit>> {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
    // mViews of WindowManagerGlobal holds one root view per open window, and it is read by
    // reflection.
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<*>
    // Depth-first search for the first RootForTest view. It gives null for a window with no
    // Compose content, and mapNotNull drops that window.
    fun rootOf(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
    fun walk(node: SemanticsNode, click: (() -> Unit)?): List<Pair<String, () -> Unit>> {
        // The wrapped click idles the main looper after acting, so the result is composed before
        // the next read.
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { action ->
            { action(); shadowOf(Looper.getMainLooper()).idle() }
        } ?: click
        // A node without text adds nothing. A text with no click on itself or any ancestor gets a
        // no-op.
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to (onClick ?: {}) }
        return own + node.children.flatMap { walk(it, onClick) }
    }
    return views.filterIsInstance<View>().mapNotNull(::rootOf).flatMap { walk(it.semanticsOwner.rootSemanticsNode, null) }
}
