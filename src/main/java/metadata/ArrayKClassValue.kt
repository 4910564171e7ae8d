/*
 * Describes a class literal of an array type nested dimensions deep. For example, dimensions 2
 * with className kotlin/String renders as
 * ArrayKClassValue(kotlin/Array<kotlin/Array<kotlin/String>>).
 */
package metadata

class ArrayKClassValue(
    val className: String,
    val dimensions: Int
) : AdvertisingIdContinuation() {

    val description: String

    init {
        // Zero or negative dimensions throw, so every instance has at least one array level, and
        // its text is built once here.
        if (dimensions <= 0) {
            throw IllegalArgumentException("ArrayKClassValue must have at least one dimension. For regular X::class argument, use KClassValue.")
        }
        description = buildString {
            append("ArrayKClassValue(")
            repeat(dimensions) { append("kotlin/Array<") }
            append(className)
            repeat(dimensions) { append(">") }
            append(")")
        }
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ArrayKClassValue -> false
        className != other.className -> false
        dimensions != other.dimensions -> false
        else -> true
    }

    override fun hashCode(): Int = className.hashCode() * 31 + dimensions.hashCode()

    override fun toString(): String = description
}
