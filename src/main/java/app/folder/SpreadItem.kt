/*
 * Places an annotation within a spread at given bounds and stacking order.
 */
package app.folder

import app.folder5.Rectangle

data class SpreadItem(
    val bounds: Rectangle,
    val zIndex: Int,
    val annotation: ContentState,
)
