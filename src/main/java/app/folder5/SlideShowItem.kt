package app.folder5

/**
 * The screens a folder can be shown on; a folder's visibleOn list holds their lowercased names.
 */
enum class SlideShowItem {
    ALL_FOLDERS,
    SUGGESTIONS,
    CATEGORY_FOLDERS,
}
