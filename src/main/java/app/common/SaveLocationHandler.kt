package app.common

/** Saves the postal code the user entered; tells whether a location was found for it. */
fun interface SaveLocationHandler {
    suspend fun save(postalCode: String): Boolean
}
