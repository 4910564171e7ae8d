/*
 * Always resolves to Size2.ORIGINAL. All instances are equal, and the hash matches ORIGINAL's, so
 * equal instances hash alike.
 */
package size

class RealSizeResolver : SizeResolver {
    override suspend fun resolveSize() = Size2.ORIGINAL

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RealSizeResolver
    }

    override fun hashCode(): Int {
        return Size2.ORIGINAL.hashCode()
    }

    override fun toString(): String {
        return "RealSizeResolver(size=${Size2.ORIGINAL})"
    }
}
