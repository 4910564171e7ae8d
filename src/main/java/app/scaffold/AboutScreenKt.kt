/*
 * Shows the about screen. The route collects the view model's state and passes it, along with a
 * back callback, to the content. The content joins the app info keys into one annotated text and
 * hands it to a scaffold.
 */
package app.scaffold

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.consent.AppInfoViewState
import app.consent.ChannelsViewModel
import app.folder2.ScaffoldContentLambda
import app.settings.keys.AppInfoScreen
import kotlin.jvm.internal.Ref
import app.ui5.x1_2
import app.ui5.e
import org.koin.androidx.compose.koinViewModel

@Composable
fun AboutRoute(viewModel: ChannelsViewModel = koinViewModel()) {
        val viewState = viewModel.state.collectAsState().value
        AboutContent(
            viewState = viewState,
            onBackClick = viewModel::onBackClicked,
        )
}

@Composable
fun AboutContent(
    viewState: AppInfoViewState,
    onBackClick: () -> Unit,
) {
        val platformService = x1_2.e.current
        // The text is held in an ObjectRef, so the body lambda receives the holder itself.
        val result = Ref.ObjectRef<AnnotatedString>()
        result.element = AnnotatedString("")
    // The entries are appended in order, each as its label, a newline, its value and a blank line.
    // For example, two entries give "A\n1\n\nB\n2\n\n".
    for ((key, value) in AppInfoScreen.appInfoKeys) {
        val text = AnnotatedString(stringResource(key) + "\n" + value(viewState) + "\n\n")
        val builder = AnnotatedString.Builder(result.element)
        builder.append(text)
        result.element = builder.toAnnotatedString()
    }

    Scaffold(
        topBar = ScaffoldContentLambda(4, onBackClick),
        content = AppInfoScreen.body(viewState, platformService, result),
    )
}
