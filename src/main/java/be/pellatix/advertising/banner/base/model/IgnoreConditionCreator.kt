/*
 * Rebuilds a Condition.Ignore from a parcel by reading two nullable strings and handing them, in
 * read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class IgnoreConditionCreator : Parcelable.Creator<Condition.Ignore> {
    override fun createFromParcel(parcel: Parcel): Condition.Ignore {
        return Condition.Ignore(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of Ignore.
     */
    override fun newArray(size: Int): Array<Condition.Ignore?> {
        return arrayOfNulls(size)
    }
}
