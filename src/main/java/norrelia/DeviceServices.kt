/*
 * Holds a Context alongside a DeviceUtil for shared device queries.
 */
package norrelia

import android.content.Context

class DeviceServices(
    val context: Context,
    val deviceUtil: DeviceUtil
)
