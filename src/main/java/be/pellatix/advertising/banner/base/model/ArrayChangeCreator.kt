package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable

internal class ArrayChangeCreator : Parcelable.Creator<ConditionalConfig.ArrayChange> {
    override fun createFromParcel(parcel: Parcel): ConditionalConfig.ArrayChange {
        // The path is not parcelled and comes back empty. The parcelable is read before the int
        // flag: zero gives null, anything else reads a float.
        return ConditionalConfig.ArrayChange(
            emptyList(),
            parcel.readParcelable(ConditionalConfig.ArrayChange::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readFloat()
        )
    }

    override fun newArray(size: Int): Array<ConditionalConfig.ArrayChange?> {
        return arrayOfNulls(size)
    }
}
