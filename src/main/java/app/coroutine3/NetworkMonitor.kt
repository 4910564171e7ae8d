package app.coroutine3

import app.config2.AsyncStore
import nl.alroren.api.AlrorenApi
import nl.alroren.api.ApiResult
import nl.alroren.api.ProfileQuery

/**
 * The signed-in user's profile as the settings screens read it (email, id). The store is taken
 * as the app's module gives it; the profile itself is kept in memory only.
 */
class NetworkMonitor(private val api: AlrorenApi, store: AsyncStore) {
    private var profile: ProfileQuery.Profile? = null

    /** The profile fetched before in this process, else a fresh fetch. */
    suspend fun getProfile(): ProfileQuery.Profile? = profile ?: fetchProfile()

    /** Asks the API again; null when the query fails or needs a login, which keeps the last one. */
    suspend fun fetchProfile(): ProfileQuery.Profile? =
        (api.query(ProfileQuery()) as? ApiResult.Success)?.data?.profile?.also { profile = it }
}
