// Stand-in: LazyDependency is the banner ad SDK core's lazily handed dependency.
package injection

/** The banner ad SDK core's lazily handed dependency (here its network SDKs' initialiser). */
class LazyDependency(private val value: Any?) {
    fun get(): Any? = value
}
