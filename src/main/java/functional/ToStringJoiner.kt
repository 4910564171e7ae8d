package functional

/**
 * An empty accumulator marks the first element, so there is no leading separator: "a" then "b"
 * gives "a, b".
 */
internal object ToStringJoiner {
    // Joins elements into a comma-separated list.
    internal val JOIN_STRINGS = { acc: String, elem: Companion -> if (acc.isEmpty()) elem.toString() else "$acc, $elem" }
}
