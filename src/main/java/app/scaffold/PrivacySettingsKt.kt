/*
 * Shows the privacy settings screen. The route collects the view model's state and binds each view
 * model handler to a callback. The content gets the current activity and a counter, then builds a
 * scaffold whose top bar takes the back callback. All the remaining callbacks, the state, the
 * activity and the counter go to the body lambda.
 */
package app.scaffold

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.consent.ConditionsViewState
import app.consent.PrivacyViewModel
import app.folder2.ScaffoldContentLambda
import app.folder2.ScreenContentLambda
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.koinViewModel

@Composable
fun PrivacySettingsRoute(viewModel: PrivacyViewModel = koinViewModel()) {
        // collectAsState makes the route recompose with fresh state each time the flow emits.
        val viewState = viewModel.state.collectAsState().value
        PrivacySettingsContent(
                viewState = viewState,
                onBackClicked = viewModel::onBackClicked,
                onPrivacyStatementClicked = viewModel::onPrivacyStatementClicked,
                onCookieStatementClicked = viewModel::onCookieStatementClicked,
                onUpdatePrivacySettingsClicked = viewModel::onUpdatePrivacySettingsClicked,
                onPrivacyRightsClicked = viewModel::onPrivacyRightsClicked,
                onAppVersionClicked = viewModel::onAppVersionClicked,
        )
}

@Composable
fun PrivacySettingsContent(
        viewState: ConditionsViewState,
        onBackClicked: () -> Unit,
        onPrivacyStatementClicked: () -> Unit,
        onCookieStatementClicked: () -> Unit,
        onUpdatePrivacySettingsClicked: (Activity) -> Unit,
        onPrivacyRightsClicked: () -> Unit,
        onAppVersionClicked: () -> Unit,
) {
    // LocalActivity gives a nullable Activity, and it is passed on unchecked for the
    // update-settings callback to use.
    val activity = LocalActivity.current
    // A mutable Int holder that starts at 0 and is passed into the body, so code inside its
    // lambdas can change one shared count.
    val overrideBypassKey = Ref.IntRef()

    // The 5 selects which top bar the shared scaffold lambda draws, much as the about screen
    // passes 4.
    Scaffold(
        topBar = ScaffoldContentLambda(5, onBackClicked),
        content = ScreenContentLambda(
            onPrivacyStatementClicked,
            onCookieStatementClicked,
            activity,
            onUpdatePrivacySettingsClicked,
            onPrivacyRightsClicked,
            viewState,
            overrideBypassKey,
            onAppVersionClicked,
        ),
    )
}
