/*
 * Holds the retailer's main logo as one string per pixel size, using the same six size keys as the
 * banner logo.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each size must be present and non-null, and each JSON key matches its backticked property name.
 */
data class ApiOfferRetailerLogoMain (
    @JsonProperty("64x64") @get:JsonProperty("64x64") val `64x64`: String,
    @JsonProperty("100x100") @get:JsonProperty("100x100") val `100x100`: String,
    @JsonProperty("120x120") @get:JsonProperty("120x120") val `120x120`: String,
    @JsonProperty("144x128") @get:JsonProperty("144x128") val `144x128`: String,
    @JsonProperty("392x320") @get:JsonProperty("392x320") val `392x320`: String,
    @JsonProperty("800x800") @get:JsonProperty("800x800") val `800x800`: String,
)
