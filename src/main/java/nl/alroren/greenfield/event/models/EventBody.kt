/*
 * Wraps one tracked event: client timestamp and id, optional brand, category and retailer, an enum
 * type, and a data object whose Event subclass Jackson picks from the nested "type" key. The
 * snake_case keys are mapped on each property, and equality, hashing and printing cover all seven
 * fields.
 */
package nl.alroren.greenfield.event.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

data class EventBody(
    @JsonProperty("brand") @get:JsonProperty("brand") val brand: String? = null,
    @JsonProperty("category") @get:JsonProperty("category") val category: String? = null,
    @JsonProperty("client_timestamp") @get:JsonProperty("client_timestamp") val clientTimestamp: Instant,
    @JsonProperty("client_uuid") @get:JsonProperty("client_uuid") val clientUuid: String,
    @JsonProperty("data") @get:JsonProperty("data") val data: Event,
    @JsonProperty("retailer") @get:JsonProperty("retailer") val retailer: String? = null,
    @JsonProperty("type") @get:JsonProperty("type") val type: EventType,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventBody) return false
        if (brand != other.brand) return false
        if (category != other.category) return false
        if (clientTimestamp != other.clientTimestamp) return false
        if (clientUuid != other.clientUuid) return false
        if (data != other.data) return false
        if (retailer != other.retailer) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields fold in equals order with multiplier 31; null brand and category count as 0, and
        // retailer goes through Kotlin's nullable hashCode extension, which also gives 0 for null.
        var result = brand?.hashCode() ?: 0
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + clientTimestamp.hashCode()
        result = 31 * result + clientUuid.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + retailer.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventBody(" +
            "brand=$brand, " +
            "category=$category, " +
            "clientTimestamp=$clientTimestamp, " +
            "clientUuid=$clientUuid, " +
            "data=$data, " +
            "retailer=$retailer, " +
            "type=$type)"
    }
}
