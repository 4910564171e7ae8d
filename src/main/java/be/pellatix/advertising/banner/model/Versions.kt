/*
 * Two optional version strings, from and to, each null by default when absent; parcelable and
 * serializable.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Versions(
    val from: String? = null,
    val to: String? = null
) : Parcelable
