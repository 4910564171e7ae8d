/*
 * Presents location and device data as one object by delegating each interface to its own
 * collector; building it with the defaults starts their work.
 */
package nl.selsaren.optoutadvertising.sdk.datacollection

import android.content.Context
import android.location.Location

internal class DataCollector(
    context: Context,
    private val locationDataCollector: LocationDataCollector = LocationDataCollectorImpl(
        context
    ),
    private val deviceDataCollector: DeviceDataCollectorImpl = DeviceDataCollectorImpl(context)
) :
    LocationDataCollector by locationDataCollector,
    DeviceDataCollector by deviceDataCollector
