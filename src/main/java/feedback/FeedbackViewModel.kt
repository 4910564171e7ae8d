/*
 * Backs the feedback form, whose fields live in a single FeedbackViewState flow that each change
 * handler updates by copying. When prefill is requested, it fills the name and e-mail from a
 * logged-in user's profile. Sending reads the current state on the IO dispatcher, joins the type
 * and message into one text, and submits it with the postal code from the location repository. The
 * send click waits for that job before navigating back.
 */
package feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contact.ContactInputData
import app.contact.ContactSubmitter
import app.coroutine3.NetworkMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import location.LocationRepository
import nl.alroren.api.AuthManager
import nl.alroren.navigation.routes.Navigator

class FeedbackViewModel(
    prefill: Boolean,
    private val navigator: Navigator,
    private val authManager: AuthManager,
    private val profileRepository: NetworkMonitor,
    private val feedbackRepository: ContactSubmitter,
    private val locationRepository: LocationRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow(FeedbackViewState())
    val state: StateFlow<FeedbackViewState> = mutableState

    /**
     * Replaces the whole state rather than copying it, so it also sets the type to FEEDBACK and
     * clears the message; the login flag is read once, not observed.
     */
    private suspend fun prefill() {
        val isLoggedIn = authManager.isLoggedIn.value
        val (name, email) = if (isLoggedIn) {
            val profile = profileRepository.getProfile()
            val email = profile?.email.orEmpty()
            // Skips missing parts: first name Ann with no last name gives "Ann", and a null
            // profile gives an empty name and e-mail.
            val name = listOfNotNull(profile?.firstName, profile?.lastName).joinToString(" ")
            Pair(name, email)
        } else {
            Pair("", "")
        }
        mutableState.value = FeedbackViewState(
            feedbackType = FeedbackType.FEEDBACK,
            name = name,
            email = email,
            feedbackMessage = "",
        )
    }

    init {
        if (prefill) {
            viewModelScope.launch {
                prefill()
            }
        }
    }

    /**
     * run returns the launched Job, so a caller can wait for the send to finish.
     */
    fun sendFeedback() = run {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Reads the state when the job runs, so it sends the fields as they are at that
                // moment.
                val state = mutableState.value
                // With no type chosen, listOfNotNull drops it and the text is just the message,
                // for example "Slow app".
                feedbackRepository.submitContactForm(
                    ContactInputData(
                        email = state.email,
                        name = state.name,
                        // The chosen type goes first, before the message: "COMPLAINT: ...".
                        text = listOfNotNull(state.feedbackType?.name, state.feedbackMessage).joinToString(": "),
                        postalCode = locationRepository.location.value.postalCode,
                    ),
                )
            }
        }
    }

    fun onBackClicked() {
        navigator.goBack()
    }

    fun onFeedbackTypeSelected(type: FeedbackType) {
        mutableState.value = mutableState.value.copy(feedbackType = type)
    }

    fun onNameChanged(name: String) {
        mutableState.value = mutableState.value.copy(name = name)
    }

    fun onEmailChanged(email: String) {
        mutableState.value = mutableState.value.copy(email = email)
    }

    fun onFeedbackChanged(feedback: String) {
        mutableState.value = mutableState.value.copy(feedbackMessage = feedback)
    }

    /**
     * Sends the form as it is now and closes the screen once it has gone: closing clears this view model, and
     * its scope would cancel a send still running.
     */
    fun onSendFeedbackClicked() {
        val sending = sendFeedback()
        viewModelScope.launch {
            sending.join()
            navigator.goBack()
        }
    }

    /** The form's check of the name and the e-mail: anything but blank passes. */
    fun isInputCorrect(input: String): Boolean = input.isNotBlank()
}
