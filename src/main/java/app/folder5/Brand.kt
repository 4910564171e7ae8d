package app.folder5

/**
 * A brand linked to an offer, offered as a filter option by its id and name.
 */
data class Brand(
    val id: String,
    val name: String,
)
