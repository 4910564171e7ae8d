package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType

import app.conversion.JsonConverter

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import app.measurement2.ValueGetter

/**
 * Casts input to a boolean value.
 *
 * Recognizes 'true', '1', 'yes', 'y', and 'aye' (case-insensitive) as true.
 * All other values are false.
 */
@Keep
class BooleanCasterProvider : ValueGetter {
    /**
     * Entries must stay lowercase because the input is lowercased before the lookup.
     */
    private val trueValues = setOf("true", "1", "yes", "y", "aye")

    override fun getValue(params: Map<String, Any?>): String {
        val input = params["input"]
        // Null input stays null and misses the set, giving false; nothing is trimmed, so " yes" is
        // false.
        val stringValue = input?.toString()?.lowercase()

        val casted = stringValue in trueValues

        return Json.encodeToString(CastObject(castValue = JsonConverter.toJsonElement(casted), type = CastType.BOOLEAN))
    }
}
