/*
 * Connects the feedback screen to its view model and provides a placeholder formatter.
 * FeedbackRoute obtains the view model through Koin, collects its state and passes that state plus
 * the model's method references to FeedbackScreen, which lays out a top bar and content inside a
 * Scaffold. User input flows back into the view model, and new state flows down as recomposition.
 * lenientFormat fills "%s" placeholders and keeps going when an argument's toString throws.
 */
package app.util2

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import feedback.FeedbackType
import feedback.FeedbackViewModel
import feedback.FeedbackViewState
import java.util.logging.Level
import java.util.logging.Logger
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun FeedbackScreen(
    viewState: FeedbackViewState,
    onBackClicked: () -> Unit,
    onFeedbackTypeSelected: (FeedbackType) -> Unit,
    onNameChanged: ((String) -> Unit)?,
    onEmailChanged: ((String) -> Unit)?,
    onFeedbackChanged: ((String) -> Unit)?,
    onSendFeedbackClicked: () -> Unit,
    isInputCorrect: (String) -> Boolean,
) {
    // The Scaffold's padding goes to the content so it sits below the top bar; the back handler is
    // given to both the bar and the content.
    Scaffold(
        topBar = { FeedbackTopBar(onBackClicked = onBackClicked) },
    ) { paddingValues ->
        FeedbackContent(
            paddingValues = paddingValues,
            viewState = viewState,
            onFeedbackTypeSelected = onFeedbackTypeSelected,
            onNameChanged = onNameChanged,
            onEmailChanged = onEmailChanged,
            onFeedbackChanged = onFeedbackChanged,
            isInputCorrect = isInputCorrect,
            onSendFeedbackClicked = onSendFeedbackClicked,
            onBackClicked = onBackClicked,
        )
    }
}

/**
 * viewModelParameter reaches the view model only through the default Koin lookup; a caller that
 * supplies its own view model makes it unused.
 */
@Composable
fun FeedbackRoute(
    viewModelParameter: Boolean,
    viewModel: FeedbackViewModel = koinViewModel(parameters = { parametersOf(viewModelParameter) }),
) {
    // The screen recomposes each time the view model's state emits a new value.
    val viewState by viewModel.state.collectAsState()
    FeedbackScreen(
        viewState = viewState,
        onBackClicked = viewModel::onBackClicked,
        onFeedbackTypeSelected = viewModel::onFeedbackTypeSelected,
        onNameChanged = viewModel::onNameChanged,
        onEmailChanged = viewModel::onEmailChanged,
        onFeedbackChanged = viewModel::onFeedbackChanged,
        onSendFeedbackClicked = viewModel::onSendFeedbackClicked,
        isInputCorrect = viewModel::isInputCorrect,
    )
}

fun lenientFormat(template: String, vararg args: Any?): String {
    // the arguments are replaced in place by their string forms
    @Suppress("UNCHECKED_CAST")
    val args = args as Array<Any?>
    // i counts the arguments already used; it carries over from the placeholder loop into the
    // trailing bracket list.
    var i = 0
    for (index in args.indices) {
        val arg = args[index]
        args[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                // A failing toString is logged at WARNING and replaced by the class name, identity
                // hash and exception class, so one bad argument does not stop the message.
                val objectToString =
                    arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                val logger: Logger = Logger.getLogger("com.google.common.base.Strings")
                logger.logp(
                    Level.WARNING,
                    "com.google.common.base.Strings",
                    "lenientToString",
                    "Exception during lenientFormat for $objectToString",
                    e,
                )
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }
    }
    // start substituting the arguments into the '%s' placeholders
    val builder = StringBuilder(template.length + 16 * args.size)
    var templateStart = 0
    // Example: template "x=%s" with args (1, 2, 3) appends "x=" and "1", finds no further "%s",
    // then adds " [2, 3]", giving "x=1 [2, 3]"; surplus placeholders stay as literal "%s".
    while (i < args.size) {
        val placeholderStart: Int = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(args[i++])
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.size) {
        builder.append(" [")
        builder.append(args[i++])
        while (i < args.size) {
            builder.append(", ")
            builder.append(args[i++])
        }
        builder.append(']')
    }

    return builder.toString()
}
