/*
 * Animates an indicator to 1 when active and to 0.8 otherwise, and switches the DNR beta on the
 * beta settings view model.
 */
package app.notifications

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.analytics.events.AnalyticsScreen
import app.animation.AnimatableState
import app.featureflags.FeatureKey

suspend fun AnimatableState.animateIndicator(isActive: Boolean, animationSpec: i1.j_2) {
    animateTo(if (isActive) 1f else 0.8f, animationSpec)
}

suspend fun BetaSettingsViewModel.updateDnrActive(featureFlag: FeatureKey, isActive: Boolean) {
    // The screen state changes first, so the toggle reflects the choice before the analytics
    // event, flag storage and push tag run.
    mutableState.value = mutableState.value.copy(digitalNativeFoldersEnabled = isActive)

    eventRouter.trackScreenEvent(
        screenServiceKey = AnalyticsScreen.BetaOptions,
        event = AnalyticsEvent.DNR_ACTIVATED,
        params = mapOf(AnalyticsParam.IS_ACTIVE to isActive.toString())
    )

    featureFlagManager.store(featureFlag, isActive)

    oneSignalWrapper.setTag("is_beta_dnr_active", isActive.toString())
}
