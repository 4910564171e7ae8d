/*
 * Keeps server-provided timeouts and a cache duration in the app's default shared preferences.
 * Creating an instance launches one refresh on the given scope, which fetches config through the
 * client under a mutex and a 30-second timeout. It then writes four values in a single editor
 * batch. A failed or timed-out refresh is only logged, and the stored values stay as they were.
 * The getters read preferences on every access and fall back to defaults, so reads made before the
 * first successful refresh return the defaults.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.preference.PreferenceManager
import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

/**
 *  A service that refreshes config and keeps it stored locally.
 * @property preferenceManager local storage shared preferences.
 * @property configClient client for retrieving config.
 *
 * @param context the current context.
 * @param coroutineScope the coroutine scope used to refresh config asynchronously.
 */
internal class ConfigService(
    private val configClient: ConfigClient,
    context: Context,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + exceptionHandler),
) {
    private val preferenceManager: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Serializes refreshes, so two fetch-and-write runs never interleave their writes.
     */
    private val mutex = Mutex()

    init {
        // Runs at construction without blocking it; the getters do not wait for this refresh.
        refreshConfig(coroutineScope = coroutineScope)
    }

    private fun refreshConfig(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            try {
                mutex.withLock {
                    // 30000 ms; when the timeout expires, it throws an exception that the catch
                    // below turns into a warning log.
                    withTimeout(30000) {
                        val config = configClient.fetch()

                        // A null config writes nothing, which keeps the previous values or the
                        // defaults.
                        config?.let {
                            // All four values share one editor, so apply commits them together in
                            // memory and writes them to disk in the background.
                            preferenceManager.edit()
                                .putLong(
                                    KEY_FETCH_CONSENT_TIMEOUT,
                                    config.fetchConsentTimeout,
                                )
                                .putLong(
                                    KEY_FETCH_INTEGRATOR_CONFIG_TIMEOUT,
                                    config.fetchIntegratorConfigTimeout,
                                )
                                .putLong(
                                    KEY_WEBVIEW_TIMEOUT,
                                    config.webViewTimeout,
                                )
                                .putInt(
                                    KEY_CACHE_DURATION,
                                    config.cacheDuration,
                                )
                                .apply()
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is logged and not rethrown, so the launched coroutine ends
                // normally.
                Log.w(
                    "PRIVACY_GATE_SDK",
                    "Refreshing config failed",
                    e,
                )
            }
        }
    }

    /**
     * ConsentCache adds this value as seconds when it computes an expiration date; the default is
     * 300, which is five minutes.
     */
    val cacheDuration: Int
        get() = preferenceManager.getInt(KEY_CACHE_DURATION, DEFAULT_CACHE_DURATION)

    /**
     * Read fresh on each access, so a value written by a refresh shows up in the next read.
     */
    val fetchConsentTimeout: Long
        get() = preferenceManager.getLong(
            KEY_FETCH_CONSENT_TIMEOUT,
            DEFAULT_FETCH_CONSENT_TIMEOUT,
        )

    val webViewTimeout: Long
        get() = preferenceManager.getLong(
            KEY_WEBVIEW_TIMEOUT,
            DEFAULT_WEBVIEW_TIMEOUT,
        )

    companion object {
        // Writes and reads must use the same key strings; renaming a key leaves previously stored
        // values unread.
        internal const val KEY_CACHE_DURATION =
            "dpg-pg-sdk-config-cache-duration"
        internal const val KEY_FETCH_CONSENT_TIMEOUT =
            "dpg-pg-sdk-config-fetch-consent-timeout"
        internal const val KEY_FETCH_INTEGRATOR_CONFIG_TIMEOUT =
            "dpg-pg-sdk-config-fetch-integrator-config-timeout"
        internal const val KEY_WEBVIEW_TIMEOUT =
            "dpg-pg-sdk-config-webview-timeout"
        // 5 * 60 = 300 seconds.
        internal const val DEFAULT_CACHE_DURATION: Int = 5 * 60
        // Returned until a refresh stores a fetched value.
        internal const val DEFAULT_FETCH_CONSENT_TIMEOUT: Long = 3000
        internal const val DEFAULT_WEBVIEW_TIMEOUT: Long = 3000
    }
}
