/*
 * Rebuilds a Condition.EndsWith from a parcel by reading two nullable strings and handing them, in
 * read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class EndsWithConditionCreator : Parcelable.Creator<Condition.EndsWith> {
    override fun createFromParcel(parcel: Parcel): Condition.EndsWith {
        return Condition.EndsWith(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * EndsWith.
     */
    override fun newArray(size: Int): Array<Condition.EndsWith?> {
        return arrayOfNulls(size)
    }
}
