package nl.alroren.api.greenfield

import buildinfo.BuildInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.config2.AsyncStore

/**
 * Holds the currently active Green Field API endpoints. Consumers observe
 * [baseUrls] to pick up changes.
 *
 * Persists the chosen value in [AsyncStore] so the choice survives process
 * restarts. Until a stored value has been loaded, defaults to [UrlConfig.PROD].
 *
 * Call `setBaseUrl(...)` to switch endpoints. The new value is published on
 * [baseUrls] right away and stored in the background.
 */
class GreenFieldApiConfig(
    private val store: AsyncStore,
    private val appScope: CoroutineScope,
    buildInfo: BuildInfo,
) {
    private val _baseUrls = MutableStateFlow(UrlConfig.PROD)
    val baseUrls: StateFlow<UrlConfig> = _baseUrls

    init {
        appScope.launch {
            // Without a stored API base the stored view base is ignored, and PROD stays in effect.
            val apiBase = store.loadString(KEY_BASE_URL) ?: return@launch
            // Without a stored view base, the API base is used for views as well.
            val viewBase = store.loadString(KEY_VIEW_BASE_URL)
                ?: apiBase
            // A setBaseUrl choice other than PROD made while this load ran is kept.
            _baseUrls.compareAndSet(UrlConfig.PROD, UrlConfig(apiBase, viewBase))
        }
    }

    fun setBaseUrl(config: UrlConfig) {
        // Published before the write is launched, so observers switch at once even though storage
        // may still hold the old pair.
        _baseUrls.value = config
        appScope.launch {
            store.edit {
                putString(KEY_BASE_URL, config.apiBase)
                putString(KEY_VIEW_BASE_URL, config.viewBase)
            }
        }
    }

    companion object {
        /**
         * These are the stored key names; renaming one makes earlier saved choices unreadable and
         * falls back to PROD.
         */
        private const val KEY_BASE_URL = "base_url"
        private const val KEY_VIEW_BASE_URL = "view_base_url"
    }
}
