/*
 * Rebuilds a Condition.NotEndsWith from a parcel by reading two nullable strings and handing them,
 * in read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class NotEndsWithConditionCreator : Parcelable.Creator<Condition.NotEndsWith> {
    override fun createFromParcel(parcel: Parcel): Condition.NotEndsWith {
        return Condition.NotEndsWith(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * NotEndsWith.
     */
    override fun newArray(size: Int): Array<Condition.NotEndsWith?> {
        return arrayOfNulls(size)
    }
}
