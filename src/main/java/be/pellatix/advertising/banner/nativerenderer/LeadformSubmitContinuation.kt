package be.pellatix.advertising.banner.nativerenderer

import app.action.FieldType
import snapshot.a3_2
import zd.CtaEventType
import kotlin.coroutines.cancellation.CancellationException

/**
 * Submits the leadform: validates all fields, posts the collected answers
 * (if needed) and advances to the next page, or hides the form if it is
 * the final page.
 */
internal suspend fun NativeAdBannerView.submitLeadform(
    formKey: String,
    model: NativeAdModel,
) {
    val validator = leadformValidator
    val state = leadformState
    if (!validator.isValid()) return
    var hideForm = true
    try {
        leadformEventListenerOf(this).trackCtaClick(formKey, CtaEventType.SUBMIT)
        val isLeadFormVisibleSate = state.tertiary
        // Without a submission manager the result is false, which counts as a failed post.
        val responses = submissionConnectionManagerOf(this)?.submit(state.toJson(), nativeAdResponseModel.leadformTarget) ?: false
        hideForm = !responses
        isLeadFormVisibleSate.value = hideForm
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // A thrown post sets tertiary, so it counts as a failed post.
        state.tertiary.value = true
        leadformEventListenerOf(this).trackCtaClick(formKey, CtaEventType.SUBMIT_FAILURE)
    }
    val errors = validator.errors
    val submitEntry = validator.fieldValidations.entries.firstOrNull { it.value.type == FieldType.SUBMIT }
    // A failed or skipped post leaves the tertiary flag true, so the submit field's message
    // becomes an error and the page stays.
    if (submitEntry != null && validator.leadformState.tertiary.value) {
        errors[submitEntry.key] = submitEntry.value.messageValidation ?: ""
    }

    if (errors.isEmpty()) {
        val submit = model as NativeAdModel.LeadformSubmit
        // Minus one marks the final page, which hides the form.
        if (submit.pageNumber != -1) {
            (state.secondary as a3_2).g(submit.pageNumber)
        } else {
            state.primary.value = false
        }
    }
}
