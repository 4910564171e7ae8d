package nl.alroren.api

import eg.j0_2
import eg.l0_2
import network.http.e_2
import s70.k_2

fun <T> T?.asOptional(): l0_2<T> {
    return j0_2.a(this)
}

// Writes the body into an in-memory buffer and reads it back as a string
val e_2.content: String
    get() {
        // Each access makes a fresh buffer and writes the whole body again.
        val buffer = k_2()
        f(buffer)
        return buffer.K0()
    }
