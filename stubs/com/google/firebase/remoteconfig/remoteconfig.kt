// Stand-in for Firebase Remote Config (not served by the registry, and no Firebase project can be
// reached here): a fetch reads the values of this stand-in's own data file, remote-config.json beside
// this file (key to value: force_update, the giveaway_* keys, the feature flags ...), and activating
// lays them over the defaults the code set; a key the file does not hold keeps the code's default, or
// reads as absent. Where the file cannot be read (on a device) nothing is fetched.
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

    /** Reads the data file and activates its values; true when it held any. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(fetched().onEach { (key, value) -> active[key] = valueOf(value) }.isNotEmpty())

    /** Like the SDK, an absent key reads as 0. */
    fun getLong(key: String): Long = active[key]?.asString()?.toLongOrNull() ?: 0L

    /** Like the SDK, the defaults read wherever no fetched value is active. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        defaults.forEach { (key, value) -> if (key !in fetched()) active[key] = valueOf(value) }
        return Tasks.forResult(null)
    }

    /** A fetch without activating: the data file is read when the values are activated. */
    fun fetch(): Task<Void?> = Tasks.forResult(null)

    private fun valueOf(value: Any): FirebaseRemoteConfigValue = object : FirebaseRemoteConfigValue {
        override fun asString() = value.toString()
        override fun asBoolean() = value.toString().toBoolean()
    }

    /** The data file's values (none where it cannot be read). */
    private fun fetched(): Map<String, Any> = runCatching {
        val json = org.json.JSONObject(java.io.File(DATA).readText())
        json.keys().asSequence().associateWith { json.get(it) }
    }.getOrDefault(emptyMap())

    companion object {
        private const val DATA = "stubs/com/google/firebase/remoteconfig/remote-config.json"
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
