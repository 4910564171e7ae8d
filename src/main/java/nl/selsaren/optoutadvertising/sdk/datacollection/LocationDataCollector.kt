/*
 * Exposes the latest known device location, or null when none is known.
 */
package nl.selsaren.optoutadvertising.sdk.datacollection

import android.location.Location

interface LocationDataCollector {
    val location: Location?
}
