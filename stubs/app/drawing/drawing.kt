// Stands for Compose ui graphics' draw scope under app.drawing: DrawingScope is DrawScope, Fill the Fill
// draw style.
package app.drawing

typealias DrawingScope = androidx.compose.ui.graphics.drawscope.DrawScope
typealias Fill = androidx.compose.ui.graphics.drawscope.Fill
