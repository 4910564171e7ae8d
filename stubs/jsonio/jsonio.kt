// Stands for Apollo Kotlin's com.apollographql.apollo.api.json under the renamed package "jsonio".
package jsonio

typealias JsonWriter = com.apollographql.apollo.api.json.JsonWriter
