/*
 * Rebuilds a Condition.Contains from a parcel by reading two nullable strings and handing them, in
 * read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class ContainsConditionCreator : Parcelable.Creator<Condition.Contains> {
    override fun createFromParcel(parcel: Parcel): Condition.Contains {
        return Condition.Contains(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * Contains.
     */
    override fun newArray(size: Int): Array<Condition.Contains?> {
        return arrayOfNulls(size)
    }
}
