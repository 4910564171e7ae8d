package nativead

import be.pellatix.advertising.banner.enrichments.models.Leadgen
import be.pellatix.advertising.banner.enrichments.models.PoliticalAdDisclaimer
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel

/**
 * What the creative enrichment adds to a native ad: its lead form (data and template) and its
 * political-ad disclaimer (data and template).
 */
data class NativeAdEnrichments(
    val leadgen: Leadgen? = null,
    val leadformModel: NativeAdModel? = null,
    val politicalAdDisclaimer: PoliticalAdDisclaimer? = null,
    val politicalAdDisclaimerModel: NativeAdModel? = null,
)

/** The native response model under the name the native view gives it. */
typealias NativeAdResponseModel = ads.model.NativeAdResponseModel
