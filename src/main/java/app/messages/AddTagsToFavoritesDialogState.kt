package app.messages

/**
 * Holds the tags shown in the dialog; starts empty until they are loaded.
 */
internal data class AddTagsToFavoritesDialogState(
    val tags: List<Any>,
)
