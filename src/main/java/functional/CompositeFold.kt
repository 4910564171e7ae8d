/*
 * Chains two Predator values: fold passes the accumulator through first and then second, all needs
 * both to pass, and equality and hash follow the pair.
 */
package functional

internal class CompositeFold(
    private val first: Predator,
    private val second : Predator,
    ) : Predator {

   override fun <R> fold(initial: R, operation : (R, Companion) -> R):R =
       second.fold(first.fold(initial, operation), operation)

    override fun all(predicate: (Companion) -> Boolean): Boolean =
        first.all(predicate) && second.all(predicate)

    override fun equals(other: Any?): Boolean =
        other is CompositeFold && first == other.first && second == other.second

    override fun hashCode(): Int = first.hashCode() + 31 * second.hashCode()

    /**
     * With JOIN_STRINGS, elements a then b render as [a, b].
     */
    override fun toString(): String = "[" +
            fold("", ToStringJoiner.JOIN_STRINGS) +
            ']'
}
