package app.compose

data class ContentInsert(
    val position: Int,
    val horizontalPadding: k5.h_2,
    val content: f3.e_2,
) : FolderListItem {
    /**
     * Uses a horizontal padding of 16 when none is given.
     */
    constructor(position: Int, content: f3.e_2) : this(position, k5.h_2(16f), content)

    /** A composable body at [position], with the default padding. */
    constructor(position: Int, content: @androidx.compose.runtime.Composable () -> Unit) : this(position, f3.e_2(position, content, true))
}
