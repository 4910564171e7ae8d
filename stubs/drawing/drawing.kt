// Stands for Compose ui-graphics' DrawScope (androidx.compose.ui.graphics.drawscope), named
// DrawScopeHolder where a drawing callback receives it.
package drawing

typealias DrawScopeHolder = androidx.compose.ui.graphics.drawscope.DrawScope
