/*
 * Holds the picked aisles, all aisles and a count together.
 */
package app.dnr

import app.folder5.AisleData

data class State(
    val selectedAisles: List<AisleData>,
    val aisles: List<AisleData>,
    val count: Int
)
