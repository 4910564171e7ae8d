/*
 * Makes ItemList in app.layout the same type as app.itemlist.ItemList.
 */
package app.layout

typealias ItemList = app.itemlist.ItemList
