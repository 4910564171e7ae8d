/*
 * Startup screens in Compose. The stateful SplashView collects the view model's state flow and
 * maps each state to a screen, passing view-model method references down as callbacks. The
 * stateless SplashView overload draws the logo, a progress bar, an optional tip and an optional
 * banner. It reports the banner's load result back through onImageLoaded as the banner id plus a
 * success flag. MigrationView and SplashEmptyView are fixed screens, and the preview functions
 * render these screens inside PreviewTheme with no-op callbacks.
 */
package nl.alroren.navigation.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import preview.PreviewTheme
import app.theme.ProgressTrackColor
import app.theme.bodyTextStyle
import app.theme.currentTheme
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import nl.alroren.navigation.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun PreviewMigrationView() {
    PreviewTheme {
        MigrationView()
    }
}

@Preview
@Composable
private fun PreviewOnboardingAccountView() {
    PreviewTheme {
        OnboardingAccountView(onAccountPrompt = {})
    }
}

@Preview
@Composable
private fun PreviewOnboardingNotifcationView() {
    PreviewTheme {
        OnboardingNotificationView(onPermitNotifications = {})
    }
}

@Preview
@Composable
private fun PreviewOnboardingTrackingView() {
    PreviewTheme {
        OnboardingTrackingView(onTrackingConsent = {})
    }
}

@Preview
@Composable
private fun PreviewSplashEmptyView() {
    PreviewTheme {
        SplashEmptyView()
    }
}

@Preview
@Composable
private fun PreviewSplashView() {
    PreviewTheme {
        // Half-filled bar with no tip and no banner, so only the logo and the progress bar are
        // drawn.
        SplashView(
            data = SplashState.Splash(progress = 0.5f, tip = null, bannerData = null),
            onImageLoaded = { _, _ -> },
            onOpenBannerLink = {},
        )
    }
}

/**
 * Plain background box that carries the same SPLASH_SCREEN test tag as the other splash layouts,
 * so a UI test can find the screen whatever the state.
 */
@Composable
fun SplashEmptyView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = currentTheme().colors.background)
            .testTag("SPLASH_SCREEN")
    )
}

/**
 * The model defaults to the Koin-resolved view model, and onFinish is invoked once the state
 * reaches Finished.
 */
@Composable
fun SplashView(
    model: SplashViewModel = koinViewModel(),
    onFinish: () -> Unit,
) {
    // The state flow reference is cached by remember, so collectAsState keeps the same collection
    // across recompositions instead of restarting it.
    when (val state = remember { model.state }.collectAsState().value) {
        SplashState.Empty -> SplashEmptyView()
        // Called from an effect, so it runs once when this branch enters composition and not on
        // every recomposition while the state stays Finished.
        SplashState.Finished -> LaunchedEffect(Unit) { onFinish() }
        is SplashState.Splash -> {
            // Method references are remembered per model so the lambda instances stay identical
            // between recompositions, which lets the child composable skip work when its inputs
            // have not changed.
            val onImageLoaded = remember(model) { model::onBannerLoaded }
            val onOpenBannerLink = remember(model) { model::onOpenBannerLink }

            SplashView(state, onImageLoaded, onOpenBannerLink)
        }
        SplashState.OnboardingTrackingConsent -> {
            val onConsent = remember(model) { model::onTrackingConsent }

            OnboardingTrackingView(onTrackingConsent = onConsent)
        }
        SplashState.OnboardingAccount -> {
            val onPrompt = remember(model) { model::onAccountPrompt }

            OnboardingAccountView(onAccountPrompt = onPrompt)
        }
        SplashState.OnboardingNotification -> {
            val onPermission = remember(model) { model::onNotificationPermission }

            OnboardingNotificationView(onPermitNotifications = onPermission)
        }
        // The cookie consent state draws only the blank background, and nothing in this branch
        // calls back into the model.
        SplashState.OnboardingCookieConsent -> SplashEmptyView()
        SplashState.Migration -> MigrationView()
    }
}

/**
 * Fixed layout that shows an image, a title and an animated bar, with no progress value or
 * callbacks.
 */
@Composable
fun MigrationView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = currentTheme().colors.background)
            .testTag("SPLASH_SCREEN")
            .systemBarsPadding()
            .padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the image all vertical space left after the title, spacers and bar,
        // which pushes those to the bottom above the 32dp padding.
        Image(
            painter = painterResource(R.drawable.forced_update),
            contentDescription = null,
            modifier = Modifier.weight(1f)
        )

        Text(text = stringResource(R.string.migration_title), style = titleStyle, color = currentTheme().colors.primaryContent)

        Spacer(Modifier.height(16.dp))

        // No progress argument is passed, so the material3 indicator runs its indeterminate
        // animation.
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = currentTheme().colors.accent,
            trackColor = ProgressTrackColor
        )

        Spacer(Modifier.height(32.dp))
    }

}

/**
 * Stateless overload that is chosen by its parameter list; onImageLoaded receives the banner id,
 * possibly null, and whether the banner loaded.
 */
@Suppress("FunctionName")
@Composable
fun SplashView(
    data: SplashState.Splash,
    onImageLoaded: (Int?, Boolean) -> Unit,
    onOpenBannerLink: (SplashState.Splash) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = currentTheme().colors.background)
            .testTag("SPLASH_SCREEN")
            .systemBarsPadding()
            .padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The logo spans 75% of the column width that remains inside the 32dp padding.
        Image(
            painter = painterResource(nl.galrelor.reclamefolderandroid.R.drawable.rf_logo),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.75f)
        )

        Spacer(Modifier.height(32.dp))

        // The material3 indicator takes progress as a lambda read at draw time. Keying on data
        // rebuilds it when a new Splash arrives, for example when progress moves from 0.5 to 0.6.
        val progress = remember(data) { { data.progress } }

        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp),
            color = currentTheme().colors.accent,
            trackColor = ProgressTrackColor,
            strokeCap = StrokeCap.Round
        )

        // The tip and its 24dp gap appear only when tip is non-null.
        data.tip?.let { tip ->
            Spacer(Modifier.height(24.dp))

            Text(text = tip, color = currentTheme().colors.primaryContent, textAlign = TextAlign.Center, style = bodyTextStyle)
        }

        Spacer(Modifier.height(16.dp))

        // The banner area exists only when bannerData is set; otherwise the column ends after the
        // 16dp spacer.
        if (data.bannerData != null) {
            // In inspection mode the logo stands in for the remote banner
            if (LocalInspectionMode.current) {
                // The click handler forwards the whole Splash state, not just the banner, and is
                // rebuilt only when data or the callback changes.
                val onBannerClick = remember(data, onOpenBannerLink) { { onOpenBannerLink(data) } }

                Image(
                    painter = painterResource(nl.galrelor.reclamefolderandroid.R.drawable.rf_logo),
                    contentDescription = null,
                    modifier =
                    Modifier
                        .aspectRatio(1f)
                        .fillMaxWidth()
                        .clickable(onClick = onBannerClick)
                )

                // Called directly during composition rather than from an effect, so each
                // recomposition of this branch reports the banner as loaded again.
                onImageLoaded(data.bannerData.bannerId, true)
            } else {
                val bannerUrl = data.bannerData.bannerUrl
                val onBannerClick = remember(data, onOpenBannerLink) { { onOpenBannerLink(data) } }

                // Maps Coil load states to the callback: Success reports true and Error reports
                // false, while loading and empty states are ignored. For example, a failed load of
                // banner id 7 calls onImageLoaded(7, false).
                val onState: (AsyncImagePainter.State) -> Unit = remember(data, onImageLoaded) {
                    { state ->
                        when (state) {
                            is AsyncImagePainter.State.Success -> onImageLoaded(data.bannerData.bannerId, true)
                            is AsyncImagePainter.State.Error -> onImageLoaded(data.bannerData.bannerId, false)
                            else -> Unit
                        }
                    }
                }

                // Coil loads bannerUrl asynchronously into a square sized to the column width, and
                // tapping it opens the banner link through onOpenBannerLink.
                AsyncImage(
                    model = bannerUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(1f)
                        .fillMaxWidth()
                        .clickable(onClick = onBannerClick),
                    onState = onState
                )
            }
        }
    }
}
