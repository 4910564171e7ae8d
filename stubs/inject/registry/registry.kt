// Stands for Koin's scope registry under inject.registry: Scopes.rootQualifier is ScopeRegistry's root scope
// qualifier ("_root_"; Koin keeps its own field internal).
package inject.registry

object Scopes {
    val rootQualifier: org.koin.core.qualifier.StringQualifier get() = org.koin.core.qualifier.StringQualifier("_root_")
}
