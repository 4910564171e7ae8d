/*
 * Holds an email address with an optional subject and body.
 */
package nl.alroren.navigation.intents

data class Email(
    val address: String,
    val subject: String? = null,
    val body: String? = null
)
