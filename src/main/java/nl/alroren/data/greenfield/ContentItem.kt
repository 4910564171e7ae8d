/*
 * Sealed base for paged content entries; ref serves as the paging cursor.
 */
package nl.alroren.data.greenfield

sealed interface ContentItem {
    val ref: String?
}
