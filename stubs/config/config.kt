// Stands for Firebase Remote Config's RemoteConfigComponent, named config.ConfigComponent: getDefault() is the
// default FirebaseRemoteConfig (its stand-in in com.google.firebase.remoteconfig).
package config

class ConfigComponent {
    fun getDefault(): com.google.firebase.remoteconfig.FirebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
}
