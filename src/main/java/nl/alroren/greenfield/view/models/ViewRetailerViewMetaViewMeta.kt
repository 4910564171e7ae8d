/*
 * Validity window as two Instants plus the brand, read from the hyphenated "valid-from" and
 * "valid-until" JSON keys.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

data class ViewRetailerViewMetaViewMeta(
    @JsonProperty("valid-from") val validFrom: Instant,
    @JsonProperty("valid-until") val validUntil: Instant,
    @JsonProperty("brand") val brand: ViewRetailerViewMetaBrand
)
