// Stands for the banner ad SDK core's creative and feed enrichment services (the core is not in the tree
// and their servers cannot be had): plain stand-ins that know no enrichment, so a creative renders with
// its own assets and template.
package ads.enrichment

import android.content.Context
import be.pellatix.advertising.banner.enrichments.models.CreativeEnrichmentModel
import be.pellatix.advertising.banner.enrichments.models.FeedEnrichment
import kotlinx.serialization.json.JsonObject

class CreativeEnrichmentService private constructor() {
    /** The enrichment of a creative: none is known. */
    suspend fun fetchEnrichment(creativeId: String): CreativeEnrichmentModel? = null

    object Factory {
        fun create(context: Context): CreativeEnrichmentService = CreativeEnrichmentService()
    }

    companion object {
        val factory: Factory = Factory
    }
}

class FeedEnrichmentService private constructor() {
    /** The assets of a feed: none can be fetched. */
    suspend fun fetchEnrichment(feed: FeedEnrichment, fieldMapping: Map<String, String>): JsonObject? = null

    object Factory {
        fun create(context: Context): FeedEnrichmentService = FeedEnrichmentService()
    }

    companion object {
        val factory: Factory = Factory
    }
}
