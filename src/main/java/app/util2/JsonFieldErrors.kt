package app.util2

import ig.Q

object JsonFieldErrors {

    var instance: y3.g_2? = null

    /**
     * Always throws, so a call can stand in for any missing value.
     */
    fun throwMissingField(jsonReader: ig.g_2, name: String): Nothing {
        throw mg.d_2("Field '$name' is missing or null at path ${jsonReader.Q()}", null)
    }

    fun missingField(jsonReader: ig.g_2, name: String): Nothing = throwMissingField(jsonReader, name)
}
