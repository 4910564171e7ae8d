// Stands for FirebaseApp's component lookup, named platform.PlatformApp: getInstance().get(ConfigComponent) hands
// out Remote Config's component (Remote Config is a stand-in here, so FirebaseApp has no such component registered).
package platform

object PlatformApp {
    @JvmStatic fun getInstance(): PlatformApp = this
    fun get(type: Class<*>): Any = when (type) {
        config.ConfigComponent::class.java -> config.ConfigComponent()
        else -> throw IllegalArgumentException("No component for $type")
    }
}
