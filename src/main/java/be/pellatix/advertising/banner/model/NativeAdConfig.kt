/*
 * Holds optional native-ad settings that can be serialized with kotlinx.serialization and written
 * into an Android Parcel in a fixed field order.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.adconfig2.ModelParcelCreator

@Serializable
data class NativeAdConfig(
    val callToActionCharacterFilter: String? = null,
    val callToActionDefaultText: String? = null,
    val rendererId: Float? = null,
    val fallbackProduct: String? = null,
    val feedContext: Map<String, String>? = null
): Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.callToActionCharacterFilter)
        dest.writeString(this.callToActionDefaultText)
        // A nullable float is written as a 0/1 presence flag, with the value following only when
        // the flag is 1.
        if (rendererId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(rendererId)
        }
        dest.writeString(this.fallbackProduct)
        if (feedContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Entries are prefixed by their count, then written as key/value pairs; e.g. two
            // entries give 1, 2, k1, v1, k2, v2.
            dest.writeInt(feedContext.size)
            feedContext.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    companion object {

        // Shared creator; 6 selects this model
        @JvmField
        val CREATOR = ModelParcelCreator<NativeAdConfig>(6)
    }
}
