/*
 * Decides whether a named field's value satisfies a stored string rule, with one data class per
 * kind of comparison. kotlinx.serialization picks the class from the "comparer" key of a JSON
 * object, and the Parcelable code writes field then value so each CREATOR reads them back in that
 * order. Callers pass the field's current value to matches; every rule except Contains and
 * DoesNotContain accepts only null or a String and returns false for other types. Number and
 * version rules go through compareFloats and compareVersions, whose null result counts as false,
 * while After and Before compare the device clock with the stored date.
 */
package be.pellatix.advertising.banner.model

import dates.DateParser
import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import versions.VersionParser

/**
 * A condition on the value of a field, with each kind of comparison nested directly as a sub class.
 */
@Serializable
@JsonClassDiscriminator("comparer")
sealed class Condition: Parcelable {

    /**
     * The field involved in this condition
     */
    abstract val field: String

    /**
     * Check if the condition is met when provided with the value of the field.
     * The value is parsed to the expected type depending on the condition.
     *
     * @param fieldValue the value of the field
     * @return true whenever the condition is met, false in other cases
     */
    abstract fun matches(fieldValue: Any?): Boolean

    /**
     * Compares two values as floats.
     * @param left the first value
     * @param right the second value
     * @return the result of the comparison, or null when either value is missing or not a float
     */
    fun compareFloats(left: String?, right: String?): Int? {
        // Parses both strings with toFloatOrNull, so the order is numeric and not textual: "10"
        // against "9.5" gives 1, although "10" sorts before "9.5" as text. Float.compareTo follows
        // Float.compare, so "NaN" parses and counts as greater than every other number.
        left?.toFloatOrNull()?.let { leftFloat ->
            right?.toFloatOrNull()?.let {
                // This return leaves compareFloats itself from inside the inline let blocks, so
                // the null below is reached only when a step fails.
                return leftFloat.compareTo(it)
            }
        }
        // Reached when either side is null or not a number, e.g. "abc"; every caller reads this
        // null as not matched.
        return null
    }

    /**
     * Compares versions.
     * @param left the first version
     * @param right the second version
     * @return the result of the comparison, or null when either version is missing or can't be parsed
     */
    fun compareVersions(left: String?, right: String?): Int? {
        // Left is parsed first, and right is only looked at once left has parsed; the order
        // between the two parsed results is whatever compareTo of VersionParser's result type
        // defines.
        left?.let { leftValue ->
            VersionParser.parse(leftValue)?.let { version ->
                right?.let {
                    VersionParser.parse(it)?.let { other ->
                        return version.compareTo(other)
                    }
                }
            }
        }
        // Null when either string is null or VersionParser.parse returns null for it.
        return null
    }

    /**
     * Matches on exact string equality. In JSON it is an object whose "comparer" key is "eq", next
     * to "field" and "value"; the other subclasses differ only in that tag and in matches.
     */
    @Serializable
    @SerialName("eq")
    data class Equals(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Equals> = object : Parcelable.Creator<Equals> {
                // Reads field then value, the same order writeToParcel writes them; the !! throws
                // if the parcel holds null where field should be, because field is non-null.
                override fun createFromParcel(parcel: Parcel) = Equals(
                    parcel.readString()!!, parcel.readString()
                )

                // Lets the platform allocate typed arrays of this class, with every slot null
                // until filled.
                override fun newArray(size: Int) = arrayOfNulls<Equals>(size)
            }
        }

        override fun matches(fieldValue: Any?): Boolean {
            // A null field value matches only a null value; any non-string, e.g. the Int 5 against
            // "5", fails the type check and gives false.
            return (fieldValue == null || fieldValue is String) && fieldValue == value
        }
        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents() = 0
        /**
         * Every subclass writes exactly these two strings in this order, and its CREATOR must read
         * them back the same way.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("!eq")
    data class NotEquals(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotEquals> = object : Parcelable.Creator<NotEquals> {
                override fun createFromParcel(parcel: Parcel) = NotEquals(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<NotEquals>(size)
            }
        }

        override fun matches(fieldValue: Any?): Boolean {
            // Not the plain negation of Equals: a non-string field value such as a list makes both
            // Equals and NotEquals false. A null field against "x" gives true, and null against
            // null gives false.
            return (fieldValue == null || fieldValue is String) && fieldValue != value
        }
        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("in")
    data class Contains(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Contains> = object : Parcelable.Creator<Contains> {
                override fun createFromParcel(parcel: Parcel) = Contains(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<Contains>(size)
            }
        }

        /**
         * For a String field this is a substring test, so "summer sale" contains "sale"; for a
         * List it is element equality, so only an element equal to the string counts and listOf(1)
         * never contains "1". A null value, a null field or any other type falls through to null,
         * which the elvis turns into false.
         */
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                is String -> value?.let { fieldValue.contains(it) }
                is List<*> -> value?.let { fieldValue.contains(it) }
                else -> null
            } ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("!in")
    data class DoesNotContain(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DoesNotContain> = object : Parcelable.Creator<DoesNotContain> {
                override fun createFromParcel(parcel: Parcel) = DoesNotContain(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<DoesNotContain>(size)
            }
        }

        /**
         * A null field value enters the list branch, but the inner fieldValue?.let yields null, so
         * a missing field gives false. For a String, "abc" against "x" gives true; for a List,
         * true when no element equals value. A null value or any other type also ends as false.
         */
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                is String -> value?.let { !fieldValue.contains(it) }
                is List<*>, null -> value?.let { fieldValue?.let { list -> !(list as List<*>).contains(it) } }
                else -> null
            } ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("sw")
    data class StartsWith(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartsWith> = object : Parcelable.Creator<StartsWith> {
                override fun createFromParcel(parcel: Parcel) = StartsWith(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<StartsWith>(size)
            }
        }

        /**
         * The elvis return leaves matches with false when value is null. A null field makes the
         * safe call yield null, which the trailing elvis turns into false. An empty value matches
         * any string field, since every string starts with "". Example: "beta-2" with value "beta"
         * gives true.
         */
        override fun matches(fieldValue: Any?): Boolean = (fieldValue == null || fieldValue is String)
            && (fieldValue as String?)?.startsWith(value ?: return false) ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("!sw")
    data class NotStartsWith(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotStartsWith> = object : Parcelable.Creator<NotStartsWith> {
                override fun createFromParcel(parcel: Parcel) = NotStartsWith(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<NotStartsWith>(size)
            }
        }

        /**
         * A null field matches as long as value is set, because the safe call gives null and null
         * != true holds. A null value always gives false, and "beta-2" against "beta" gives false.
         */
        override fun matches(fieldValue: Any?): Boolean = (fieldValue == null || fieldValue is String)
            && value != null && (fieldValue as String?)?.startsWith(value) != true

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("ew")
    data class EndsWith(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EndsWith> = object : Parcelable.Creator<EndsWith> {
                override fun createFromParcel(parcel: Parcel) = EndsWith(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<EndsWith>(size)
            }
        }

        /**
         * Same null and type rules as StartsWith, checked against the end: "report.pdf" with value
         * ".pdf" gives true, and an empty value matches any string.
         */
        override fun matches(fieldValue: Any?): Boolean = (fieldValue == null || fieldValue is String)
            && (fieldValue as String?)?.endsWith(value ?: return false) ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("!ew")
    data class NotEndsWith(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotEndsWith> = object : Parcelable.Creator<NotEndsWith> {
                override fun createFromParcel(parcel: Parcel) = NotEndsWith(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<NotEndsWith>(size)
            }
        }

        /**
         * Same rules as NotStartsWith applied to the end of the string: a null field gives true
         * when value is set, and a null value gives false.
         */
        override fun matches(fieldValue: Any?): Boolean = (fieldValue == null || fieldValue is String)
            && value != null && (fieldValue as String?)?.endsWith(value) != true

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("af")
    data class After(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<After> = object : Parcelable.Creator<After> {
                override fun createFromParcel(parcel: Parcel) = After(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<After>(size)
            }
        }

        /**
         * The field value only has to be null or a String and is otherwise unused; the result is
         * true when the current time, taken fresh on each call, is strictly after the date
         * DateParser.parse reads from value. A null or unparseable value gives false, and the same
         * instance can switch from false to true as time passes.
         */
        override fun matches(fieldValue: Any?): Boolean = (fieldValue == null || fieldValue is String) && value?.let { dateStr ->
            DateParser.parse(dateStr)?.let { Date().after(it) }
        } == true

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("bf")
    data class Before(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Before> = object : Parcelable.Creator<Before> {
                override fun createFromParcel(parcel: Parcel) = Before(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<Before>(size)
            }
        }

        /**
         * Mirror of After: true while the current time is strictly before the parsed date, false
         * once it is reached or when value is null or unparseable; the field value is again only
         * type-checked.
         */
        override fun matches(fieldValue: Any?): Boolean = (fieldValue == null || fieldValue is String) && value?.let { dateStr ->
            DateParser.parse(dateStr)?.let { Date().before(it) }
        } == true

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("gt")
    data class GreaterThan(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GreaterThan> = object : Parcelable.Creator<GreaterThan> {
                override fun createFromParcel(parcel: Parcel) = GreaterThan(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<GreaterThan>(size)
            }
        }

        /**
         * The cast cannot fail because the left operand of && already ruled out other types.
         * Matches when the field is numerically greater: "10" against "9.5" gives true, while
         * "abc" or a null field makes compareFloats return null and the result false.
         */
        override fun matches(fieldValue: Any?) = (fieldValue == null || fieldValue is String) && compareFloats(fieldValue as String?, value)?.let { it > 0 } ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("gte")
    data class GreaterThanOrEqual(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GreaterThanOrEqual> = object : Parcelable.Creator<GreaterThanOrEqual> {
                override fun createFromParcel(parcel: Parcel) = GreaterThanOrEqual(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<GreaterThanOrEqual>(size)
            }
        }

        /**
         * Equal numbers with different text, such as "3" and "3.0", compare as 0 and so match here
         * but not in GreaterThan.
         */
        override fun matches(fieldValue: Any?) = (fieldValue == null || fieldValue is String) && compareFloats(fieldValue as String?, value)?.let { it >= 0 } ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("lt")
    data class LessThan(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LessThan> = object : Parcelable.Creator<LessThan> {
                override fun createFromParcel(parcel: Parcel) = LessThan(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<LessThan>(size)
            }
        }

        /**
         * Same parsing as GreaterThan with the opposite sign: "2" against "10" gives true.
         */
        override fun matches(fieldValue: Any?) = (fieldValue == null || fieldValue is String) && compareFloats(fieldValue as String?, value)?.let { it < 0 } ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("lte")
    data class LessThanOrEqual(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LessThanOrEqual> = object : Parcelable.Creator<LessThanOrEqual> {
                override fun createFromParcel(parcel: Parcel) = LessThanOrEqual(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<LessThanOrEqual>(size)
            }
        }

        /**
         * Like LessThan but also true at 0, e.g. "5" against "5.0".
         */
        override fun matches(fieldValue: Any?) = (fieldValue == null || fieldValue is String) && compareFloats(fieldValue as String?, value)?.let { it <= 0 } ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("regEx")
    data class RegularExpression(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RegularExpression> = object : Parcelable.Creator<RegularExpression> {
                override fun createFromParcel(parcel: Parcel) = RegularExpression(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<RegularExpression>(size)
            }
        }

        /**
         * The pattern is compiled again on every call, and containsMatchIn accepts a match
         * anywhere in the text, so "sale" matches "big sale now"; anchors such as ^ and $ are
         * needed for a whole-string match. A null value returns false from matches, and a null
         * field ends the let with false.
         */
        override fun matches(fieldValue: Any?) = (fieldValue == null || fieldValue is String) && try {
                Regex(value ?: return false).let { regex ->
                    regex.containsMatchIn(fieldValue as String? ?: return@let false)
                }
            } catch (exception: Exception) {
                // Any exception from Regex, such as one for an unclosed group like "([", becomes
                // false instead of reaching the caller.
                false
            }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("ltv")
    data class VersionLessThan(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VersionLessThan> = object : Parcelable.Creator<VersionLessThan> {
                override fun createFromParcel(parcel: Parcel) = VersionLessThan(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<VersionLessThan>(size)
            }
        }

        /**
         * Delegates to compareVersions, so both strings must parse with VersionParser; if either
         * does not, the result is false.
         */
        override fun matches(fieldValue: Any?) = (fieldValue == null || fieldValue is String) && compareVersions(fieldValue as String?, value)?.let { it < 0 } ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("ltev")
    data class VersionLessThanOrEqual(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VersionLessThanOrEqual> = object : Parcelable.Creator<VersionLessThanOrEqual> {
                override fun createFromParcel(parcel: Parcel) = VersionLessThanOrEqual(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<VersionLessThanOrEqual>(size)
            }
        }

        /**
         * Also true when both versions compare as equal under the parsed type's compareTo.
         */
        override fun matches(fieldValue: Any?) = (fieldValue == null || fieldValue is String) && compareVersions(fieldValue as String?, value)?.let { it <= 0 } ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("gtv")
    data class VersionGreaterThan(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VersionGreaterThan> = object : Parcelable.Creator<VersionGreaterThan> {
                override fun createFromParcel(parcel: Parcel) = VersionGreaterThan(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<VersionGreaterThan>(size)
            }
        }

        /**
         * True only when the field's version orders strictly after value; unparseable input on
         * either side gives false.
         */
        override fun matches(fieldValue: Any?) = (fieldValue == null || fieldValue is String) && compareVersions(fieldValue as String?, value)?.let { it > 0 } ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }

    @Serializable
    @SerialName("gtev")
    data class VersionGreaterThanOrEqual(override val field: String, val value: String?) : Condition() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VersionGreaterThanOrEqual> = object : Parcelable.Creator<VersionGreaterThanOrEqual> {
                override fun createFromParcel(parcel: Parcel) = VersionGreaterThanOrEqual(
                    parcel.readString()!!, parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<VersionGreaterThanOrEqual>(size)
            }
        }

        /**
         * Like VersionGreaterThan but also true when both versions compare as equal.
         */
        override fun matches(fieldValue: Any?) = (fieldValue == null || fieldValue is String) && compareVersions(fieldValue as String?, value)?.let { it >= 0 } ?: false

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(field)
            parcel.writeString(value)
        }
    }
}
