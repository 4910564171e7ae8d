/*
 * Jackson-mapped brand entry holding a required name and an optional logo.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RetailerViewMetaBrand (
    @JsonProperty("name")
    val name: String,

    @JsonProperty("logo")
    val logo: String? = null,
)
