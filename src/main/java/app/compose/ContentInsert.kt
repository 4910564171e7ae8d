/*
 * Describes a folder list entry that places composable content at a given list position, with
 * horizontal padding around it.
 */
package app.compose

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.Dp

data class ContentInsert(
    val position: Int,
    val horizontalPadding: Dp,
    val content: ComposableLambda,
) : FolderListItem {
    /**
     * Uses 16 dp as the padding when none is given.
     */
    constructor(position: Int, content: ComposableLambda) : this(position, Dp(16f), content)

    /** A composable body at [position], with the default padding. */
    constructor(position: Int, content: @androidx.compose.runtime.Composable () -> Unit) : this(position, f3.e_2(position, content, true))
}
