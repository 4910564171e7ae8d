/*
 * Title plus optional description, the same shape as ViewBrandViewMetaGlobalMeta.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ViewMeta (
    @JsonProperty("title")
    val title: String,

    @JsonProperty("description")
    val description: String? = null,
)
