/*
 * Width and height as floats, passable through Android parcels and kotlinx.serialization.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Size(
    val width: Float,
    val height: Float
) : Parcelable
