package app.category

/** The names CategoryViewStateBuilder gives a category's folders and retailers. */
typealias FolderInfo = app.folder6.FolderViewData

typealias RetailerInfo = retailer.model.RetailerData
