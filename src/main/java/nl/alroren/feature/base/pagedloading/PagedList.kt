/*
 * Gives app.itemlist.ItemList the name PagedList within the paged-loading package.
 */
package nl.alroren.feature.base.pagedloading

typealias PagedList = app.itemlist.ItemList
