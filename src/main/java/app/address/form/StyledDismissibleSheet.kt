package app.address.form

/**
 * onClosed goes only to the base; themeRes and onAction stay readable here.
 */
class StyledDismissibleSheet(
    themeRes: Int,
    onClosed: () -> Unit,
    val onAction: () -> Unit
) : CloseAction(onClosed) {

    val resetContent = themeRes

    /** The drawable of the trailing action button. */
    val iconRes: Int get() = resetContent
}
