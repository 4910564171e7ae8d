/*
 * Converts between plain Kotlin values and kotlinx JSON elements, and unwraps objects shaped like
 * CastObject into typed values. toJsonElement turns maps, lists, arrays and scalars into JSON.
 * toPlainValue walks JSON back, first trying each object as a CastObject and, when that decodes,
 * returning castValue's result instead of a map. The JsonConverter object forwards to the same
 * extension functions.
 */
package app.conversion

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

/**
 * Nested values convert recursively, and a value of any type not listed, such as Char or a custom
 * object, becomes a JSON string of its toString().
 */
fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is Map<*, *> -> buildJsonObject {
        // Keys must be Strings; any other key type throws ClassCastException.
        forEach { (key, value) -> put(key as String, value.toJsonElement()) }
    }

    is List<*> -> buildJsonArray {
        forEach { add(it.toJsonElement()) }
    }

    is Array<*> -> buildJsonArray {
        forEach { add(it.toJsonElement()) }
    }

    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    else -> JsonPrimitive(toString())
}

/**
 * Decodes the element as a CastObject, and if that fails and the element is a JSON string, parses
 * the string's text as JSON and tries again, so a CastObject serialized into a string still
 * matches; every failure yields null instead of throwing.
 */
internal fun JsonElement.toCastObject(): CastObject? = runCatching {
    Json.decodeFromJsonElement(CastObject.serializer(), this)
}.getOrNull() ?: if (this is JsonPrimitive && isString) {
    runCatching {
        Json.decodeFromJsonElement(
            CastObject.serializer(),
            Json.parseToJsonElement(content)
        )
    }.getOrNull()
} else null

internal fun CastObject.castValue(): Any? {
    // A null value gives null whatever the type.
    val element = value ?: return null
    return when (type) {
        CastType.NUMBER -> {
            // The number is read from the primitive's text, so a quoted "3" and a bare 3 both
            // work, while non-numeric text gives null and a non-primitive value throws from
            // jsonPrimitive.
            val number = element.jsonPrimitive.content.toDoubleOrNull()
            // Whole numbers become Int, or Long past the Int range: "3.0" gives 3, while "3.5" stays 3.5.
            if (number == null) null else if (number % 1.0 != 0.0) number
            else if (number >= Int.MIN_VALUE && number <= Int.MAX_VALUE) number.toInt()
            else if (number >= Long.MIN_VALUE.toDouble() && number < Long.MAX_VALUE.toDouble()) number.toLong() else number
        }
        CastType.BOOLEAN -> element.jsonPrimitive.booleanOrNull
        CastType.ARRAY, CastType.SINGLE_ARRAY -> {
            // Each item goes through toPlainValue, so nested CastObjects are unwrapped too; a
            // value that is not an array gives null.
            if (element !is JsonArray) null else element.map { it.toPlainValue() }
        }
        // When contentOrNull is null the result is an empty string, never null.
        CastType.STRING -> element.jsonPrimitive.contentOrNull ?: ""
        // Blank text and the literal text null both give null.
        CastType.STRING_OR_NULL -> element.jsonPrimitive.contentOrNull.let { if (it.isNullOrBlank() || it == "null") null else it }
        CastType.JSON_PARSED -> element.toPlainValue()
        // Returns the primitive's text as it is, without parsing it.
        CastType.JSON_STRING -> element.jsonPrimitive.contentOrNull
    }
}

fun JsonElement?.toPlainValue(): Any? = when (this) {
    null -> null
    is JsonNull -> null
    is JsonObject -> {
        // An object that decodes as a CastObject is replaced by its cast value; any other object
        // keeps its keys with converted values.
        val castObject = toCastObject()
        if (castObject != null) castObject.castValue() else mapValues { it.value.toPlainValue() }
    }
    is JsonArray -> map { it.toPlainValue() }
    is JsonPrimitive -> when {
        // A JSON string keeps its text, except the text null, which becomes null.
        isString -> content.takeIf { it != "null" }
        // Unquoted primitives are tried as boolean, then int, long, float and double, so 5 gives
        // Int 5, 3000000000 gives Long, and 2.5 gives Float 2.5 because float is tried before
        // double.
        booleanOrNull != null -> boolean
        intOrNull != null -> int
        longOrNull != null -> long
        floatOrNull != null -> float
        doubleOrNull != null -> double
        else -> contentOrNull
    }
}

/**
 * The conversions above under one name, for callers that call them as JsonConverter.x(...).
 */
object JsonConverter {
    fun toJsonElement(value: Any?): JsonElement = value.toJsonElement()

    fun toCastObject(element: JsonElement): CastObject? = element.toCastObject()

    fun castValue(castObject: CastObject): Any? = castObject.castValue()
}
