/*
 * Holds a list of argument values, compared element by element in order, so the same values in a
 * different order are not equal.
 */
package metadata

class ArrayValue(
    val elements: ArrayList<AdvertisingIdContinuation>
) : AdvertisingIdContinuation() {
    override fun equals(other: Any?): Boolean =
        this === other || other is ArrayValue &&
                elements == other.elements

    override fun hashCode(): Int = elements.hashCode()

    override fun toString(): String = "ArrayValue($elements)"
}
