/*
 * Wraps the list of view blocks bound from the "blocks" JSON field.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ViewRetailerViewMetaContent(
    @JsonProperty("blocks") val blocks: List<ViewBlock>
)
