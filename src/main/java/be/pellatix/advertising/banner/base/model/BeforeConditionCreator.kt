/*
 * Rebuilds a Condition.Before from a parcel by reading two nullable strings and handing them, in
 * read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class BeforeConditionCreator : Parcelable.Creator<Condition.Before> {
    override fun createFromParcel(parcel: Parcel): Condition.Before {
        return Condition.Before(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of Before.
     */
    override fun newArray(size: Int): Array<Condition.Before?> {
        return arrayOfNulls(size)
    }
}
