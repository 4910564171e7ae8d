// Stand-in for the package runtime: Compose runtime Composer members under readable names (x2's again):
// ComposerImpl's end and endNode.
@file:JvmName("RuntimeStandIns")

package runtime

import androidx.compose.runtime.Composer

/** ComposerImpl's end under its own name (as x2's p). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** endNode(isNode) = end(isNode). */
fun Composer.endNode(isNode: Boolean) = end(isNode)

