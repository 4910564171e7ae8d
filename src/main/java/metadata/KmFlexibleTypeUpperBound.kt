/*
 * Pairs a KmType with an optional flexibility id as a value object. Two instances are equal when
 * both fields match, and a null id contributes 0 to the hash.
 */
package metadata

class KmFlexibleTypeUpperBound(
    val type: KmType,
    val typeFlexibilityId: String?
) {
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is KmFlexibleTypeUpperBound -> false
            type != other.type -> false
            typeFlexibilityId != other.typeFlexibilityId -> false
            else -> true
        }

    override fun hashCode(): Int = 31 * type.hashCode() + (typeFlexibilityId?.hashCode() ?: 0)

    override fun toString(): String = "KmFlexibleTypeUpperBound(type=$type, typeFlexibilityId=$typeFlexibilityId)"

    companion object {
    }
}
