/*
 * Holds three boolean flags that kotlinx.serialization maps to the keys aaid, idfa and idfv. The
 * same flags can also travel through an Android Parcel.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import app.adconfig2.ModelParcelCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XandrAutomaticallyAddedDeviceIds(
    @SerialName("aaid")
    val aaid: Boolean,
    @SerialName("idfa")
    val idfa: Boolean,
    @SerialName("idfv")
    val idfv: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each flag is written as an int, 1 for true and 0 for false, in the order aaid, idfa,
        // idfv. A reader must consume them in that order.
        dest.writeInt(if (aaid) 1 else 0)
        dest.writeInt(if (idfa) 1 else 0)
        dest.writeInt(if (idfv) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XandrAutomaticallyAddedDeviceIds> = ModelParcelCreator(13)
    }
}
