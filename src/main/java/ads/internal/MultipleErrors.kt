/*
 * Groups failures under string keys; toString prints one "key: list" block per entry, with blank
 * lines between blocks.
 */
package ads.internal

/**
 * Multiple errors have occurred.
 */
data class MultipleErrors(val errors: Map<String, List<AdFailure>>) : AdFailure() {
    override fun toString() = errors.entries.joinToString(separator = "\n\n") { e ->
        "${e.key}: ${e.value}"
    }
}
