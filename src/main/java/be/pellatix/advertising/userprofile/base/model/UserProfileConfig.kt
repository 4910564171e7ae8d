/*
 * Nullable settings: a URL, its API key and a rotation period in days.
 */
package be.pellatix.advertising.userprofile.base.model

data class UserProfileConfig(
    val dmoiUrl : String?,
    val dmoiApiKey: String?,
    val rotatingFrequencyInDays: Int?
)
