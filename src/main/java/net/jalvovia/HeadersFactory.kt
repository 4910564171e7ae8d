package net.jalvovia

import app.common.HeaderChecks

object HeadersFactory {
    /** Returns headers for the alternating header names and values. There must be an even number of arguments, and they must alternate between header names and values.  */
    @JvmStatic
    fun of(
        vararg namesAndValues: String,
    ): Headers {
        @Suppress("UNCHECKED_CAST")
        val headers = namesAndValues.clone() as Array<String> // Defensive copy.
        // An odd count is rejected before trimming, so a name without a value never reaches
        // validation.
        require(headers.size % 2 == 0) { "Expected alternating header names and values" }

        // Trim leading and trailing whitespace from the header names and values.
        for (i in headers.indices) {
            // Java callers can still pass null elements despite the String type.
            require(headers[i] != null) { "Headers cannot be null" }
            headers[i] = headers[i].trim()
        }

        // Validate the header names and values.
        for (i in 0 until headers.size step 2) {
            val name = headers[i]
            val value = headers[i + 1]
            HeaderChecks.checkName(name)
            HeaderChecks.checkValue(value, name)
        }

        // Headers receives the trimmed copy, so later changes to the caller's array do not reach
        // it.
        return Headers(headers)
    }
}
