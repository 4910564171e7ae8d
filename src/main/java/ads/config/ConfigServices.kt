/*
 * Holds six ad configuration objects as read-only properties, each built once when a
 * ConfigServices instance is constructed, so callers reach them all through one instance.
 */
package ads.config

import ads.adtype.AdTypeBuilder
import ads.deviceids.DeviceIdsBuilder
import ads.headerbidding.FeedEnrichmentServiceFactory
import ads.nativeconfig.NativeAdConfigBuilder
import ads.performance.AdPerformanceBuilder
import app.ads.banner.BannerAdHelper

class ConfigServices {
    val adUxConfig = BannerAdHelper(10)
    val adPerformanceConfig = AdPerformanceBuilder(9)
    val adTypeConfig = AdTypeBuilder(10)
    val headerBiddingConfig = FeedEnrichmentServiceFactory()
    val nativeAdConfig = NativeAdConfigBuilder(10)
    val automaticallyAddedDeviceIds = DeviceIdsBuilder(10)
}
