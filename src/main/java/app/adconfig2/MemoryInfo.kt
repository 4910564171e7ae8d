/*
 * Takes a single reading of the provider's max, free and total memory when constructed, divides
 * each by 1000, and derives used and available memory from those figures.
 */
package app.adconfig2

class MemoryInfo {
    val memoryInfoProvider = MemoryInfoProvider()

    /**
     * All five values are computed once during construction. For example, max 2,000,000, free
     * 300,000 and total 800,000 give 2000, 300 and 800, so used is 500 and available is 1500.
     */
    val maxMemory: Long = memoryInfoProvider.maxMemory / 1000
    val freeMemory: Long = memoryInfoProvider.freeMemory / 1000
    val totalMemory: Long = memoryInfoProvider.totalMemory / 1000
    /** Total memory minus free memory */
    val usedMemory: Long = totalMemory - freeMemory
    /** Max memory minus used memory */
    val availableMemory: Long = maxMemory - usedMemory

    /**
     * Equality and hash code depend only on the provider and ignore the five memory figures.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemoryInfo) return false

        if (memoryInfoProvider != other.memoryInfoProvider) return false

        return true
    }

    override fun hashCode(): Int {
        return memoryInfoProvider.hashCode()
    }

    override fun toString(): String {
        return """
            Max Memory = $maxMemory
            Free Memory = $freeMemory
            Total Memory = $totalMemory
            Used Memory = $usedMemory
            Available Memory = $availableMemory
            """.trimIndent()
    }
}
