/*
 * Serializable record of one field/value comparison that keeps its comparer name and client-side
 * flag private.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Condition(
    private val clientSide: Boolean,
    private val comparer: String,
    val field: String,
    val value: String,
)
