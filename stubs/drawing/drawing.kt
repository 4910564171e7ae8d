// Stands for Compose ui-graphics' DrawScope (androidx.compose.ui.graphics.drawscope), named
// DrawScopeHolder where a drawing callback receives it.
package drawing

typealias DrawScopeHolder = androidx.compose.ui.graphics.drawscope.DrawScope
// Stands for Compose ui drawing: drawing.ContentScope = ContentDrawScope.
package drawing

typealias ContentScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope

// BlendModes: the DrawScope a merged drawing lambda receives (as graphics.BlendModes).
typealias BlendModes = androidx.compose.ui.graphics.drawscope.DrawScope
