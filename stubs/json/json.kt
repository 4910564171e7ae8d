// Stands for Apollo Kotlin's com.apollographql.apollo.api.json under the renamed package "json".
package json

typealias JsonReader = com.apollographql.apollo.api.json.JsonReader
typealias JsonWriter = com.apollographql.apollo.api.json.JsonWriter
