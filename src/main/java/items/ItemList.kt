/*
 * Gives app.itemlist.ItemList a second name in the items package.
 */
package items

typealias ItemList = app.itemlist.ItemList
