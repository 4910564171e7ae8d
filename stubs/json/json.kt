// Stands for Apollo Kotlin's com.apollographql.apollo.api.json under the renamed package "json".
package json

typealias JsonReader = com.apollographql.apollo.api.json.JsonReader
typealias JsonWriter = com.apollographql.apollo.api.json.JsonWriter


// JsonWriter() is Apollo's in-memory MapJsonWriter (what it wrote: root(); see stubs/app/ui2 for completed).
fun JsonWriter(): com.apollographql.apollo.api.json.MapJsonWriter = com.apollographql.apollo.api.json.MapJsonWriter()
