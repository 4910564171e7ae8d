/*
 * Value pairing a newsletter's id with its consent question text.
 */
package app.newsletter

data class Newsletter(val id: String, val consentQuestion: String)
