/*
 * Carries one string per fixed logo size, keyed in JSON by names such as "64x64"; backticks let
 * those digit-led names serve as Kotlin property names.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All six sizes are required, non-null values with no defaults.
 */
data class ApiRetailerLogoThumbnail(
    @get:JsonProperty("64x64")
    @JsonProperty("64x64")
    val `64x64`: String,
    @get:JsonProperty("100x100")
    @JsonProperty("100x100")
    val `100x100`: String,
    @get:JsonProperty("120x120")
    @JsonProperty("120x120")
    val `120x120`: String,
    @get:JsonProperty("144x128")
    @JsonProperty("144x128")
    val `144x128`: String,
    @get:JsonProperty("392x320")
    @JsonProperty("392x320")
    val `392x320`: String,
    @get:JsonProperty("800x800")
    @JsonProperty("800x800")
    val `800x800`: String,
)
