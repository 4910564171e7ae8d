package dependency

/**
 * A wrapper for a dependency provided by a lambda.
 * The dependency is created on first access instead of when the wrapper is built.
 */
class LazyDependency(val name: String?, supplier: () -> Any?) {
    /**
     * Default lazy is synchronized, so the supplier runs at most once across threads.
     */
    val lazyValue: Lazy<Any?> = lazy(supplier)

    override fun toString(): String {
        return name?.let { "LazyDependency($it)" } ?: super.toString()
    }
}
