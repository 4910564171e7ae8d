/*
 * Jackson-bound page title with a nullable description that defaults to null.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ViewRetailerViewMetaGlobalMeta(
    @JsonProperty("title") val title: String,
    @JsonProperty("description") val description: String? = null
)
