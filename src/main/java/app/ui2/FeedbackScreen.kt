/*
 * Renders a feedback form whose three text values are owned by the caller: every edit goes
 * straight out through the change callbacks. The form keeps only two flags, which record whether
 * the name and e-mail passed the caller's check on the last send. Send is forwarded only when both
 * pass. The two View helpers store and look up a SavedStateRegistryOwner under a view tag,
 * searching from a view up through its ancestors.
 */
package app.ui2

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.savedstate.SavedStateRegistryOwner
import buttons.ButtonBar
import buttons.FormButtons
import nl.galrelor.reclamefolderandroid.R

@Composable
fun FeedbackForm(
    name: String,
    email: String,
    feedback: String,
    onNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onFeedbackChanged: (String) -> Unit,
    isInputCorrect: (String) -> Boolean,
    onSendClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // Both flags start true, so no field is marked before the first send; a send marks the fields
    // that fail the check, and a marked field is no longer marked once it passes.
    var isNameCorrect: Boolean by remember { mutableStateOf(true) }
    var isEmailCorrect: Boolean by remember { mutableStateOf(true) }
    Column {
        // isVisible is false only while the last send found the name failing and the current name
        // still fails. For example, a name that failed on send becomes visible-true again as soon
        // as the typed value passes, without another send.
        TextInputDialog(
            hint = stringResource(R.string.name),
            label = R.string.example_name,
            value = name,
            isVisible = isNameCorrect || isInputCorrect(name),
            onValueChange = onNameChanged,
        )
        TextInputDialog(
            hint = stringResource(R.string.email),
            label = R.string.example_email,
            value = email,
            isVisible = isEmailCorrect || isInputCorrect(email),
            onValueChange = onEmailChanged,
        )

        // The feedback text is never checked and never blocks sending.
        TextInputDialog(
            hint = stringResource(R.string.feedback_or_suggestions),
            label = R.string.what_do_you_think,
            value = feedback,
            singleLine = true,
            onValueChange = onFeedbackChanged,
        )
        ButtonBar {
            FormButtons(
                onSendClicked = {
                    // Only sends when both the name and the e-mail pass the check.
                    isNameCorrect = isInputCorrect(name)
                    isEmailCorrect = isInputCorrect(email)
                    if (isNameCorrect && isEmailCorrect) {
                        onSendClicked()
                    }
                },
                onBackClicked = onBackClicked,
            )
        }
    }
}


/**
 * The nearest view carrying the tag wins, starting with this view itself; null is returned when no
 * ancestor has one.
 */
fun View.findSavedStateOwner(): SavedStateRegistryOwner? {
    var current: View? = this
    while (current != null) {
        // A tag that is not a SavedStateRegistryOwner is treated as absent, and the walk continues
        // upward.
        val savedStateOwner = current.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
        if (savedStateOwner != null) {
            return savedStateOwner
        }
        // A parent that is not a View ends the walk.
        current = current.parentOrNull as? View
    }
    return null
}

/**
 * Passing null clears this view's tag, so lookups from here fall through to its ancestors.
 */
fun View.setSavedStateOwner(savedStateOwner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, savedStateOwner)
}
