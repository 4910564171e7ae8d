package app.messages

/**
 * Holds the tags shown in the dialog; starts empty until they are loaded.
 */
internal data class AddTagsToFavoritesDialogState(
    val tags: List<Any>,
)

/** The state under the name the tags sheet reads it by. */
internal typealias AddTagsToFavoritesState = AddTagsToFavoritesDialogState
