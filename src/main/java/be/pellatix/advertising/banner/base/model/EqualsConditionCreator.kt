/*
 * Rebuilds a Condition.Equals from a parcel by reading two nullable strings and handing them, in
 * read order, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class EqualsConditionCreator : Parcelable.Creator<Condition.Equals> {
    override fun createFromParcel(parcel: Parcel): Condition.Equals {
        return Condition.Equals(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, for restoring arrays of Equals.
     */
    override fun newArray(size: Int): Array<Condition.Equals?> {
        return arrayOfNulls(size)
    }
}
