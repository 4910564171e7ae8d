/*
 * Rebuilds a Condition.LessThanOrEqual from a parcel by reading two nullable strings in sequence
 * and passing them to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class LessThanOrEqualConditionCreator : Parcelable.Creator<Condition.LessThanOrEqual> {
    override fun createFromParcel(parcel: Parcel): Condition.LessThanOrEqual {
        return Condition.LessThanOrEqual(parcel.readString(), parcel.readString())
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * LessThanOrEqual.
     */
    override fun newArray(size: Int): Array<Condition.LessThanOrEqual?> {
        return arrayOfNulls(size)
    }
}
