/*
 * Reads the "input" parameter, converts it to a JSON element, encodes that element to JSON text
 * and wraps the text as a string value in a CastObject tagged JSON_STRING, which is then encoded
 * as the return value. A failed conversion or encoding is logged and gives a JSON null value.
 */
package be.pellatix.tracking.googletagmanager.casters

import android.util.Log

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType

import app.conversion.JsonConverter

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

import app.measurement2.ValueGetter

/**
 * Stringifies a JSON object or a primitive value into a JSON string.
 */
@Keep
class JsonStringifyCasterProvider : ValueGetter {
    private val tag = "JsonStringifyCasterProvider"
    
    override fun getValue(params: Map<String, Any?>): String {
        val input = params["input"]

        val stringedElement = try {
            val jsonElement = JsonConverter.toJsonElement(input)
            // Keeping the JSON text as a string primitive means the final encoding escapes it
            // again rather than nesting it as structure.
            JsonPrimitive(Json.encodeToString(jsonElement))
        }
        catch (e: SerializationException) {
            Log.w(tag, "WARNING: SerializationException: ${e.message}")
            JsonNull
        }
        catch (e: Exception) {
            // Any other exception also ends in JsonNull, so getValue still returns an encoded
            // CastObject instead of throwing.
            Log.w(tag, "WARNING: Exception: ${e.message}")
            JsonNull
        }

        return Json.encodeToString(CastObject(castValue = stringedElement, type = CastType.JSON_STRING))
    }
}
