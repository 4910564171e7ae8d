/*
 * Holds view blocks, with the same shape as ViewBrandViewMetaContent.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ViewContent (
    @JsonProperty("blocks")
    val blocks: List<ViewBlock>
)
