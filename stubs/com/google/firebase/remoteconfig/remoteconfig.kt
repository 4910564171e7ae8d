// Stands for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does not
// serve: FirebaseRemoteConfig, its values and the remoteConfigSettings builder. No server is reached;
// the active values are the in-app defaults set through setDefaultsAsync, and a fetch activates nothing.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

interface FirebaseRemoteConfigValue {
    fun asString(): String
    fun asBoolean(): Boolean
}

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

class FirebaseRemoteConfig {
    private val values = LinkedHashMap<String, FirebaseRemoteConfigValue>()

    val all: Map<String, FirebaseRemoteConfigValue> get() = values

    fun getString(key: String): String = values[key]?.asString() ?: ""

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        defaults.forEach { (key, value) ->
            val text = value.toString()
            values[key] = object : FirebaseRemoteConfigValue {
                override fun asString() = text
                override fun asBoolean() = text.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
            }
        }
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
