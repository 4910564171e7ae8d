// Stands for Firebase Remote Config's RemoteConfigComponent, named config.ConfigComponent: getDefault() is the
// default FirebaseRemoteConfig (its stand-in in com.google.firebase.remoteconfig). Also the banner ad SDK
// core's RequestEnhancer type (the core is not in the tree).
package config

class ConfigComponent {
    fun getDefault(): com.google.firebase.remoteconfig.FirebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
}

/** The banner ad SDK core's request enhancer of a config type and a consents holder (the core is not in the tree). */
interface RequestEnhancer<in C, in H>
