package app.analytics2

import java.util.ArrayList

/**
 * Equality and hashing come from the data class and compare the lists by content.
 */
data class ApiFavorites(
    val favoriteRetailers: ArrayList<MutableList<String>>,
    val favoriteCategories: ArrayList<MutableList<String>>
)
