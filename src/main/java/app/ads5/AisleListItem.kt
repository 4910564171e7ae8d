package app.ads5

/** One row of the aisle list: an aisle or an ad slot between the aisles. */
sealed class AisleListItem
