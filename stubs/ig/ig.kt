// Stands for Apollo Kotlin's com.apollographql.apollo.api.json (JsonReader, JsonWriter), named ig in
// the code.
package ig

typealias JsonReader = com.apollographql.apollo.api.json.JsonReader
typealias JsonWriter = com.apollographql.apollo.api.json.JsonWriter
