package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class DeletionCreator : Parcelable.Creator<ConditionalConfig.Deletion> {
    override fun createFromParcel(parcel: Parcel): ConditionalConfig.Deletion {
        // Consumes one int so the parcel position matches what was written; the value is
        // discarded.
        parcel.readInt()
        return ConditionalConfig.Deletion()
    }

    override fun newArray(size: Int): Array<ConditionalConfig.Deletion?> {
        return arrayOfNulls(size)
    }
}
