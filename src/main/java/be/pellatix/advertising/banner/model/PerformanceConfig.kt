/*
 * Carries one optional memory threshold that can be serialized with kotlinx and written to an
 * Android Parcel.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import app.adconfig2.ModelParcelCreator
import kotlinx.serialization.Serializable

@Serializable
data class PerformanceConfig(
    val memoryThreshold: Float? = null
) : Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PerformanceConfig> = ModelParcelCreator(8)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null threshold writes only the flag 0, while a value such as 0.8f writes 1 and then
        // 0.8f.
        if (memoryThreshold == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(memoryThreshold)
        }
    }
}
