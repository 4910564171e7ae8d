/*
 * Gives code in app.items the page-by-page ItemList under the same name.
 */
package app.items

typealias ItemList = app.itemlist.ItemList
