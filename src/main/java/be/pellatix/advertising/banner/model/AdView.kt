/*
 * Holds an ad view's optional padding, minimum height and default height, which are serializable
 * and parcelable.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AdView(
    val padding: Padding? = null,
    val minimumHeight: Float? = null,
    val defaultHeight: Float? = null
) : Parcelable
