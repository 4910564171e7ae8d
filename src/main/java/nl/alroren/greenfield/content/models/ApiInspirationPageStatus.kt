/*
 * Two publication states that Jackson writes as their display strings; fromValue reverses that
 * lookup.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonValue

enum class ApiInspirationPageStatus(@JsonValue val value: String) {
	UNPUBLISHED("Unpublished"),
	PUBLISHED("Published");

	companion object {
		private val mapping = ApiInspirationPageStatus.values().associateBy(ApiInspirationPageStatus::value)
		/**
		 * Case-sensitive, so "published" yields null.
		 */
		fun fromValue(value: String): ApiInspirationPageStatus? = mapping[value]
	}
}
