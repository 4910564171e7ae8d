package focus

import app.conversion.toJsonElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

// An ad slot's config JSON as the raw tree that app.config's ConditionalConfigManipulator changes in
// place: objects as insertion-ordered mutable maps, arrays as mutable lists, values as plain strings,
// numbers and booleans (null for JSON null); and back.

fun toMutableJsonTree(element: JsonElement): Any? = when (element) {
    is JsonObject -> element.entries.associateTo(LinkedHashMap<String, Any?>()) { (key, value) -> key to toMutableJsonTree(value) }
    is JsonArray -> element.mapTo(ArrayList<Any?>()) { toMutableJsonTree(it) }
    is JsonNull -> null
    is JsonPrimitive -> when {
        element.isString -> element.content
        element.booleanOrNull != null -> element.booleanOrNull
        element.longOrNull != null -> element.longOrNull
        else -> element.doubleOrNull ?: element.content
    }
}

fun fromMutableJsonTree(tree: Any?): JsonElement = tree.toJsonElement()
