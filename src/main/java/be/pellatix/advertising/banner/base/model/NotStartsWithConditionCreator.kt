/*
 * Rebuilds a Condition.NotStartsWith from a parcel by reading two nullable strings and handing
 * them, in read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class NotStartsWithConditionCreator : Parcelable.Creator<Condition.NotStartsWith> {
    override fun createFromParcel(parcel: Parcel): Condition.NotStartsWith {
        return Condition.NotStartsWith(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * NotStartsWith.
     */
    override fun newArray(size: Int): Array<Condition.NotStartsWith?> {
        return arrayOfNulls(size)
    }
}
