/*
 * Lists the supported language tags; Jackson writes each constant as its tag string.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonValue

enum class ApiLanguage(@JsonValue val value: String) {
    NL_NL("nl-NL"),
    EN_US("en-US");

    companion object {
        private val mapping: Map<String, ApiLanguage> = values().associateBy(ApiLanguage::value)
        /**
         * Tags that are unknown or differ in case return null.
         */
        fun fromValue(value: String) = mapping[value]
    }
}
