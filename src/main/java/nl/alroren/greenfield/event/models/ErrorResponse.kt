/*
 * Holds an error payload that Jackson reads and writes under the five JSON keys named on each
 * property, with equality, hashing and printing written out by hand over all five fields.
 */
package nl.alroren.greenfield.event.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ErrorResponse(
    @JsonProperty("detail") @get:JsonProperty("detail") val detail: String? = null,
    @JsonProperty("instance") @get:JsonProperty("instance") val instance: String,
    @JsonProperty("status") @get:JsonProperty("status") val status: Int,
    @JsonProperty("title") @get:JsonProperty("title") val title: String,
    @JsonProperty("type") @get:JsonProperty("type") val type: String
) {

    /**
     * Two responses are equal only when every field matches; a null detail equals only another
     * null detail.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResponse) return false
        if (detail != other.detail) return false
        if (instance != other.instance) return false
        if (status != other.status) return false
        if (title != other.title) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field in the same order
        // as equals, so a null detail starts at 0 and status adds its raw int.
        var result = detail?.hashCode() ?: 0
        result = 31 * result + instance.hashCode()
        result = 31 * result + status
        result = 31 * result + title.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorResponse(" +
            "detail=$detail, " +
            "instance=$instance, " +
            "status=$status, " +
            "title=$title, " +
            "type=$type)"
    }
}
