package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable

/** What the creative enrichment service knows of a creative: its lead form, its product feed, its political-ad disclaimer. */
@Serializable
data class CreativeEnrichmentModel(
    val leadgen: Leadgen? = null,
    val feed: FeedEnrichment? = null,
    val politicalAdDisclaimer: PoliticalAdDisclaimer? = null,
)
