/*
 * Models rules as a sealed family of conditions. Each condition holds a field name and a
 * comparison value and decides through matches whether a supplied field value satisfies it. When
 * decoded from JSON, the comparer key picks the subclass through the polymorphic setup in
 * registerConditions, and unknown comparers fall back to Ignore, which always matches. Every
 * subclass is also Parcelable, writing field then value so its CREATOR can rebuild it. String
 * rules compare case-sensitively, numeric rules go through comparisonAsFloat, version rules go
 * through comparisonAsVersion, and date rules compare the current clock with the date in value.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcel
import android.os.Parcelable
import ads.internal.ISO_DATE_FORMAT
import java.text.ParseException
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic
import app.util2.parseVersion

/**
 * The comparer key in JSON carries each subclass's SerialName, so
 * {"comparer":"lt","field":"x","value":"10"} decodes to LessThan.
 */
@JsonClassDiscriminator("comparer")
@Serializable
sealed class Condition : Parcelable {

    /**
     * Kept and parcelled, but matches never reads it; matches receives only the already resolved
     * fieldValue.
     */
    abstract val field: String
    /**
     * Nullable in every subclass, and each matches handles a null value itself: mostly by
     * returning false, but Equals and NotEquals treat null as an ordinary comparable value.
     */
    abstract val value: String?

    abstract fun matches(fieldValue: Any?): Boolean

    @Serializable
    @SerialName("eq")
    data class Equals(override val field: String, override val value: String?) : Condition() {
        /**
         * Zero because the parcel holds only two strings and no file descriptors; the same holds
         * for every subclass.
         */
        override fun describeContents(): Int = 0

        /**
         * Case-sensitive string equality: a null field equals a null value, "Abc" does not equal
         * "abc", and a non-string field such as the number 5 never matches, even when value is
         * "5".
         */
        override fun matches(fieldValue: Any?): Boolean = when (fieldValue) {
            null, is String -> fieldValue.equals(value, ignoreCase = false)
            else -> false
        }

        /**
         * Writes field then value; the creator in the companion must read them back in this same
         * order, and every subclass uses this two-string layout.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Equals> = EqualsConditionCreator()
        }
    }

    @Serializable
    @SerialName("!eq")
    data class NotEquals(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        override fun matches(fieldValue: Any?): Boolean = when (fieldValue) {
            // Negation of Equals for null and strings only; a non-string field such as a number
            // returns false here too, so this is not the complement of Equals for such values.
            null, is String -> !fieldValue.equals(value, ignoreCase = false)
            else -> false
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotEquals> = NotEqualsConditionCreator()
        }
    }

    @Serializable
    @SerialName("in")
    data class Contains(override val field: String, override val value: String?) : Condition() {

        override fun describeContents(): Int = 0

        override fun matches(fieldValue: Any?): Boolean {
            // List membership by element equality: ["a","b"] contains "a", but a list of numbers
            // [1, 2] does not contain the string "1".
            fun arrayMatches(): Boolean? = (fieldValue as? List<Any?>)?.contains(value)
            // Case-sensitive substring test: "banner" contains "ann" but not "ANN"; null when
            // value is null or the field is not a string.
            fun stringMatches(): Boolean? = value?.let { (fieldValue as? String)?.contains(it, ignoreCase = false) }
            // A null field takes the list branch and fails because the safe cast yields null; a
            // field that is neither list nor string, such as a number, takes the string branch and
            // fails the same way, and a null value never matches.
            return when (fieldValue) {
                // do not normalize the value parameter, but do not include field
                // values that are null since those fail to match
                null, is List<*> -> value != null && arrayMatches() == true
                // never normalize the value parameter, but do not include field
                // values that are null since those fail to match
                else -> value != null && stringMatches() == true
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Contains> = ContainsConditionCreator()
        }
    }

    @Serializable
    @SerialName("!in")
    data class DoesNotContain(override val field: String, override val value: String?) : Condition() {

        override fun describeContents(): Int = 0

        override fun matches(fieldValue: Any?): Boolean {
            fun arrayContains(): Boolean? = (fieldValue as? List<Any?>)?.contains(value)
            fun stringContains(): Boolean? = value?.let { (fieldValue as? String)?.contains(it, ignoreCase = false) }
            // Only an explicit false from the helpers counts, so a null field, a null value, or a
            // field that is neither list nor string fails here just as in Contains; ["a"] with
            // value "b" matches, and so does "banner" with value "x".
            return when (fieldValue) {
                // do not normalize the value parameter
                null, is List<*> -> value != null && arrayContains() == false
                // never normalize the value parameter
                else -> value != null && stringContains() == false
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DoesNotContain> = DoesNotContainConditionCreator()
        }
    }

    @Serializable
    @SerialName("lt")
    data class LessThan(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * comparisonAsFloat gives null when either side is not numeric, which becomes false; an
         * Int field 3 against value "10" compares 3.0 with 10.0, giving a negative result and a
         * match.
         */
        override fun matches(fieldValue: Any?): Boolean = comparisonAsFloat(fieldValue, value)?.let { it < 0 } ?: false

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LessThan> = LessThanConditionCreator()
        }
    }

    @Serializable
    @SerialName("lte")
    data class LessThanOrEqual(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * Same numeric path as LessThan, so "2" and "2.0" both parse to 2.0, compare equal, and
         * match.
         */
        override fun matches(fieldValue: Any?): Boolean = comparisonAsFloat(fieldValue, value)?.let { it <= 0 } ?: false

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LessThanOrEqual> = LessThanOrEqualConditionCreator()
        }
    }

    @Serializable
    @SerialName("gt")
    data class GreaterThan(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * A field such as "abc" or null gives no comparison and returns false rather than
         * throwing.
         */
        override fun matches(fieldValue: Any?): Boolean = comparisonAsFloat(fieldValue, value)?.let { it > 0 } ?: false

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GreaterThan> = GreaterThanConditionCreator()
        }
    }

    @Serializable
    @SerialName("gte")
    data class GreaterThanOrEqual(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * A field 10 against value "10" compares equal and matches here, while GreaterThan would
         * not.
         */
        override fun matches(fieldValue: Any?): Boolean = comparisonAsFloat(fieldValue, value)?.let { it >= 0 } ?: false

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GreaterThanOrEqual> = GreaterThanOrEqualConditionCreator()
        }
    }

    @Serializable
    @SerialName("regEx")
    data class RegularExpression(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * Regex.matches needs the whole input to match, so pattern "ab" fails on "abc" while
         * "ab.*" succeeds; the pattern is compiled on every call.
         */
        override fun matches(fieldValue: Any?): Boolean = try {
            when (fieldValue) {
                // A null value skips the cast and gives false via the elvis; a null field with a
                // non-null value makes the cast throw, and an invalid pattern makes Regex throw,
                // and both land in the catch and give false.
                null, is String -> value?.let { Regex(it).matches(fieldValue as String) } ?: false
                else -> false
            }
        } catch (e: Exception) {
            false
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RegularExpression> = RegularExpressionConditionCreator()
        }
    }

    @Serializable
    @SerialName("sw")
    data class StartsWith(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * Case-sensitive prefix test; a null field gives null from the safe call and therefore
         * false, as does a null value.
         */
        override fun matches(fieldValue: Any?): Boolean = when (fieldValue) {
            // never normalize the value parameter
            null, is String -> value?.let { fieldValue?.startsWith(it, ignoreCase = false) } ?: false
            else -> false
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StartsWith> = StartsWithConditionCreator()
        }
    }

    @Serializable
    @SerialName("ew")
    data class EndsWith(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * Suffix counterpart of StartsWith with the same null handling: "banner.png" ends with
         * ".png" but not with ".PNG".
         */
        override fun matches(fieldValue: Any?): Boolean = when (fieldValue) {
            // never normalize the value parameter
            null, is String -> value?.let { fieldValue?.endsWith(it, ignoreCase = false) } ?: false
            else -> false
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EndsWith> = EndsWithConditionCreator()
        }
    }

    @Serializable
    @SerialName("!sw")
    data class NotStartsWith(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * Unlike StartsWith, a null field with a non-null value matches here, because the safe
         * call gives null and null != true holds; a null value or a non-string field still returns
         * false, and startsWith keeps its default case-sensitive comparison.
         */
        override fun matches(fieldValue: Any?): Boolean = when (fieldValue) {
            // never normalize the value parameter
            null, is String -> value?.let { fieldValue?.startsWith(it) != true } ?: false
            else -> false
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotStartsWith> = NotStartsWithConditionCreator()
        }
    }

    @Serializable
    @SerialName("!ew")
    data class NotEndsWith(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * Same rules as NotStartsWith applied to the suffix, so a null field matches whenever
         * value is non-null.
         */
        override fun matches(fieldValue: Any?): Boolean = when (fieldValue) {
            // never normalize the value parameter
            null, is String -> value?.let { fieldValue?.endsWith(it) != true } ?: false
            else -> false
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NotEndsWith> = NotEndsWithConditionCreator()
        }
    }

    @Serializable
    @SerialName("bf")
    data class Before(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * The field value only gates the branch: null or a string continues, anything else returns
         * false, and its contents are never compared. The rule holds while the current clock is
         * strictly before the date parsed from value.
         */
        override fun matches(fieldValue: Any?): Boolean = when (fieldValue) {
            null, is String -> {
                val date = try {
                    // Only ParseException is caught, so a value that ISO_DATE_FORMAT cannot parse
                    // becomes null, and the rule then returns false, as it does for a null value.
                    value?.let { ISO_DATE_FORMAT.parse(it) }
                } catch (e: ParseException) {
                    null
                }
                // Date() is taken at call time, so the same condition turns from true to false
                // once the stored date has passed.
                date?.let { Date().before(it) } ?: false
            }
            else -> false
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Before> = BeforeConditionCreator()
        }
    }

    @Serializable
    @SerialName("af")
    data class After(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        override fun matches(fieldValue: Any?): Boolean = when (fieldValue) {
            null, is String -> {
                val date = try {
                    value?.let { ISO_DATE_FORMAT.parse(it) }
                } catch (e: ParseException) {
                    null
                }
                // Mirror of Before: matches once the current clock is strictly after the parsed
                // date, again ignoring the contents of the field value.
                date?.let { Date().after(it) } ?: false
            }
            else -> false
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<After> = AfterConditionCreator()
        }
    }

    @Serializable
    @SerialName("ltv")
    data class VersionLessThan(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * as? String? turns a non-string field into null, and a null field stays null, so both
         * give false; otherwise the inner it is the comparison result, and a negative one means
         * the field version sorts below value.
         */
        override fun matches(fieldValue: Any?): Boolean =
            (fieldValue as? String?)?.let { comparisonAsVersion(it, value)?.let { it < 0 } } ?: false

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VersionLessThan> = VersionLessThanConditionCreator()
        }
    }

    @Serializable
    @SerialName("ltev")
    data class VersionLessThanOrEqual(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * A null from comparisonAsVersion, meaning either side did not parse, falls through the
         * elvis to false.
         */
        override fun matches(fieldValue: Any?): Boolean =
            (fieldValue as? String?)?.let { comparisonAsVersion(it, value)?.let { it <= 0 } } ?: false

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VersionLessThanOrEqual> = VersionLessThanOrEqualConditionCreator()
        }
    }

    @Serializable
    @SerialName("gtv")
    data class VersionGreaterThan(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * Matches only when both sides parse as versions and the field version sorts after value.
         */
        override fun matches(fieldValue: Any?): Boolean =
            (fieldValue as? String?)?.let { comparisonAsVersion(it, value)?.let { it > 0 } } ?: false

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VersionGreaterThan> = VersionGreaterThanConditionCreator()
        }
    }

    @Serializable
    @SerialName("gtev")
    data class VersionGreaterThanOrEqual(override val field: String, override val value: String?) : Condition() {
        override fun describeContents(): Int = 0

        /**
         * Equal versions match here and in VersionLessThanOrEqual, but in neither strict variant.
         */
        override fun matches(fieldValue: Any?): Boolean =
            (fieldValue as? String?)?.let { comparisonAsVersion(it, value)?.let { it >= 0 } } ?: false

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VersionGreaterThanOrEqual> = VersionGreaterThanOrEqualConditionCreator()
        }
    }

    /**
     * Has no SerialName; it is the fallback for unlisted comparers, and value defaults to null so
     * input without a value still decodes.
     */
    @Serializable
    data class Ignore(override val field: String, override val value: String? = null) : Condition() {
        override fun describeContents(): Int = 0
        /**
         * Always true, so an unrecognised rule never excludes anything.
         */
        override fun matches(fieldValue: Any?): Boolean = true

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(field)
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Ignore> = IgnoreConditionCreator()
        }
    }


    companion object {
        /**
         * Extension on the serializers module builder, to be applied inside the module used to
         * decode Condition through its base type; each subclass is registered under its
         * SerialName, which is read from the comparer key.
         */
        fun SerializersModuleBuilder.registerConditions() {
            polymorphic(Condition::class) {
                subclass(Equals::class, Equals.serializer())
                subclass(NotEquals::class, NotEquals.serializer())
                subclass(Contains::class, Contains.serializer())
                subclass(DoesNotContain::class, DoesNotContain.serializer())
                subclass(LessThan::class, LessThan.serializer())
                subclass(LessThanOrEqual::class, LessThanOrEqual.serializer())
                subclass(GreaterThan::class, GreaterThan.serializer())
                subclass(GreaterThanOrEqual::class, GreaterThanOrEqual.serializer())
                subclass(RegularExpression::class, RegularExpression.serializer())
                subclass(StartsWith::class, StartsWith.serializer())
                subclass(EndsWith::class, EndsWith.serializer())
                subclass(NotStartsWith::class, NotStartsWith.serializer())
                subclass(NotEndsWith::class, NotEndsWith.serializer())
                subclass(Before::class, Before.serializer())
                subclass(After::class, After.serializer())
                subclass(VersionLessThan::class, VersionLessThan.serializer())
                subclass(VersionLessThanOrEqual::class, VersionLessThanOrEqual.serializer())
                subclass(VersionGreaterThan::class, VersionGreaterThan.serializer())
                subclass(VersionGreaterThanOrEqual::class, VersionGreaterThanOrEqual.serializer())
                // Any comparer not listed above decodes as Ignore rather than being rejected.
                defaultDeserializer { Ignore.serializer() }
            }
        }

        /**
         * Registers the four ConditionalConfig subclasses in the same way, but without a default
         * deserializer, so only these four are accepted for that base type.
         */
        fun SerializersModuleBuilder.registerConditionalConfigs() {
            polymorphic(ConditionalConfig::class) {
                subclass(ConditionalConfig.ArrayChange::class, ConditionalConfig.ArrayChange.serializer())
                subclass(ConditionalConfig.Deletion::class, ConditionalConfig.Deletion.serializer())
                subclass(ConditionalConfig.New::class, ConditionalConfig.New.serializer())
                subclass(ConditionalConfig.Edit::class, ConditionalConfig.Edit.serializer())
            }
        }
    }

    /**
     * Compares both values as floats; null when either of them is not a number.
     */
    fun comparisonAsFloat(left: Any?, right: Any?): Int? {
        // toString lets numbers and numeric strings share one path: Int 3, Double 3.0 and the
        // string "3" all become 3.0f, while "abc" becomes null.
        val leftNumber = left?.toString()?.toFloatOrNull()
        val rightNumber = right?.toString()?.toFloatOrNull()
        return if (leftNumber != null && rightNumber != null) {
            // Callers check only the sign; for example 2.5 against 10 gives a negative result.
            leftNumber.compareTo(rightNumber)
        } else null
    }

    /**
     * Compares both values as parsed versions; null when either of them is missing.
     */
    fun comparisonAsVersion(left: String?, right: String?): Int? {
        // The elvis returns early when either input is null or parseVersion gives null for it, so
        // an unparsable version never matches any version rule.
        val leftVersion = left?.parseVersion() ?: return null
        val rightVersion = right?.parseVersion() ?: return null
        // Callers check only the sign of this result.
        return leftVersion.compareTo(rightVersion)
    }
}
