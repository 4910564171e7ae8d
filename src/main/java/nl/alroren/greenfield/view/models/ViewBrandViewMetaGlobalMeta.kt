/*
 * Page-wide metadata: a required title plus an optional description that defaults to null.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ViewBrandViewMetaGlobalMeta (
    @JsonProperty("title")
    val title: String,

    @JsonProperty("description")
    val description: String? = null,
)
