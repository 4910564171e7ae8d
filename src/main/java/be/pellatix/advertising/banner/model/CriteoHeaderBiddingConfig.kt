/*
 * Carries an optional Android placement id and a list of sizes; absent fields decode to null and
 * an empty list.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CriteoHeaderBiddingConfig(
    val placementIdAndroid: String? = null,
    val sizes: List<Size> = listOf()
) : Parcelable
