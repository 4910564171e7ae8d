package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType

import app.conversion.JsonConverter

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray

import app.measurement2.ValueGetter

/**
 * Casts input to a single-element array.
 *
 * If the input is a string, it cleans it and wraps it in an array.
 */
@Keep
class SingleArrayCasterProvider : ValueGetter {
    override fun getValue(params: Map<String, Any?>): String {
        val input = params["input"]
        // Only strings are cleaned; "[a b]" becomes the single element "a b" and is never split.
        // Other inputs, lists included, are converted unchanged as the one element.
        val cleanedInput = if (input is String) {
            input.trim().removeSurrounding("[", "]")
        } else {
            input
        }

        val inputElement = JsonConverter.toJsonElement(cleanedInput)
        val jsonArray = JsonArray(listOf(inputElement))


        return Json.encodeToString(CastObject(castValue = jsonArray, type = CastType.SINGLE_ARRAY))
    }
}
