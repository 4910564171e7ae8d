/*
 * Holds an optional, serializable background colour for a banner container; writeToParcel writes a
 * presence flag before the colour.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import parcel.AdError
import kotlinx.serialization.Serializable

@Serializable
data class AdContainer(
    val backgroundColor: Color? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A reader must check the leading int: 1 means a Color follows, and 0 means the colour is
        // null.
        backgroundColor?.let { safeColor ->
            dest.writeInt(1)
            safeColor.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdContainer> = AdError(26)
    }
}
