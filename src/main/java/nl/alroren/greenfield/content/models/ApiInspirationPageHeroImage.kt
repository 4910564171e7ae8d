/*
 * Maps a hero image JSON object holding one image string per fixed size.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Backticked names let properties keep the digit-led JSON size keys exactly.
 */
data class ApiInspirationPageHeroImage (
	@JsonProperty("64x64") val `64x64`: String,
	@JsonProperty("100x100") val `100x100`: String,
	@JsonProperty("120x120") val `120x120`: String,
	@JsonProperty("144x128") val `144x128`: String,
	@JsonProperty("392x320") val `392x320`: String,
	@JsonProperty("800x800") val `800x800`: String
)
