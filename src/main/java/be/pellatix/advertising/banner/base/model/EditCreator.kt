package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

internal class EditCreator : Parcelable.Creator<ConditionalConfig.Edit> {
    override fun createFromParcel(parcel: Parcel): ConditionalConfig.Edit {
        // Reads the path count, that many steps, then lhs and rhs, in the order they were written.
        return ConditionalConfig.Edit(
            List(parcel.readInt()) { parcel.readValue(ConditionalConfig.Edit::class.java.classLoader) as JsonPrimitive },
            parcel.readValue(ConditionalConfig.Edit::class.java.classLoader) as JsonElement?,
            parcel.readValue(ConditionalConfig.Edit::class.java.classLoader) as JsonElement?
        )
    }

    override fun newArray(size: Int): Array<ConditionalConfig.Edit?> {
        return arrayOfNulls(size)
    }
}
