/*
 * Holds six required strings, one per size label such as 64x64, and uses each label as its JSON
 * key.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Backticks let the property names start with digits, so they match the JSON keys exactly.
 */
data class ApiOfferLogoBanner (
    @param:JsonProperty("64x64") @get:JsonProperty("64x64") val `64x64`: String,
    @param:JsonProperty("100x100") @get:JsonProperty("100x100") val `100x100`: String,
    @param:JsonProperty("120x120") @get:JsonProperty("120x120") val `120x120`: String,
    @param:JsonProperty("144x128") @get:JsonProperty("144x128") val `144x128`: String,
    @param:JsonProperty("392x320") @get:JsonProperty("392x320") val `392x320`: String,
    @param:JsonProperty("800x800") @get:JsonProperty("800x800") val `800x800`: String
)
