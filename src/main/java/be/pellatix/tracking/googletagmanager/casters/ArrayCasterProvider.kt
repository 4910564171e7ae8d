package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType

import app.conversion.JsonConverter

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import app.measurement2.ValueGetter

/**
 * Casts input to an array of strings.
 *
 * If the input is a blank string, it's cast to an empty list.
 * Otherwise the trimmed input, without surrounding brackets, is split by whitespace.
 */
@Keep
class ArrayCasterProvider : ValueGetter {
    override fun getValue(params: Map<String, Any?>): String {
        val input = params["input"]
        // Trimming first lets the brackets be found past outer spaces; both brackets must be
        // present to be stripped, so "[a b" keeps its "[".
        val stringValue = input?.toString()?.trim()?.removeSurrounding("[", "]").orEmpty()

        val casted = if (stringValue.isBlank()) {
            emptyList()
        } else {
            // Inner edge whitespace gives empty tokens: " a  b " splits to "", "a", "b", "", and
            // the filter keeps only "a" and "b".
            stringValue.split("\\s+".toRegex()).filter { it.isNotEmpty() }
        }

        val jsonElement = JsonConverter.toJsonElement(casted)
        return Json.encodeToString(CastObject(castValue = jsonElement, type = CastType.ARRAY))
    }
}
