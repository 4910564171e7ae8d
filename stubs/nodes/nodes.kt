// Stands for Compose ui node drawing: nodes.NodeDrawScope = the ContentDrawScope a draw node draws in.
package nodes

typealias NodeDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
