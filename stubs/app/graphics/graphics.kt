// Stands for Compose ui graphics under app.graphics: Color and Shadow are androidx.compose.ui.graphics',
// nativeCanvasOf(canvas) is Canvas.nativeCanvas.
package app.graphics

import androidx.compose.ui.graphics.nativeCanvas

typealias Color = androidx.compose.ui.graphics.Color
typealias Shadow = androidx.compose.ui.graphics.Shadow

fun nativeCanvasOf(canvas: androidx.compose.ui.graphics.Canvas): android.graphics.Canvas = canvas.nativeCanvas
