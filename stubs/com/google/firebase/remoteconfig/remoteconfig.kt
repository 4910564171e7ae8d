// Stand-in for Firebase Remote Config (not served by the registry, and no Firebase project can be
// reached here): nothing is fetched, so the active values stay empty and every key reads as absent.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfigSettings internal constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

interface FirebaseRemoteConfigValue {
    fun asString(): String
    fun asBoolean(): Boolean
}

class FirebaseRemoteConfig private constructor() {
    private val active = mutableMapOf<String, FirebaseRemoteConfigValue>()

    val all: Map<String, FirebaseRemoteConfigValue> get() = active.toMap()

    /** Like the SDK, an absent key reads as the empty string. */
    fun getString(key: String): String = active[key]?.asString() ?: ""

    /** Like the SDK, an absent key reads as false. */
    fun getBoolean(key: String): Boolean = active[key]?.asBoolean() ?: false

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Nothing new can be fetched, so nothing is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** Like the SDK, an absent key reads as 0. */
    fun getLong(key: String): Long = active[key]?.asString()?.toLongOrNull() ?: 0L

    /** Like the SDK, the defaults read wherever no fetched value is active (none is, here). */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        defaults.forEach { (key, value) ->
            active[key] = object : FirebaseRemoteConfigValue {
                override fun asString() = value.toString()
                override fun asBoolean() = value.toString().toBoolean()
            }
        }
        return Tasks.forResult(null)
    }

    /** Nothing new can be fetched. */
    fun fetch(): Task<Void?> = Tasks.forResult(null)

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
