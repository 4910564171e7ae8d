/*
 * Loads a creative's enrichment for a native ad response, then adds the native ad view on the main
 * dispatcher. Creative and auction IDs default to empty strings and key both the enrichment lookup
 * and the error tracking. The resolved model goes into the shared reference, and a null feed ad or
 * a failed disclaimer result returns early with no view added.
 */
package ads.nativerender

import ad.tracking.LeadformError
import ad.tracking.TemplateError
import ads.nativemodel.EnrichmentBundle
import ads.nativemodel.NativeAdResponseModel
import be.pellatix.advertising.banner.enrichments.models.CreativeEnrichmentModel
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import be.pellatix.advertising.banner.nativerenderer.NativeTemplate
import com.appnexus.opensdk.NativeAdResponse
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

private suspend fun XandrAdView.loadNativeAd(response: NativeAdResponse, template: NativeTemplate, element: Ref.ObjectRef<NativeAdResponseModel>, model: NativeAdModel) {
    val creativeId = response.adResponseInfo?.creativeId.orEmpty()
    val auctionId = response.adResponseInfo?.auctionId.orEmpty()

    val creativeEnrichment: CreativeEnrichmentModel? = loadCreativeEnrichment(creativeId)
    // A missing enrichment is only reported; loading goes on and the later steps receive null.
    if (creativeEnrichment == null) {
        val error = TemplateError.MISSING_TEMPLATE
        errorTracker?.trackError(
            LeadformError("dans_network_error", creativeId, auctionId, template.name),
        )
    }

    // Writing into the reference lets the caller see the resolved model.
    element.element = resolveFeedNativeAd(creativeEnrichment, element.element) ?: return

    val leadgenModel = resolveLeadgenTemplate(creativeEnrichment, creativeId, auctionId, template)
    val politicalAdDisclaimerModel = resolvePoliticalDisclaimer(creativeEnrichment, creativeId, auctionId).getOrElse { return }

    // Leadgen is only attached when both the enrichment and its template model are present.
    val config = EnrichmentBundle(
        leadgenEnrichment = if (creativeEnrichment?.leadgen != null && leadgenModel != null) creativeEnrichment.leadgen else null,
        leadgenTemplate = if (creativeEnrichment?.leadgen != null && leadgenModel != null) leadgenModel else null,
        shareButtonEnrichment = creativeEnrichment?.politicalAdDisclaimer,
        shareButtonTemplate = politicalAdDisclaimerModel,
    )
    // Only adding the view switches to the main dispatcher.
    withContext(dispatcherProvider.main) {
        addNativeAdView(response, element.element, model, config)
    }
}
