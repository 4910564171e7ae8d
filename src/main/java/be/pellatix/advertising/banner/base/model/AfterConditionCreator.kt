/*
 * Rebuilds a Condition.After from a parcel by reading two nullable strings and passing them, in
 * the order read, to its constructor.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class AfterConditionCreator : Parcelable.Creator<Condition.After> {
    override fun createFromParcel(parcel: Parcel): Condition.After {
        return Condition.After(
            parcel.readString(),
            parcel.readString()
        )
    }

    /**
     * Returns an array of the requested size with every slot null, to be filled when an array of
     * After values is restored.
     */
    override fun newArray(size: Int): Array<Condition.After?> {
        return arrayOfNulls(size)
    }
}
