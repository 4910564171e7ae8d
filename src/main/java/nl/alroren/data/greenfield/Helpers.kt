/*
 * Converts counts into search sizes and status codes into a success flag.
 */
package nl.alroren.data.greenfield

import nl.alroren.greenfield.content.models.SearchSize

/**
 * For example, 10 gives _8, 20 gives _16 and 30 gives _32.
 */
val Int.asSearchSize: SearchSize
    get() = when (this) {
        in 0..<13 -> SearchSize._8

        in 12..<25 -> SearchSize._16

        else -> SearchSize._32
    }

val Int.successful: Boolean get() = this in 200..299
