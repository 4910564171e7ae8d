/*
 * Describes the decoded startup configuration: a root object whose sections are each optional and
 * null when absent, while missing fields take their declared defaults.
 */
package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.nativerenderer.NativeTemplate
import be.pellatix.advertising.banner.nativerenderer.Product
import be.pellatix.advertising.banner.nativerenderer.model.DSAConfig
import kotlinx.serialization.Serializable

/**
 * Only brandDomain is a var, so it alone can be reassigned after decoding.
 */
@Serializable
data class InitConfig(
    var brandDomain: String? = null,
    val debug: Boolean = false,
    val enableCreativeDebug: Boolean = false,
    val technologyInitTimeout: Int? = null,
    val dfp: Dfp? = null,
    val xandr: Xandr? = null,
    val optout: OptOut? = null,
    val criteo: Criteo? = null,
    val performance: Performance? = null,
    val tracking: Tracking? = null,
    val styling: Styling? = null,
    val configVersion: String? = null,
) {
    @Serializable
    data class Dfp(val headerBidders: List<String> = emptyList())

    /**
     * memberId has no default, so input lacking it fails to decode; the two creative-id lists stay
     * null when absent rather than becoming empty.
     */
    @Serializable
    data class Xandr(
        val memberId: Int,
        val headerBidders: List<String> = emptyList(),
        val products: List<Product> = emptyList(),
        val templates: List<NativeTemplate> = emptyList(),
        val dsa: DSAConfig? = null,
        val defaultCreativeIds: List<String>? = null,
        val brandSafetyCreativeIds: List<String>? = null,
    )

    @Serializable
    data class Size(val width: Int, val height: Int)

    /**
     * publisherId is required; lazyLoadingOffset falls back to 200.
     */
    @Serializable
    data class OptOut(val publisherId: String, val lazyLoadingOffset: Int = 200, val gpsEnabled: Boolean = false)

    /**
     * logEvents is nullable though it defaults to false, so readers must handle null as well as
     * both booleans.
     */
    @Serializable
    data class Performance(val logEvents: Boolean? = false)

    @Serializable
    data class Tracking(val enabledEvents: List<String>? = emptyList())

    @Serializable
    data class Styling(val fontsLocationAndroid: String? = null)
}
