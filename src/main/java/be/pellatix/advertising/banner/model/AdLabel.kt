/*
 * Describes the styling of a banner ad label, with every field optional, and writes it into a
 * Parcel in declaration order. Each nullable field except the font name is written as a presence
 * int followed by its value, so the reading side must read the fields in the same order.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import parcel.AdError
import kotlinx.serialization.Serializable

@Serializable
data class AdLabel(
    val padding: Padding? = null,
    val fontColor: Color? = null,
    val backgroundColor: Color? = null,
    val fontAndroid: String? = null,
    val fontSize: Float? = null,
    val hideForNativeAds: Boolean? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {

        padding?.let { safePadding ->
            dest.writeInt(1)
            safePadding.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        fontColor?.let { safeFontColor ->
            dest.writeInt(1)
            safeFontColor.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        backgroundColor?.let { safeBackgroundColor ->
            dest.writeInt(1)
            safeBackgroundColor.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        // The font name has no presence flag because Parcel.writeString accepts null itself.
        dest.writeString(fontAndroid)
        fontSize?.let { safeFontSize ->
            dest.writeInt(1)
            dest.writeFloat(safeFontSize)
        } ?: run {
            dest.writeInt(0)
        }

        hideForNativeAds?.let { safeHideForNativeAds ->
            dest.writeInt(1)
            // The Boolean is written as a second int, so true becomes 1, 1 and false becomes 1, 0.
            dest.writeInt(if (safeHideForNativeAds) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdLabel> = AdError(27)
    }
}
