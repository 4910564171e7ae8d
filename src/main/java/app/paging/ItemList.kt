package app.paging

typealias ItemList = app.itemlist.ItemList

/** The offer lists name the paged list AsyncList: it is loading while more pages can be loaded. */
typealias AsyncList = app.itemlist.ItemList
