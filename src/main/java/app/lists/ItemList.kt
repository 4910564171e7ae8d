package app.lists

/**
 * Makes ItemList in app.lists the same type as app.itemlist.ItemList.
 */
typealias ItemList = app.itemlist.ItemList
