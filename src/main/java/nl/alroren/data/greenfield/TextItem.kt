/*
 * Content item holding plain text; its reference defaults to null.
 */
package nl.alroren.data.greenfield

data class TextItem(
    val text: String,
    override val ref: String? = null
) : ContentItem
