/*
 * Sets up Cxense for the user profile layer: it creates the SDK, sets credentials from the config,
 * and builds one consent manager that the id, segments and events managers all read as their
 * ConsentReader. The id manager is registered as a consent listener so the SDK's consent settings
 * follow each consent change.
 */
package be.pellatix.advertising.cxense

import android.content.Context

import be.pellatix.advertising.cxense.eventhandlers.CxenseConsentManager
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig

import java.util.concurrent.TimeUnit

internal class CxenseUserProfileInitializer(
    private val cxenseSdkFactory: CxenseSdkFactory = CxenseSdkFactory,
    private val isDebuggable: Boolean = false
) : UserProfileInitializer<UserProfileConfig.Cxense> {

    override fun init(
        applicationContext: Context,
        config: UserProfileConfig.Cxense
    ): InitializationResult {
        val cxenseSdk = cxenseSdkFactory.create()
        cxenseSdk.configuration.credentialsProvider =
            CxenseCredentialProvider(config.username, config.apiKey)
        if (isDebuggable) {
            // Debug builds send queued events every 10 seconds.
            cxenseSdk.configuration.dispatchPeriod(10, TimeUnit.SECONDS)
        }
        val consentManager = CxenseConsentManager()
        val idManager = CxenseIdManager(cxenseSdk, consentManager)
        // Without this registration, consent changes would never reach the SDK's consent settings.
        consentManager.addListener(idManager)
        return InitializationResult(
            consentManager,
            CxenseUserSegmentsManager(
                cxenseSdk,
                consentManager,
                config.persistedQueryIds,
                config.siteGroupIds
            ),
            CxenseEventsManager(cxenseSdk, consentManager),
            idManager
        )
    }
}
