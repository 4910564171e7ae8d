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
)
