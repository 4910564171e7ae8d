/*
 * Holds four optional edge offsets that can be serialized with kotlinx and passed through an
 * Android Parcel; each side defaults to 0.0 and is null only when set so. Each side is written as
 * an int presence flag, followed by its double only when present.
 */
package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import app.adconfig2.ModelParcelCreator
import kotlinx.serialization.Serializable

@Serializable
data class Padding(
    val left:Double? = 0.0,
    val top:Double? = 0.0,
    val right:Double? = 0.0,
    val bottom:Double? = 0.0
): Parcelable {

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Padding> = ModelParcelCreator(7)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Sides are written in the fixed order left, top, right, bottom, so the reader must take flags
     * and values in that same order. For example, left=4.0 and top=null write 1, 4.0, 0, and then
     * the remaining sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        if (left == null) {
            dest.writeInt(0)

        } else {
            dest.writeInt(1)

            dest.writeDouble(left)

        }

        if (top == null) {
            dest.writeInt(0)

        } else {
            dest.writeInt(1)

            dest.writeDouble(top)

        }

        if (right == null) {
            dest.writeInt(0)

        } else {
            dest.writeInt(1)

            dest.writeDouble(right)

        }

        if (bottom == null) {
            dest.writeInt(0)

        } else {
            dest.writeInt(1)

            dest.writeDouble(bottom)

        }
    }
}
