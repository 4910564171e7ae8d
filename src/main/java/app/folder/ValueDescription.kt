package app.folder

/**
 * A reference on a spread to another page of the same folder: a tap turns the pager to page
 * [pageNumber].
 */
internal data class ValueDescription(val pageNumber: Int) : ContentState
