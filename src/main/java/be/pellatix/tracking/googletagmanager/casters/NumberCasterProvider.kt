package be.pellatix.tracking.googletagmanager.casters

import androidx.annotation.Keep

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType

import app.conversion.JsonConverter

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import app.measurement2.ValueGetter

/**
 * Casts input to a number; whole values become integers.
 */
@Keep
class NumberCasterProvider : ValueGetter {
    override fun getValue(params: Map<String, Any?>): String {
        val input = params["input"]
        val stringValue = input?.toString()

        // Attempt to parse as a number. Returns null if parsing fails.
        val casted: Number? = stringValue?.toDoubleOrNull()?.let { if (it % 1.0 != 0.0) it else if (it >= Int.MIN_VALUE && it <= Int.MAX_VALUE) it.toInt() else if (it >= Long.MIN_VALUE.toDouble() && it < Long.MAX_VALUE.toDouble()) it.toLong() else it }


        // A null casted encodes as JSON null. Whole values became Int above: "3.0" gives 3, "2.5"
        // stays 2.5; beyond the Int range they become Long, so "1e12" gives 1000000000000.
        return Json.encodeToString(CastObject(castValue = JsonConverter.toJsonElement(casted), type = CastType.NUMBER))
    }
}
