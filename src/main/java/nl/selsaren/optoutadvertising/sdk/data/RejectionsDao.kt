/*
 * Reads and writes the user's ad category rejections as one Rejections value.
 */
package nl.selsaren.optoutadvertising.sdk.data

import nl.selsaren.optoutadvertising.sdk.model.Rejections

internal interface RejectionsDao {
    fun getRejections(): Rejections
    fun setRejections(rejections: Rejections)
}
