/*
 * Pairs a JsonHolder for the ad config with a ConditionalConfigManipulator.
 */
package app.config

import serialization.JsonHolder

class ConfigSerializerHolder {

    internal val adConfigSerializer = JsonHolder()

    val conditionalConfigManipulator = ConditionalConfigManipulator()
}
