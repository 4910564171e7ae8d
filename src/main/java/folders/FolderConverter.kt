package folders

/** The folder converter the category search names: folders to the view data its list shows. */
typealias FolderConverter = app.folder6.FolderDataSource
