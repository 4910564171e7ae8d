/*
 * Rebuilds a Condition.GreaterThanOrEqual from a parcel by reading two nullable strings in
 * sequence and passing them to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class GreaterThanOrEqualConditionCreator : Parcelable.Creator<Condition.GreaterThanOrEqual> {
    override fun createFromParcel(parcel: Parcel): Condition.GreaterThanOrEqual {
        return Condition.GreaterThanOrEqual(parcel.readString(), parcel.readString())
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * GreaterThanOrEqual.
     */
    override fun newArray(size: Int): Array<Condition.GreaterThanOrEqual?> {
        return arrayOfNulls(size)
    }
}
