package m60

import app.core.updateUserIds
import app.privacy.AuthIntegration
import app.privacy.IntegrationsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import kotlin.coroutines.Continuation

/**
 * Start-up coroutine bodies; [kind] selects the body and [receiver] is what it works on.
 * 23: each cookie consent, once known, reaches the ad slots (its token), the banner SDK's consents manager,
 *     the opt-out ads and the tracking SDK (IntegrationsManager).
 * 24: the integration SDKs get the user id on each login change, the current state first (AuthIntegration).
 */
class c_2(
    private val receiver: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            23 -> {
                val owner = receiver as IntegrationsManager
                owner.cookieConsent.filterNotNull().collect { value ->
                    val consent = value as ConsentProvider
                    y80.a_2.a.k("consent updated")
                    // Token and consent are stored before the SDK and tracking calls receive them:
                    // the ad slots ask for ads only with a token, the banner SDK's loads read the consent.
                    owner.lastConsentToken = consent.tcString
                    owner.bannerApi?.consentsManager?.second = consent
                    OptOutAdvertising.updateTransparencyAndConsent(true, consent.tcString)
                    owner.trackingApi.setConsent(consent)
                }
            }
            else -> {
                val owner = receiver as AuthIntegration
                owner.authManager.addLoginListener { loggedIn -> updateUserIds(owner, loggedIn) }
            }
        }
    }
}
