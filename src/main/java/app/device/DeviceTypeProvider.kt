package app.device

import kotlinx.coroutines.flow.MutableStateFlow
import m20.DeviceType

/**
 * The window's layout class and whether the system is in dark mode; MainActivity updates both on
 * every resume.
 */
object DeviceTypeProvider {
    val deviceType = MutableStateFlow(DeviceType.MOBILE)

    val darkMode = MutableStateFlow(false)
}
