package app.offers

import app.folder6.FolderViewData

/** The search overview's state is the folders and categories it offers before anything is typed. */
typealias OverviewViewState = EmptyNewSearchData

/** A folder the overview offers to open. */
typealias Launcher = FolderViewData

/** A retailer category the overview lists. */
typealias CategoryModel = retailer.model.CategoryData
