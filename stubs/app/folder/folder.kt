// Stands for Apollo Kotlin 4 com.apollographql.apollo.api.Optional.Companion.presentIfNotNull, which the
// files of app.folder call by its minified name `a` (l0_2.a(x), j0_2.a(x)) without importing eg.a.
package app.folder

fun <V> com.apollographql.apollo.api.Optional.Companion.a(value: V?): com.apollographql.apollo.api.Optional<V> =
    presentIfNotNull(value)
