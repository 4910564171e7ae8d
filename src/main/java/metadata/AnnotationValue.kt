/*
 * Wraps an AnnotationInfo as an argument value so annotations can nest inside arguments, with
 * equality and hash taken from the wrapped annotation.
 */
package metadata

class AnnotationValue(
    val annotation: AnnotationInfo
) : AdvertisingIdContinuation() {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is AnnotationValue -> false
        annotation != other.annotation -> false
        else -> true
    }

    override fun hashCode(): Int = annotation.hashCode()

    override fun toString(): String = "AnnotationValue($annotation)"
}
