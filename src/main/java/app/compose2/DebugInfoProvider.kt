package app.compose2

/**
 * A source of an ad slot's debug information (an ad view, the container's debug holder): entries
 * shown on the container's debug overlay. MergedMap names it OfferDetailsRequest and merges its
 * children's entries; an ad view gives its own map.
 */
interface DebugInfoProvider {
    fun getDebugInfoMap(): Map<String, String?> = mergeEntries().entries.associate { it.key.toString() to it.value?.toString() }

    fun mergeEntries(): Map<Any, Any?> = getDebugInfoMap().entries.associate { (key, value) -> key as Any to value as Any? }
}

typealias OfferDetailsRequest = DebugInfoProvider
