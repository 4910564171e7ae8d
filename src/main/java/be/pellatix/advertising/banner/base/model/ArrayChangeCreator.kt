package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.json.JsonPrimitive

internal class ArrayChangeCreator : Parcelable.Creator<ConditionalConfig.ArrayChange> {
    override fun createFromParcel(parcel: Parcel): ConditionalConfig.ArrayChange {
        // The path count and its steps come first. The parcelable is read before the int
        // flag: zero gives null, anything else reads a float.
        return ConditionalConfig.ArrayChange(
            List(parcel.readInt()) { parcel.readValue(ConditionalConfig.ArrayChange::class.java.classLoader) as JsonPrimitive },
            parcel.readParcelable(ConditionalConfig.ArrayChange::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readFloat()
        )
    }

    override fun newArray(size: Int): Array<ConditionalConfig.ArrayChange?> {
        return arrayOfNulls(size)
    }
}
