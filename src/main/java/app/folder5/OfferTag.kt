/*
 * A tag on an offer, given by its id and display name.
 */
package app.folder5

data class OfferTag(
    val id: String,
    val name: String
)
