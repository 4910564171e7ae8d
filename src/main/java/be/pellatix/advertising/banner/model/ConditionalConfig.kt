package be.pellatix.advertising.banner.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * Serialized forms carry a "kind" field whose value, the SerialName of a subclass (N, D, E or A),
 * selects which subclass is decoded; every subclass also implements Parcelable by hand.
 */
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator("kind")
@Serializable
sealed class ConditionalConfig: Parcelable {
    /**
     * Each subclass defaults path to an empty list and includes it in equals, hashCode and
     * toString.
     */
    abstract val path: List<JsonPrimitive>

    @Serializable
    @SerialName("N")
    class New(override val path: List<JsonPrimitive> = emptyList(), val rhs: JsonElement? = null): ConditionalConfig(),
        Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        // Nothing is written, so CREATOR rebuilds New with an empty path and null rhs, whatever
        // the parcelled instance held.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is New) return false

            if (path != other.path) return false
            if (rhs != other.rhs) return false

            return true
        }

        override fun hashCode(): Int {
            var result = path.hashCode()
            // A null rhs adds 0, so New() hashes to 31: the empty list hashes to 1, then 31 times
            // 1 plus 0.
            result = 31 * result + (rhs?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "New(path=$path, rhs=$rhs)"
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
             * machinery looks it up.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<New> = object : Parcelable.Creator<New> {
                override fun createFromParcel(parcel: Parcel): New {
                    return New()
                }

                override fun newArray(size: Int): Array<New?> {
                    // Returns a null-filled array of the requested size for the framework to
                    // populate.
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    @SerialName("D")
    class Deletion(override val path: List<JsonPrimitive> = emptyList(), val lhs: JsonElement? = null): ConditionalConfig(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Like New, this writes nothing, so a restored Deletion has an empty path and null lhs.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Deletion) return false

            if (path != other.path) return false
            if (lhs != other.lhs) return false

            return true
        }

        override fun hashCode(): Int {
            var result = path.hashCode()
            result = 31 * result + (lhs?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Deletion(path=$path, lhs=$lhs)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Deletion> = object : Parcelable.Creator<Deletion> {
                override fun createFromParcel(parcel: Parcel): Deletion {
                    return Deletion()
                }

                override fun newArray(size: Int): Array<Deletion?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    @SerialName("E")
    class Edit(override val path: List<JsonPrimitive> = emptyList(), val lhs: JsonElement? = null, val rhs: JsonElement? = null): ConditionalConfig(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes nothing, so path, lhs and rhs all come back as defaults after a parcel round
         * trip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Edit) return false

            if (path != other.path) return false
            if (lhs != other.lhs) return false
            if (rhs != other.rhs) return false

            return true
        }

        override fun hashCode(): Int {
            var result = path.hashCode()
            result = 31 * result + (lhs?.hashCode() ?: 0)
            result = 31 * result + (rhs?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Edit(path=$path, lhs=$lhs, rhs=$rhs)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = object : Parcelable.Creator<Edit> {
                override fun createFromParcel(parcel: Parcel): Edit {
                    return Edit()
                }

                override fun newArray(size: Int): Array<Edit?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    @SerialName("A")
    class ArrayChange(override val path: List<JsonPrimitive> = emptyList(), val item: ConditionalConfig?, val index: Float?): ConditionalConfig(), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        // Only item and index are parcelled; path falls back to its default on restore
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable records item's class name ahead of its data so readParcelable can
            // find the matching CREATOR; a null item is stored as a null marker.
            parcel.writeParcelable(item, flags)
            // The int flag lets null be told apart from a value: null writes only 0, while 2.5f
            // writes 1 and then 2.5.
            if (index == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(index)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ArrayChange) return false

            if (path != other.path) return false
            if (item != other.item) return false
            if (index != other.index) return false

            return true
        }

        override fun hashCode(): Int {
            var result = path.hashCode()
            // Kotlin's hashCode on a nullable value gives 0 for null, so ArrayChange(item = null,
            // index = null) hashes to 31 * (31 * 1 + 0) + 0 = 961.
            result = 31 * result + item.hashCode()
            result = 31 * result + index.hashCode()
            return result
        }

        override fun toString(): String {
            return "ArrayChange(path=$path, item=$item, index=$index)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ArrayChange> = object : Parcelable.Creator<ArrayChange> {
                override fun createFromParcel(parcel: Parcel): ArrayChange {
                    // Reads mirror writeToParcel: item, then the flag, then the float only when
                    // the flag is nonzero; Kotlin evaluates arguments in the order written, so
                    // swapping item and index here would misalign the parcel.
                    return ArrayChange(item = parcel.readParcelable<ConditionalConfig>(ArrayChange::class.java.classLoader), index = if (parcel.readInt() == 0) null else parcel.readFloat())
                }

                override fun newArray(size: Int): Array<ArrayChange?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
