/*
 * Rebuilds a Condition.StartsWith from a parcel by reading two nullable strings and handing them,
 * in read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class StartsWithConditionCreator : Parcelable.Creator<Condition.StartsWith> {
    override fun createFromParcel(parcel: Parcel): Condition.StartsWith {
        return Condition.StartsWith(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * StartsWith.
     */
    override fun newArray(size: Int): Array<Condition.StartsWith?> {
        return arrayOfNulls(size)
    }
}
