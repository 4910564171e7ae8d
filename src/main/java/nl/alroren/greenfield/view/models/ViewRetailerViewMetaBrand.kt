/*
 * Jackson-bound brand record whose name is required and whose logo is nullable.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ViewRetailerViewMetaBrand(
    @JsonProperty("name") val name: String,
    @JsonProperty("logo") val logo: String? = null
)
