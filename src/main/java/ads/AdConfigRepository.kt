/*
 * Fetches ad configs for a list of slots through a GraphQL query and turns the untyped response
 * into one JSON string per slot. fetchAdConfig sends the query with caching off, converts each
 * slot's raw map with toJsonElement, rewrites it with sanitizeConfig and encodes it. adConfig runs
 * that fetch for the home page each time the flow is collected. A null result, a missing payload
 * or a thrown parse error yields AdConfigs with an empty map.
 */
package ads

import eg.a
import com.apollographql.apollo.api.Optional

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject

import navigation.NavigationEntry

import nl.alroren.api.AdConfigQuery
import nl.alroren.api.AlrorenApi
import nl.alroren.api.asOptional
import nl.alroren.api.type.RetailerInfo

import app.folder5.AdInfo

import y80.a_2

class AdConfigRepository(private val api: AlrorenApi) {
    suspend fun fetchAdConfig(
        entry: NavigationEntry<List<AdInfo>, String, List<String>, String, AdRetailer?>,
    ): AdConfigs {
        // Only the ids go into the query; the AdInfo objects themselves become the map keys below.
        val slotIds = entry.first.map { it.id }
        val result =
            api
                .query(
                    AdConfigQuery(
                        slotIds,
                        entry.second,
                        entry.third,
                        entry.fourth,
                        Optional.a(
                            entry.fifth?.let {
                                // toIntOrNull turns a non-numeric id such as "abc" into null
                                // before asOptional wraps it, so a bad id does not fail the
                                // request.
                                RetailerInfo(
                                    it.id.toIntOrNull().asOptional(),
                                    it.name.asOptional(),
                                    it.categoryName.asOptional(),
                                    it.categoryId.toIntOrNull().asOptional(),
                                )
                            },
                        ),
                    ),
                    allowCaching = false,
                )
                .asResult
                .getOrNull()

        val payload = result?.advertisementModuleConfig ?: return AdConfigs(emptyMap())
        try {
            // Unchecked casts: a payload that is not a map, or that has no "configs" map, throws
            // here, and the catch below turns that into an empty result.
            val configs = (payload as Map<String, Any>)["configs"] as Map<String, Any>
            return AdConfigs(
                buildMap<AdInfo, AdConfig> {
                    for (slot in entry.first) {
                        // A slot with no entry in configs becomes JsonNull, which encodes to the
                        // text null.
                        val element = sanitizeConfig(toJsonElement(configs[slot.id]))
                        // That null text becomes a null json, so every requested slot gets an
                        // entry, and an unconfigured slot has null json.
                        put(slot, AdConfig(Json.encodeToString(element).takeUnless { it == "null" }))
                    }
                },
            )
        } catch (e: Exception) {
            // After logging, execution falls through to the empty result below.
            a_2.a.t(e, "Failed to parse ad config payload")
        }
        return AdConfigs(emptyMap())
    }

    /**
     * Copies the tree recursively, writing false for any true shouldCollapse and for any primitive
     * lazyLoadingEnabled; a false shouldCollapse goes to the else branch and is copied unchanged.
     * value.boolean throws for a primitive that is neither true nor false, and the caller's catch
     * then returns an empty result.
     */
    private fun sanitizeConfig(element: JsonElement): JsonElement = when (element) {
        is JsonObject ->
            buildJsonObject {
                element.forEach { (key, value) ->
                    when {
                        key == "shouldCollapse" && value is JsonPrimitive && value.boolean ->
                            put(key, JsonPrimitive(false))

                        key == "lazyLoadingEnabled" && value is JsonPrimitive ->
                            put(key, JsonPrimitive(false))

                        else ->
                            put(key, sanitizeConfig(value))
                    }
                }
            }
        is JsonArray -> JsonArray(element.map(::sanitizeConfig))
        else -> element
    }

    /**
     * Converts the untyped response into JSON elements, with map keys passed through toString. Any
     * other value type, such as Long, throws, which ends parsing for every slot.
     */
    private fun toJsonElement(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Map<*, *> ->
            JsonObject(
                buildMap<String, JsonElement> {
                    for (key in value.keys) {
                        put(key.toString(), toJsonElement(value[key]))
                    }
                },
            )
        is Collection<*> -> JsonArray(value.map(::toJsonElement))
        is String -> JsonPrimitive(value)
        is Int -> JsonPrimitive(value)
        is Double -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        else -> throw IllegalArgumentException("Unsupported type: " + value::class)
    }

    /** The ad config of the home page's slots, fetched once per collection. */
    val adConfig: Flow<AdConfigs?> = flow { emit(fetchAdConfig(Homepage.HOMEPAGE)) }
}
