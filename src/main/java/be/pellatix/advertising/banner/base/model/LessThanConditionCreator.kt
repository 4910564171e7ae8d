/*
 * Rebuilds a Condition.LessThan from a parcel by reading two nullable strings in sequence and
 * passing them to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class LessThanConditionCreator : Parcelable.Creator<Condition.LessThan> {
    override fun createFromParcel(parcel: Parcel): Condition.LessThan {
        return Condition.LessThan(parcel.readString(), parcel.readString())
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * LessThan.
     */
    override fun newArray(size: Int): Array<Condition.LessThan?> {
        return arrayOfNulls(size)
    }
}
