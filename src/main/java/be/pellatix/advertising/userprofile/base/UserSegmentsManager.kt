package be.pellatix.advertising.userprofile.base

/**
 * Gives the user's segments by segment group; resetCache drops those held.
 */
interface UserSegmentsManager {
    fun resetCache()

    fun segments(): Map<String, Set<String>>
}
