/*
 * Builds the onboarding screens in Jetpack Compose, each a full-screen column that ends with
 * buttons reporting the user's answer through a callback. The account, ad-targeting and
 * notification screens pick a light or dark drawable, then hand resource ids to the shared
 * OnboardingView layout, whose accept button sends true and whose optional decline button sends
 * false. The notification screen puts its own handler between the buttons and the caller so that
 * accepting can first show the system permission dialog. The cookie screen is a text placeholder
 * whose Skip button reports null.
 */
package nl.alroren.navigation.splash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import buttons.coloredButton
import buttons.iconTextButton
import buttons.resourceButton
import buttons.resourceStyledButton
import kotlinx.coroutines.launch
import nl.alroren.navigation.R
import preview.PreviewTheme
import app.theme.AppTextStyles
import app.theme.brandColors
import app.theme.currentTheme
import app.theme.isDarkTheme

/**
 * Text in OnboardingView passes an explicit theme color next to this style, and an explicit Text
 * color takes precedence over the style's white.
 */
val titleStyle: TextStyle = AppTextStyles.title.copy(
    color = Color.White
)

private val descriptionStyle: TextStyle = AppTextStyles.body.copy(
    color = Color.White
)

@Composable
fun OnboardingCookieView(onCookieConsent: (Any?) -> Unit) {
    // Skipping reports null as the consent result, since this screen offers no real choice.
    OnboardingPlaceholder(title = "Cookie consent") {
        onCookieConsent(null)
    }
}

@Composable
fun OnboardingAccountView(onAccountPrompt: (Boolean) -> Unit) {
    OnboardingView(
        icon = when (isDarkTheme()) {
            true -> R.drawable.onboarding_account_dark
            false -> R.drawable.onboarding_account
        },
        title = R.string.onboarding_account_title,
        description = R.string.onboarding_account_description,
        accept = R.string.onboarding_account_accept,
        decline = R.string.onboarding_account_decline,
        onChoice = onAccountPrompt,
    )
}

@Composable
fun OnboardingTrackingView(onTrackingConsent: (Boolean) -> Unit) {
    OnboardingView(
        icon = when (isDarkTheme()) {
            true -> R.drawable.onboarding_targetting_dark
            false -> R.drawable.onboarding_targetting
        },
        title = R.string.onboarding_adtargeting_title,
        description = R.string.onboarding_adtargeting_description,
        accept = R.string.onboarding_adtargeting_accept,
        decline = R.string.onboarding_adtargeting_decline,
        onChoice = onTrackingConsent,
    )
}

@Composable
fun OnboardingNotificationView(onPermitNotifications: (Boolean) -> Unit) {
    val context = LocalContext.current
    // The launcher's result is whether the user granted the permission, and that value becomes the
    // screen's answer.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermitNotifications(it)
    }
    val coroutineScope = rememberCoroutineScope()
    // Remembered without keys, so it is computed once while this screen stays composed and is not
    // rechecked after a grant. Below API 33 (TIRAMISU) notifications need no runtime grant, so the
    // value is true there.
    val permissionGranted = remember {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
           ||  ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
           PackageManager.PERMISSION_GRANTED
    }
    // The handler is rebuilt only when the scope, launcher or callback change. It captures the
    // permissionGranted value computed above.
    val handlePermission: (Boolean) -> Unit = remember(coroutineScope, launcher, onPermitNotifications) {
        { allow ->
            if (allow && !permissionGranted) {
                // Ask for the runtime permission where the platform requires it
                coroutineScope.launch {
                    // When the dialog is launched, the caller hears nothing here; the answer comes
                    // later through the launcher's callback.
                    if (!permissionGranted && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        onPermitNotifications(true)
                    }
                }

            } else {
                // Declining, or accepting when the permission is already held, is reported at once
                // without a dialog. For example, on API 34 with the permission granted, accepting
                // forwards true directly.
                onPermitNotifications(allow)
            }
        }
    }
    OnboardingView(
        icon = when (isDarkTheme()) {
            true -> R.drawable.onboarding_notifications_dark
            false -> R.drawable.onboarding_notifications
        },
        title = R.string.onboarding_notifications_title,
        description = R.string.onboarding_notifications_description,
        accept = R.string.onboarding_notifications_accept,
        decline = R.string.onboarding_notifications_decline,
        onChoice = handlePermission
    )
}


@Composable
fun OnboardingPlaceholder(
    title: String,
    onSkip: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
            .background(color = currentTheme().brandColors.background, shape = RectangleShape)
            .testTag("SPLASH_SCREEN"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(nl.galrelor.reclamefolderandroid.R.drawable.rf_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .padding(vertical = 12.dp)
                .width(196.dp)
        )

        Text(
            text = "placeholder:\n$title",
            color = Color.White,
        )

        // The weighted spacer takes all remaining height, which pushes the Skip button down to sit
        // 48dp above the bottom edge.
        Spacer(modifier = Modifier.weight(1f))

        iconTextButton(
            text = "Skip",
            onClick = onSkip,
            textColor = Color.White
        )

        Spacer(modifier = Modifier.height(48.dp))
    }
}

/**
 * All content arguments are resource ids. The accept button calls onChoice(true) and the decline
 * button calls onChoice(false).
 */
@Composable
fun OnboardingView(
    icon: Int,
    title: Int,
    description: Int,
    accept: Int,
    decline: Int? = null,
    onChoice: (Boolean) -> Unit,
) {
    // systemBarsPadding keeps the content clear of the status and navigation bars before the 32dp
    // inner padding is applied.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(color = currentTheme().colors.background, shape = RectangleShape)
            .testTag("SPLASH_SCREEN")
            .systemBarsPadding()
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The weight makes the image fill whatever height the texts and buttons leave, which keeps
        // the text block and buttons at the bottom.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.weight(1f)
        )

        Text(
            text = stringResource(title),
            style = titleStyle, color = currentTheme().colors.primaryContent
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(description),
            style = descriptionStyle, color = currentTheme().colors.primaryContent
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Dark themes use the plain resource button and light themes use the styled variant; both
        // send true.
        if (isDarkTheme()) {
            resourceButton(text = accept) { onChoice(true) }
        } else {
            resourceStyledButton(text = accept) { onChoice(true) }
        }

        Spacer(modifier = Modifier.height(4.dp))

        // When decline is null only the accept button is shown, which is what the one-button
        // overload below relies on.
        if (decline != null) {
            coloredButton(
                text = decline,
                modifier = Modifier.height(40.dp),
                textColor = currentTheme().colors.primaryContent,
                onClick = { onChoice(false) }
            )
        }
    }
}

@Composable
private fun PreviewOnboardingView() {
    // The preview shows the notification screen inside PreviewTheme with a callback that does
    // nothing.
    PreviewTheme {
        OnboardingNotificationView {

        }
    }
}

/** The one-button form, as the forced-update screen calls it. */
@Composable
fun OnboardingView(imageRes: Int, titleRes: Int, descriptionRes: Int, buttonTextRes: Int, onClick: () -> Unit) =
    OnboardingView(imageRes, titleRes, descriptionRes, buttonTextRes, onChoice = { onClick() })
