package app.categories

/**
 * Saves the postal code the user typed as the app's location.
 */
interface LocationSaver {

    /** Returns true when [postalCode] was saved, or cleared when it is empty. */
    suspend fun savePostalCode(postalCode: String): Boolean
}
