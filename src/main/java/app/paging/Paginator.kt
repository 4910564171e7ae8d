/*
 * Gives the paged item list the name Paginator within app.paging.
 */
package app.paging

typealias Paginator = app.itemlist.ItemList
