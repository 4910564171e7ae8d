/*
 * Lets app.offers code refer to the shared item list as ItemList.
 */
package app.offers

typealias ItemList = app.itemlist.ItemList
