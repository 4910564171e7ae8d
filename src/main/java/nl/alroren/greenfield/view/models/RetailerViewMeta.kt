/*
 * Validity window and brand of a retailer view; the hyphenated JSON keys valid-from and
 * valid-until are read into Instant fields.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

data class RetailerViewMeta(
    @JsonProperty("valid-from")
    @get:JsonProperty("valid-from")
    val validFrom: Instant,
    @JsonProperty("valid-until")
    @get:JsonProperty("valid-until")
    val validUntil: Instant,
    @JsonProperty("brand")
    @get:JsonProperty("brand")
    val brand: RetailerViewMetaBrand
)
