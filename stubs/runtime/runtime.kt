// Stand-in for the package runtime: Compose runtime names under readable aliases (x2's classes again):
// ComposerImpl's shouldExecute and end, endNode, and CompositionLocalMap.
@file:JvmName("RuntimeStandIns")

package runtime

import androidx.compose.runtime.Composer

/** ComposerImpl's shouldExecute and end under their own names (as x2's O and p). */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || (flags and 1) != 0 || !skipping
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** endNode(isNode) = end(isNode). */
fun Composer.endNode(isNode: Boolean) = end(isNode)

typealias CompositionLocalMap = androidx.compose.runtime.CompositionLocalMap
