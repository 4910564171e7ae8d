/*
 * Value key for a list entry: its list id, optional text and optional offer id.
 */
package app.listcontext

data class ItemKey(val listId: Long, val text: String?, val offerId: String?)
