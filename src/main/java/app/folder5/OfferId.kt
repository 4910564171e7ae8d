/*
 * Identifies an offer by a required value and an optional external id.
 */
package app.folder5

data class OfferId(
    val value: String,
    val externalId: String?
)
