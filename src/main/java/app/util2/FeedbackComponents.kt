package app.util2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.ComplaintInfoUi
import app.ui2.FeedbackForm
import feedback.FeedbackType
import feedback.FeedbackViewState
import nl.galrelor.reclamefolderandroid.R

/** The top bar of the feedback screen: its title and a back button. */
@Composable
fun FeedbackTopBar(onBackClicked: () -> Unit) {
    SettingsTopAppBar(stringResource(R.string.menu_item_feedback), onBackClicked)
}

/**
 * The kind of message first; once one is chosen (the form opens with one when it was asked to),
 * for a complaint or a question its information block, then the form with name, e-mail and message; it scrolls.
 */
@Composable
fun FeedbackContent(
    paddingValues: PaddingValues,
    viewState: FeedbackViewState,
    onFeedbackTypeSelected: (FeedbackType) -> Unit,
    onNameChanged: ((String) -> Unit)?,
    onEmailChanged: ((String) -> Unit)?,
    onFeedbackChanged: ((String) -> Unit)?,
    isInputCorrect: (String) -> Boolean,
    onSendFeedbackClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    Column(modifier = Modifier.padding(paddingValues).verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.feedback_choose_type))
        FeedbackType.entries.forEach { type ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onFeedbackTypeSelected(type) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = viewState.feedbackType == type, onClick = { onFeedbackTypeSelected(type) })
                Text(stringResource(type.label()))
            }
        }
        // A complaint or a question first tells where it is best taken.
        when (viewState.feedbackType) {
            FeedbackType.COMPLAINT -> ComplaintInfoUi.ComplaintInformationTitle()
            FeedbackType.QUESTION -> ComplaintInfoUi.QuestionInformationTitle()
            else -> Unit
        }
        if (viewState.feedbackType != null) {
            FeedbackForm(
                name = viewState.name,
                email = viewState.email,
                feedback = viewState.feedbackMessage,
                onNameChanged = onNameChanged ?: {},
                onEmailChanged = onEmailChanged ?: {},
                onFeedbackChanged = onFeedbackChanged ?: {},
                isInputCorrect = isInputCorrect,
                onSendClicked = onSendFeedbackClicked,
                onBackClicked = onBackClicked,
            )
        }
    }
}

private fun FeedbackType.label(): Int = when (this) {
    FeedbackType.QUESTION -> R.string.feedback_type_question
    FeedbackType.COMPLAINT -> R.string.feedback_type_complaint
    FeedbackType.FEEDBACK -> R.string.feedback_type_feedback
}
