// Stands for Apollo Kotlin's Assertions.missingField under the renamed name throwMissingField.
package checks

import com.apollographql.apollo.api.json.JsonReader

fun throwMissingField(reader: JsonReader, name: String): Nothing = com.apollographql.apollo.api.missingField(reader, name)
