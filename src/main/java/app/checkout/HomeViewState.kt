package app.checkout

/**
 * Of the lists only feeds is nullable; postalCode may also be null.
 */
data class HomeViewState(
    val folders: List<EntryModel>,
    val isLoading: Boolean,
    val postalCode: String?,
    val adSlotViews: List<AdSlotView>,
    val actionButton: ItemModel,
    val feeds: List<FolderModel>?
) {
    /** The DNR feeds the home feed shows in its carousel. */
    val dnrFeeds: List<FolderModel>? get() = feeds

    /** The postal code the folders were loaded for, which picks their versions. */
    val selectedCoordinates: String? get() = postalCode
}
