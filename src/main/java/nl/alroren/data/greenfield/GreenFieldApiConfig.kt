/*
 * Keeps the selected pair of API and view base URLs, starting at production, and exposes it
 * read-only through baseUrls. The init block restores saved URLs from store. setBaseUrl publishes
 * a new pair at once, then writes both keys back, and its selectionMade flag stops a later restore
 * from replacing that choice.
 */
package nl.alroren.data.greenfield

import Ah.D_2
import Ah.G_2
import Dh.D0_2
import Dh.F0_2
import Dh.m0_2
import Dh.u_2
import ci.o_2
import ci.r_2
import ji.c_2
import ki.b_2
import l9.c4_2

class GreenFieldApiConfig(
    private val store: c_2,
    private val appScope: D_2,
    buildInfo: b_2,
) {
    companion object {
        private const val KEY_BASE_URL = "base_url"
        private const val KEY_VIEW_BASE_URL = "view_base_url"
    }

    private val _baseUrls: m0_2 = u_2.c(UrlConfig.PROD)
    val baseUrls: D0_2 = _baseUrls

    /**
     * Volatile so that a write in setBaseUrl is seen by the restore block, which is handed to
     * appScope and may run on another thread.
     */
    @Volatile
    private var selectionMade = false

    init {
        // Restore a previously saved URL configuration; the view base falls back to the API base.
        G_2.B(appScope, null, {
            val saved = (store as r_2).b(c4_2.f(KEY_BASE_URL)) as String?
            if (saved != null && !selectionMade) {
                val savedView = (store as r_2).b(c4_2.f(KEY_VIEW_BASE_URL)) as String? ?: saved
                (_baseUrls as F0_2).k(UrlConfig.PROD, UrlConfig(saved, savedView))
            }
        },3)
    }

    fun setBaseUrl(config: UrlConfig) {
        selectionMade = true
        (_baseUrls as F0_2).j(config)
        G_2.B(appScope, null, {
            (store as r_2).a { prefs: ji.b_2 ->
                val editor = prefs as o_2
                editor.d(KEY_BASE_URL, config.apiBase)
                editor.d(KEY_VIEW_BASE_URL, config.viewBase)
            }
        },3)
    }
}
