// Stand-in for the package runtime: Compose runtime names under readable aliases (x2's classes again):
// ComposerImpl's end, endNode, and androidx.compose.runtime.CompositionLocalMap.
@file:JvmName("RuntimeStandIns")

package runtime

import androidx.compose.runtime.Composer

/** ComposerImpl's end under its own name (as x2's p). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** endNode(isNode) = end(isNode). */
fun Composer.endNode(isNode: Boolean) = end(isNode)

