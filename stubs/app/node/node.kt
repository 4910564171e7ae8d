// Stands for Compose ui's modifier-node helpers under app.node, called as plain functions of the node:
// invalidateDraw, invalidateMeasurement, invalidateSemantics, currentValueOf (also readLocal);
// TraversableNode is androidx.compose.ui.node.TraversableNode.
package app.node

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.currentValueOf as nodeCurrentValueOf
import androidx.compose.ui.node.invalidateDraw as nodeInvalidateDraw
import androidx.compose.ui.node.invalidateMeasurement as nodeInvalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics as nodeInvalidateSemantics

typealias TraversableNode = androidx.compose.ui.node.TraversableNode

fun invalidateDraw(node: DrawModifierNode) = node.nodeInvalidateDraw()

fun invalidateMeasurement(node: LayoutModifierNode) = node.nodeInvalidateMeasurement()

fun invalidateSemantics(node: SemanticsModifierNode) = node.nodeInvalidateSemantics()

fun <T> currentValueOf(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.nodeCurrentValueOf(local)

fun <T> readLocal(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.nodeCurrentValueOf(local)
