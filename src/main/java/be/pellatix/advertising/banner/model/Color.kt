/*
 * Holds optional light and dark color strings, each defaulting to null when missing from
 * serialized input.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Color(
    val light: String? = null,
    val dark: String? = null
) : Parcelable
