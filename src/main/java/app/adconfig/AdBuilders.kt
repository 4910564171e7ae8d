/*
 * Holds four helper objects, each built once per instance: three from a numeric constructor
 * argument and one from a no-argument factory.
 */
package app.adconfig

import app.ads.banner.BannerAdHelper
import bidding.FeedEnrichmentServiceFactory
import classid.builtins.CompatHelper
import performance.PerformanceBuilder

class AdBuilders {
    val uxBuilder = BannerAdHelper(10)
    val performanceBuilder = PerformanceBuilder(9)
    val adTypeBuilder = CompatHelper(10)
    val headerBiddingBuilder = FeedEnrichmentServiceFactory()
}
