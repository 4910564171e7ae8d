/*
 * Rebuilds a Condition.NotEquals from a parcel by reading two nullable strings and handing them,
 * in read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class NotEqualsConditionCreator : Parcelable.Creator<Condition.NotEquals> {
    override fun createFromParcel(parcel: Parcel): Condition.NotEquals {
        return Condition.NotEquals(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * NotEquals.
     */
    override fun newArray(size: Int): Array<Condition.NotEquals?> {
        return arrayOfNulls(size)
    }
}
