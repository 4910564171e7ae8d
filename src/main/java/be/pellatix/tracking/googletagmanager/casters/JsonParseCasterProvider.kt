package be.pellatix.tracking.googletagmanager.casters

import android.util.Log

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

import app.measurement2.ValueGetter

/**
 * Parses a JSON string into a JSON element.
 *
 * If the input string is blank or not valid JSON,
 * it will result in a JSON `null` value.
 */
@Keep
class JsonParseCasterProvider : ValueGetter {

    private val Tag = "JsonParseCasterProvider"

    override fun getValue(params: Map<String, Any?>): String {
        val input = params["input"]
        val stringValue = input?.toString()

        // Null, empty and whitespace-only input skip parsing and become JSON null.
        val parsedElement: JsonElement = if (stringValue.isNullOrBlank()) {
            JsonNull
        } else {
            // Any parse failure is logged and turned into JSON null, so invalid input still yields
            // a CastObject instead of throwing.
            try {
                kotlinx.serialization.json.Json.parseToJsonElement(stringValue)
            } catch (e: Exception) {
                Log.w(Tag, "WARNING: Failed to parse JSON string: \"$stringValue\". Reason: ${e.localizedMessage}")
                JsonNull
            }
        }

        return Json.encodeToString(CastObject(castValue = parsedElement, type = CastType.JSON_PARSED))
    }
}
