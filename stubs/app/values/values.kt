// Stands for Apollo Kotlin's Optional factory under the name app.values.CardValueFactory: create is
// Optional.presentIfNotNull, so a null input field is left out of the request.
package app.values

import com.apollographql.apollo.api.Optional

object CardValueFactory {
    fun <V> create(value: V?): Optional<V> = Optional.presentIfNotNull(value)
}
