package nl.alroren.api

import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.http.HttpBody
import okio.Buffer

fun <T> T?.asOptional(): Optional<T> {
    return Optional.Companion.a(this)
}

// Writes the body into an in-memory buffer and reads it back as a string
val HttpBody.content: String
    get() {
        // Each access makes a fresh buffer and writes the whole body again.
        val buffer = Buffer()
        f(buffer)
        return buffer.K0()
    }
