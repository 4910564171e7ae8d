package parcel

import android.os.Parcel
import android.os.Parcelable
import be.pellatix.advertising.banner.model.AdContainer
import be.pellatix.advertising.banner.model.AdLabel
import be.pellatix.advertising.banner.model.Color
import be.pellatix.advertising.banner.model.Padding
import kotlinx.parcelize.parcelableCreator

/**
 * One Parcelable creator for the banner UX models whose writers are written by hand; type 26
 * reads an AdContainer, type 27 an AdLabel, in the order and with the null flags their
 * writeToParcel uses.
 */
class AdError<T>(private val type: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (type) {
        26 -> AdContainer(parcel.readColor())
        else -> AdLabel(
            if (parcel.readInt() == 0) null else Padding.CREATOR.createFromParcel(parcel),
            parcel.readColor(),
            parcel.readColor(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        26 -> arrayOfNulls<AdContainer>(size)
        else -> arrayOfNulls<AdLabel>(size)
    } as Array<T?>

    private fun Parcel.readColor(): Color? = if (readInt() == 0) null else parcelableCreator<Color>().createFromParcel(this)
}
