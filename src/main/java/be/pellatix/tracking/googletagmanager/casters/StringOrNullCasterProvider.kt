package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType

import app.conversion.JsonConverter

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import app.measurement2.ValueGetter

/**
 * Casts input to a trimmed string, but returns null if the input is blank, null, or the string "undefined"
 * (case-insensitive).
 */
@Keep
class StringOrNullCasterProvider : ValueGetter {
    override fun getValue(params: Map<String, Any?>): String {
        val input = params["input"]

        // The "undefined" check runs after trimming and lowercasing, so " Undefined " yields null,
        // while the text "null" is kept as a string.
        val inputString = input?.toString()?.trim()?.takeIf {
            it.isNotEmpty() && it.lowercase() != "undefined"
        }

        return Json.encodeToString(CastObject(castValue = JsonConverter.toJsonElement(inputString), type = CastType.STRING_OR_NULL))
    }
}
