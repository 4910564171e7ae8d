package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive

import app.measurement2.ValueGetter

/**
 * Casts input to a string.
 *
 * Trims whitespace; a null input becomes an empty string.
 */
@Keep
class StringCasterProvider : ValueGetter {
    override fun getValue(params: Map<String, Any?>): String {
        val input = params["input"]

        // Null input becomes "" rather than JSON null; any other value uses its toString, so 5
        // becomes "5".
        val casted = input?.toString()?.trim().orEmpty()

        // A string primitive keeps the cast value a JSON string.
        return Json.encodeToString(CastObject(castValue = JsonPrimitive(casted), type = CastType.STRING))
    }
}
