package app.paging

typealias ItemList = app.itemlist.ItemList
