// Stands for Compose ui-graphics' DrawScope (androidx.compose.ui.graphics.drawscope), named DrawScopeHolder where a
// drawing callback receives it, and BlendModes where a merged drawing lambda receives it; drawing.ContentScope =
// ContentDrawScope.
package drawing

typealias DrawScopeHolder = androidx.compose.ui.graphics.drawscope.DrawScope

typealias ContentScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias BlendModes = androidx.compose.ui.graphics.drawscope.DrawScope
