package app.consent2

/**
 * Gives the consents as a map from legacy consent key to its value.
 */
interface ConsentMapSource {
    fun buildConsentMap(): Map<String, Boolean?>
}
