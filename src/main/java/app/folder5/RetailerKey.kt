package app.folder5

/**
 * The key FolderLauncher opens a folder by: the edition, whose versions it looks up.
 */
typealias RetailerKey = EditionId
