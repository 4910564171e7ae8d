package be.pellatix.advertising.banner.nativerenderer

import android.content.Context
import zd.CtaEventType

/**
 * Opens the value the button points to, or hands the page number to the
 * click handler when the button has no value.
 */
internal fun NativeAdBannerView.onButtonClick(
    model: NativeAdModel,
    context: Context,
    formKey: String,
    pageNumber: Int?,
) {
    // Throws ClassCastException when the model is not a Button.
    model as NativeAdModel.Button
    val modelRetriever = nativeAdResponseModelValueRetriever
    // A "none" type or an empty value falls back to page navigation.
    if (model.valueType != "none" && modelRetriever.retrieveValue(model.valueType, null).isNotEmpty()) {
        // Only the click URL goes through leadgen handling, and only when leadgen enrichment
        // exists.
        val isLeadGenerationHandledAndLeadGenerationValueSet = enrichments?.leadgen != null && model.valueType == "clickUrl"
        if (isLeadGenerationHandledAndLeadGenerationValueSet) {
            clickHandlerOf(this).handleLeadgenClick(context, modelRetriever.retrieveValue(model.valueType, null), null)
            leadformEventListenerOf(this).trackCtaClick(formKey, CtaEventType.CLICKOUT)
        } else {
            clickHandlerOf(this).handleClick(context, modelRetriever.retrieveValue(model.valueType, null), null)
        }
    } else {
        clickHandlerOf(this).onNavigate(pageNumber)
    }
}
