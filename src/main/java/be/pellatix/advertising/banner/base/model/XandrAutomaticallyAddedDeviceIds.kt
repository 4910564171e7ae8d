/*
 * Carries three device-id flags, each true by default, that can be passed as an Android Parcelable
 * or serialized.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class XandrAutomaticallyAddedDeviceIds(
    val aaid: Boolean = true,
    val idfa: Boolean = true,
    val idfv: Boolean = true
) : Parcelable
