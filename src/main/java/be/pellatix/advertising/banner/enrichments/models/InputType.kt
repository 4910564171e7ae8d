/*
 * Enumerates input kinds that kotlinx.serialization reads and writes by their names.
 */
package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InputType {
    /**
     * SerialName sets the serialized text, so EMAIL appears as "email" rather than its constant
     * name.
     */
    @SerialName("email")
    EMAIL,

    @SerialName("phone")
    PHONE,

    @SerialName("name")
    NAME,

    @SerialName("age")
    AGE,

    @SerialName("text")
    TEXT,
}
