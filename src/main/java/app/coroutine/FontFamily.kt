/*
 * Holds font metrics providers whose names must be unique, and compares and hashes by that list.
 */
package app.coroutine

class FontFamily(vararg members: FontMetricsProvider) {
    val fonts = ArrayList<FontMetricsProvider>()

    init {
        // Because each name group holds exactly one member, the list keeps constructor order; two
        // members with the same getName() fail the require.
        fonts.addAll(
            members.groupBy { it.getName() }
                .flatMap { (key, fonts) ->
                    require(fonts.size == 1) { "'$key' must be unique. Actual [ [${fonts.joinToString()}]" }
                    fonts
                }
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FontFamily &&
            fonts == other.fonts
    }

    override fun hashCode(): Int {
        return fonts.hashCode()
    }
}
