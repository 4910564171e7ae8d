/*
 * Holds banner fields decoded by kotlinx.serialization; the JSON key "deeplink" fills deeplinkUrl,
 * and every field may be null.
 */
package nl.alroren.navigation.splash

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BannerData(
    val bannerUrl: String?,
    @SerialName("deeplink")
    val deeplinkUrl: String?,
    val bannerId: Int?,
    val bannerType: String?,
)
