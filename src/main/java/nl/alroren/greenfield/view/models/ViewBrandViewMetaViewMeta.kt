/*
 * Carries the view's own name and an optional logo, null unless supplied.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ViewBrandViewMetaViewMeta (
    @JsonProperty("name")
    val name: String,

    @JsonProperty("logo")
    val logo: String? = null,
)
