/*
 * Reads one GraphQL response object from a JsonReader in a single forward pass and builds a
 * Response from its top-level data, errors and extensions members. The data member is parsed by
 * the operation's own adapter, after the operation's variables are serialized to find those set to
 * false. Errors are read by hand into Error objects with their locations, path and extensions, and
 * any other fields are kept aside. Extensions are read as a generic value. Each member is consumed
 * as it is met, so the reader ends just past the response's closing brace.
 */
package app.ui2

import graphql.Adapters
import graphql.CustomScalarAdapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Error
import graphql.Operation
import graphql.OperationData
import graphql.Response
import java.util.UUID
import com.apollographql.apollo.api.json.JsonReader
import json.JsonWriter
import types.Location
import com.apollographql.apollo.api.ExecutionContext
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The GraphQL response parser that R8 merged into ComplaintInfoUi (a copy of Apollo's own; the served Apollo
 * library parses the responses).
 */
internal object OperationResponseParser {
    /**
     * [customUuid] becomes the response's request id, and a random one is used when it is null.
     * [set] is passed unchanged to the adapters used for the data.
     */
    fun parseOperationResponse(
        jsonReader: JsonReader,
        operation: Operation,
        customUuid: UUID?,
        customScalarAdapters: CustomScalarAdapters,
        set: Set<String>?,
    ): Response {
        // The reader must sit at the start of the response object; the matching endObject at the
        // end leaves it just after that object.
        jsonReader.beginObject()
        var data: OperationData? = null
        var errors: List<Error>? = null
        var originalVariables: Map<String, Any?>
        var extensions: Map<String, Any?>? = null
        // Members are handled in whatever order they arrive; any top-level key other than data,
        // errors and extensions is skipped.
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "data" -> {
                    // The variables are serialized only when a data member is present, into an
                    // in-memory writer whose root becomes a map from name to value.
                    val jsonWriter2 = JsonWriter()
                    jsonWriter2.beginObject()
                    operation.serializeVariables(jsonWriter2, customScalarAdapters, true)
                    jsonWriter2.endObject()
                    // Fails with IllegalStateException if the writer did not finish a complete
                    // value.
                    check(jsonWriter2.completed)
                    originalVariables = jsonWriter2.root() as Map<String, Any?>
                    // Names of the variables that were serialized as false
                    val filteredVariables = originalVariables.filter { (_, value) ->
                        value == false
                    }.keys
                    // The nullable adapter turns a JSON null data into a null data field. The
                    // adapters receive a copy of the scalar adapter map, the false-valued variable
                    // names (variables {a: false, b: true} give {a}), [set], and the errors read
                    // so far. Those errors are still null when data comes before errors in the
                    // response.
                    data = Adapters.nullable(
                        operation.adapter()
                    ).fromJson(
                        reader = jsonReader,
                        customScalarAdapters = CustomScalarAdapters(
                            LinkedHashMap(customScalarAdapters.adapters),
                            filteredVariables,
                            set,
                            errors
                        )
                    ) as OperationData?
                }

                "errors" -> {
                    // An explicit null errors member yields an empty list, while a response with
                    // no errors member leaves errors null.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull()
                        errors = emptyList()
                    } else {
                        jsonReader.beginArray()
                        val errorList = ArrayList<Error>()
                        // errors refers to this list before it is filled, so it is the same list
                        // that each Error is added to below.
                        errors = errorList
                        while (jsonReader.hasNext()) {
                            jsonReader.beginObject()
                            // This local originalVariables holds the error's message; a missing or
                            // null message gives an empty string.
                            var originalVariables = ""
                            var list: MutableList<Location>? = null
                            var list2: MutableList<Any>? = null
                            var map: Map<String, Any?>? = null
                            var filteredVariables: MutableMap<String, Any?>? = null
                            while (jsonReader.hasNext()) {
                                val key = jsonReader.nextName()
                                when (key) {
                                    "message" -> {
                                        originalVariables =
                                            jsonReader.nextString() ?: ""
                                    }

                                    "locations" -> {
                                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                                            jsonReader.nextNull()
                                            list = null
                                        } else {
                                            val locations = ArrayList<Location>()
                                            list = locations
                                            jsonReader.beginArray()
                                            while (jsonReader.hasNext()) {
                                                jsonReader.beginObject()
                                                // A location that lacks line or column keeps -1 for
                                                // it; other keys inside a location are skipped.
                                                var line = -1
                                                var column = -1
                                                while (jsonReader.hasNext()) {
                                                    when (
                                                        jsonReader.nextName()
                                                    ) {
                                                        "line" -> line =
                                                            jsonReader.nextInt()

                                                        "column" -> column =
                                                            jsonReader.nextInt()

                                                        else -> jsonReader.skipValue()
                                                    }
                                                }
                                                jsonReader.endObject()
                                                locations.add(Location(line = line, column = column))
                                            }
                                            jsonReader.endArray()
                                        }
                                    }

                                    "path" -> {
                                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                                            jsonReader.nextNull()
                                            list2 = null
                                        } else {
                                            val path = ArrayList<Any>()
                                            list2 = path
                                            jsonReader.beginArray()
                                            while (jsonReader.hasNext()) {
                                                // Tokens at ordinals 6 and 7 are read as numbers, the rest as strings
                                                val ordinal = jsonReader.peek().ordinal
                                                if (ordinal != 6 && ordinal != 7) {
                                                    // A null string here throws through the non-null
                                                    // assertion.
                                                    path.add(jsonReader.nextString()!!)
                                                } else {
                                                    path.add(jsonReader.nextInt())
                                                }
                                            }
                                            jsonReader.endArray()
                                        }
                                    }

                                    "extensions" -> {
                                        // An extensions value that is not a JSON object becomes
                                        // null.
                                        map =
                                            JsonValueReader.readValue(
                                                jsonReader
                                            ) as? Map<String, Any?>
                                    }

                                    else -> {
                                        // The map of other fields is created only on the first
                                        // unknown key, so nonStandardFields stays null for an
                                        // error that has only standard fields.
                                        if (filteredVariables == null) {
                                            filteredVariables = mutableMapOf()
                                        }
                                        filteredVariables[key] =
                                            JsonValueReader.readValue(
                                                jsonReader
                                            )
                                    }
                                }
                            }
                            jsonReader.endObject()
                            errorList.add(
                                Error(
                                    message = originalVariables,
                                    locations = list,
                                    path = list2,
                                    extensions = map,
                                    nonStandardFields = filteredVariables
                                )
                            )
                        }
                        jsonReader.endArray()
                    }
                }

                "extensions" -> extensions =
                    JsonValueReader.readValue(
                        jsonReader
                    ) as? Map<String, Any?>

                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // Fields not read from the JSON are fixed: no exception, an empty execution context and
        // isLast false. Absent top-level extensions become an empty map.
        return Response(
            requestUuid = customUuid
                ?: UUID.randomUUID(),
            operation = operation,
            data = data,
            errors = errors,
            exception = null,
            extensions = extensions ?: emptyMap(),
            executionContext = ExecutionContext.Empty,
            isLast = false
        )
    }
}
