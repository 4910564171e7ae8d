/*
 * Shows the giveaway screen with remote config defaults that make a campaign active: enabled,
 * started in the past and ending far ahead. It then checks the sign-up form texts and that the
 * close button navigates back. The test waits for the defaults task by turning the main looper,
 * starts the app with a Navigator that counts goBack calls, and polls the texts from all windows
 * until the campaign text appears.
 */
package app.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nl.alroren.androidapp.navigation.DestinationContent
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.allWindowsSemanticsNodes
import testing.allWindowsTexts
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WinActieScreenTest : testing.StandInServerTest() {
    @Test
    fun theGiveawaySheetShowsTheRunningCampaignsSignUpFormAndClosesBack() {
        testing.initFirebaseForTests()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The sign-in HTML contains tags, so the screen is expected to show it as the plain text
        // Win een mand vol boodschappen.
        val defaults = remoteConfig.setDefaultsAsync(mapOf(
            "giveaway_enabled" to "true",
            "giveaway_onesignal_tag" to "winactie_test",
            "giveaway_startdate" to "2020-01-01T00:00:00Z",
            "giveaway_enddate" to "2099-01-01T00:00:00Z",
            "giveaway_retailer_header" to "Voorbeeldwinkel",
            "giveaway_signin_html" to "Win een <b>mand</b> vol boodschappen",
            "giveaway_signin_conditions_html" to "Ik ga akkoord",
            "giveaway_confirmation_html" to "Bedankt",
            "giveaway_confirmation_conditions_html" to "Voorwaarden",
        ))
        // Polls without a deadline until the defaults task has completed, so the screen reads the
        // configured values.
        while (!defaults.isComplete) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // Counts goBack calls so the close action can be checked.
        var wentBack = 0
        startApp(module { single<Navigator> { object : Navigator by NavigatorDummy { override fun goBack() { wentBack++ } } } })

        showContent { DestinationContent.GiveAwayScreenContent() }
        val deadline = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds for the campaign text, turning the looper so loading can finish.
        while ("Win een mand vol boodschappen" !in allWindowsTexts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The lambda supplies every visible text as the failure message.
        assert("Win een mand vol boodschappen" in allWindowsTexts()) { allWindowsTexts() }
        assert("E-mailadres" in allWindowsTexts() && "Doe mee" in allWindowsTexts()) { allWindowsTexts() }

        // Finds the first node whose content description contains Sluiten and calls its click
        // action directly; first throws if no such node exists.
        allWindowsSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Sluiten") == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing must navigate back exactly once.
        assertEquals(1, wentBack)
    }
}
