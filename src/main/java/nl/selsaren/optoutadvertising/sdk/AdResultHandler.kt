/*
 * Callback contract reporting whether an ad load succeeded or failed.
 */
package nl.selsaren.optoutadvertising.sdk

import nl.selsaren.optoutadvertising.sdk.network.AdResponse

interface AdResultHandler {
    fun onSuccess(adResponse: AdResponse)
    fun onFailure(exception: Throwable)
}
