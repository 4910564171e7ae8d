/*
 * Wraps the ordered list of view blocks read from "blocks".
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ViewBrandViewMetaContent (
    @JsonProperty("blocks")
    val blocks: List<ViewBlock>
)
