// Stand-in: org.koin.core.scope.Scope is Koin's org.koin.core.scope.Scope (org.koin.core.scope.Scope); LazyDependency is the banner
// ad SDK core's lazily handed dependency.
package injection


// The same org.koin.core.scope.Scope, named org.koin.core.scope.Scope.

/** The banner ad SDK core's lazily handed dependency (here its network SDKs' initialiser). */
class LazyDependency(private val value: Any?) {
    fun get(): Any? = value
}
