package app.compose2

import java.util.TreeMap

class MergedMap : OfferDetailsRequest {
    // Children whose entries are merged into the result.
    val children = ArrayList<OfferDetailsRequest>()

    // Entries used where no child supplies a value for the same key.
    val defaults = LinkedHashMap<Any, Any?>()

    override fun mergeEntries(): Map<Any, Any?> {
        // When two children supply one key, the later child's value wins. Keys must be mutually
        // comparable for the TreeMap.
        val gathered = mutableListOf<Map.Entry<Any, Any?>>()
        children.forEach { child ->
            gathered.addAll(child.mergeEntries().entries)
        }
        // Child values win over defaults for the same key; the result is sorted by key.
        return TreeMap(defaults + gathered.associate { it.key to it.value })
    }
}
