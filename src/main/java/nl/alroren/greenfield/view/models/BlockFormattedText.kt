/*
 * A view block of formatted text whose content is required and whose title is optional.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class BlockFormattedText(
    @get:JsonProperty("title")
    val title: String? = null,
    @get:JsonProperty("content")
    val content: String
) : ViewBlock
