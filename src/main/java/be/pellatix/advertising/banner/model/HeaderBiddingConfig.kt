/*
 * Wraps one optional header-bidding setting, which serialized input may omit, leaving it null.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
public data class HeaderBiddingConfig(
    public val criteo: CriteoHeaderBiddingConfig? = null,
) : Parcelable
