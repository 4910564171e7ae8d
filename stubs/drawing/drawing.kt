// Stands for Compose ui-graphics' DrawScope (androidx.compose.ui.graphics.drawscope), named BlendModes where a
// merged drawing lambda receives it; drawing.ContentScope = ContentDrawScope.
package drawing

typealias ContentScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias BlendModes = androidx.compose.ui.graphics.drawscope.DrawScope
