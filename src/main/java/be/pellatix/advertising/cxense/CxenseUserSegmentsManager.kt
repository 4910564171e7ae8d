/*
 * Fetches a user's Cxense segment ids grouped under config keys, blocking the caller until the SDK
 * callbacks finish. Site group ids come either from persisted queries resolved per key or straight
 * from the configured map, and each set of site groups is then sent with the SDK's default user id
 * to get segment ids. Without consent nothing is requested and an empty map is returned.
 */
package be.pellatix.advertising.cxense

import be.pellatix.advertising.cxense.models.CxenseUserIdentifier
import be.pellatix.advertising.cxense.models.SiteGroupResponse
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.UserSegmentsManager

import io.piano.android.cxense.CxenseSdk
import io.piano.android.cxense.LoadCallback

import kotlinx.coroutines.runBlocking

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class CxenseUserSegmentsManager(
    private val cxenseSdk: CxenseSdk,
    private val consentReader: ConsentReader,
    private val persistedQueryIds: Map<String, String>?,
    private val siteGroupIds: Map<String, Set<String>>?,
    private val logger: Logger = Logger
) : UserSegmentsManager {

    override fun segments(): Map<String, Set<String>> {
        if (!consentReader.hasConsent) {
            return emptyMap()
        }
        // Persisted queries take precedence: when any are configured, the static siteGroupIds map
        // is ignored.
        if (persistedQueryIds.isNullOrEmpty()) {
            if (siteGroupIds.isNullOrEmpty()) {
                return emptyMap()
            }

            return runBlocking {
                segments(siteGroupIds!!)
            }
        }

        return runBlocking {
            // This local map shadows the property, so only the query results feed segments()
            // below.
            val siteGroupIds = mutableMapOf<String, Set<String>>()
            // Queries run one after another; a failed query is logged and its key is left out, so
            // the result can hold fewer keys than the config.
            persistedQueryIds.forEach { (key, value) ->
                try {
                    siteGroupIds[key] = getSiteGroupIds(value)
                } catch (e: Throwable) {
                    logger.e("Failed to retrieve siteGroupIds : $e")
                }
            }
            segments(siteGroupIds)
        }
    }

    private suspend fun segments(
        siteGroupIds: Map<String, Set<String>>
    ): Map<String, Set<String>> {
        if (siteGroupIds.isEmpty()) {
            return emptyMap()
        }
        val segments = mutableMapOf<String, Set<String>>()
        // For example {"news" to {"g1", "g2"}} becomes {"news" to the segment ids for g1 and g2};
        // a key whose request fails is logged and omitted.
        siteGroupIds.forEach { (key, value) ->
            try {
                segments[key] = getSegments(value)
            } catch (e: Throwable) {
                logger.e("Failed to retrieve segments : $e")
            }
        }
        return segments
    }

    private suspend fun getSegments(siteGroupIds: Set<String>): Set<String> {
        // This throw is caught in segments(), so with no default user id every key is dropped and
        // an empty map results.
        val cxenseUserId = cxenseSdk.defaultUserId ?: throw IllegalStateException("Cxense user id is null")
        val userIds = mapOf(cxenseUserId to "cx")
        // suspendCoroutine turns the SDK callback into a suspend call; onError resumes with the
        // exception so the caller's catch handles it.
        return suspendCoroutine { continuation ->
            cxenseSdk.getUserSegmentIds(
                userIdentities = CxenseUserIdentifier.asUserIdentities(userIds),
                siteGroupIds = siteGroupIds.toList(),
                callback = object : LoadCallback<List<String>> {
                    override fun onSuccess(data: List<String>) {
                        // Duplicate ids in the returned list collapse into one entry in the set.
                        continuation.resume(setOf(*data.toTypedArray()))
                    }

                    override fun onError(throwable: Throwable) {
                        continuation.resumeWithException(throwable)
                    }
                }
            )
        }
    }

    private suspend fun getSiteGroupIds(
        persistedQueryId: String
    ): Set<String> {
        return suspendCoroutine { continuation ->
            cxenseSdk.executePersistedQuery(
                endpoint = ENDPOINT_SITE_GROUP,
                persistedQueryId = persistedQueryId,
                callback = object : LoadCallback<SiteGroupResponse> {
                    override fun onSuccess(data: SiteGroupResponse) {
                        continuation.resume(data.siteGroups.map { it.id }.toSet())
                    }

                    override fun onError(throwable: Throwable) {
                        continuation.resumeWithException(throwable)
                    }
                }
            )
        }
    }

    /**
     * Nothing is cached, so every segments() call queries the SDK again.
     */
    override fun resetCache() {
        // no-op
    }

    companion object {
        private const val ENDPOINT_SITE_GROUP = "/site/group"
    }
}
