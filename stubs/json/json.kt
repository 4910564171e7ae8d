// Stands for Apollo Kotlin's com.apollographql.apollo.api.json under the renamed package "json".
package json



// JsonWriter() is Apollo's in-memory MapJsonWriter (what it wrote: root(); see stubs/app/ui2 for completed).
fun JsonWriter(): com.apollographql.apollo.api.json.MapJsonWriter = com.apollographql.apollo.api.json.MapJsonWriter()
