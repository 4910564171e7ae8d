/*
 * Rebuilds a Condition.GreaterThan from a parcel by reading two nullable strings in sequence and
 * passing them to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class GreaterThanConditionCreator : Parcelable.Creator<Condition.GreaterThan> {
    override fun createFromParcel(parcel: Parcel): Condition.GreaterThan {
        return Condition.GreaterThan(parcel.readString(), parcel.readString())
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of
     * GreaterThan.
     */
    override fun newArray(size: Int): Array<Condition.GreaterThan?> {
        return arrayOfNulls(size)
    }
}
