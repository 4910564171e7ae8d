/*
 * Models view metadata parsed by Gson: an optional brand and validity bounds kept as raw strings.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin gives a no-argument constructor and missing JSON keys
 * stay null.
 */
data class ViewMeta(
    @field:SerializedName("brand") val brand: Brand? = null,
    @field:SerializedName("valid-from") val validFrom: String? = null,
    @field:SerializedName("valid-until") val validUntil: String? = null,
)
