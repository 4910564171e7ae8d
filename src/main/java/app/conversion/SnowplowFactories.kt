/*
 * Holds three factory fields: two Sentinels values and a ComponentAdapter whose target is a
 * DeviceInfo2 created for each instance.
 */
package app.conversion

import app.dispatch5.ComponentAdapter
import deviceinfo.DeviceInfo2

class SnowplowFactories {
    val snowplowInstancesFactory: Sentinels = Sentinels.second
    val messageDigestFactory: Sentinels
    val deviceContextFactory: ComponentAdapter

    init {
        val device2 = DeviceInfo2()
        messageDigestFactory = Sentinels.first
        deviceContextFactory = ComponentAdapter().apply { target = device2 }
    }

    companion object
}
