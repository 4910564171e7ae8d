// Stands for Apollo Kotlin's Optional.Absent under the minified member this package calls:
// Optional.Absent.a = the Absent object.
package nl.alroren.api.type

val com.apollographql.apollo.api.Optional.Absent.a: com.apollographql.apollo.api.Optional.Absent get() = this
