/*
 * Makes ItemList in app.list the same type as app.itemlist.ItemList.
 */
package app.list

typealias ItemList = app.itemlist.ItemList
