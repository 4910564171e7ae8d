package app.config

import serialization.JsonHolder

class ConfigSerializerHolder {

    val adConfigSerializer = JsonHolder()

    val conditionalConfigManipulator = ConditionalConfigManipulator()
}
