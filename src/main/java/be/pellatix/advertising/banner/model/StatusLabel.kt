/*
 * Optional label styling (colour, Android font name, size), each null by default, so any can be
 * absent; parcelable and serializable.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class StatusLabel(
    val fontColor: Color? = null,
    val fontAndroid: String? = null,
    val fontSize: Float? = null
) : Parcelable
