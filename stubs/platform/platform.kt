// Stands for Compose ui platform locals (PlatformLocals.LocalDensity, LocalFontFamilyResolver,
// LocalLayoutDirection) and InspectorInfoKt.NoInspectorInfo, and for FirebaseApp's component lookup, named
// platform.PlatformApp: getInstance().get(ConfigComponent) hands out Remote Config's component (Remote
// Config is a stand-in here, so FirebaseApp has no such component registered).
package platform

object PlatformLocals {
    @JvmField val LocalDensity = androidx.compose.ui.platform.LocalDensity
    @JvmField val LocalFontFamilyResolver = androidx.compose.ui.platform.LocalFontFamilyResolver
    @JvmField val LocalLayoutDirection = androidx.compose.ui.platform.LocalLayoutDirection
}

object InspectorInfoKt {
    @JvmField val NoInspectorInfo = androidx.compose.ui.platform.NoInspectorInfo
}

object PlatformApp {
    @JvmStatic fun getInstance(): PlatformApp = this
    fun get(type: Class<*>): Any = when (type) {
        config.ConfigComponent::class.java -> config.ConfigComponent()
        else -> throw IllegalArgumentException("No component for $type")
    }
}
