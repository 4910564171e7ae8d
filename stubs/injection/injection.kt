// Stand-in: injection.ScopeNode is Koin's Scope (org.koin.core.scope.Scope); LazyDependency is the banner
// ad SDK core's lazily handed dependency.
package injection

typealias ScopeNode = org.koin.core.scope.Scope

// The same Scope, named injection.Scope.
typealias Scope = org.koin.core.scope.Scope

/** The banner ad SDK core's lazily handed dependency (here its network SDKs' initialiser). */
class LazyDependency(private val value: Any?) {
    fun get(): Any? = value
}
