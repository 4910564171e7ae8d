/*
 * Pairs a user id source string with a list of preferred ids. It is serialized under the same key
 * names and can also be written to an Android Parcel.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import app.adconfig2.ModelParcelCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XandrExternalUserId(
    @SerialName("userIdSource")
    val userIdSource: String,
    @SerialName("preferredUserId")
    val preferredUserId: List<String>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The source string goes first, then the list with its length prefix. A reader must
        // consume them in that order.
        dest.writeString(userIdSource)
        dest.writeStringList(preferredUserId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XandrExternalUserId> = ModelParcelCreator(14)
    }
}
