/*
 * Holds the decoded remote config: three timeout values and a cache duration.
 */
package be.garnolin.privacy.privacygatesdk.client.config

internal data class FetchConfigResponse(
    val fetchConsentTimeout: Long,
    val fetchIntegratorConfigTimeout: Long,
    val webViewTimeout: Long,
    val cacheDuration: Int
)
