// Stands for Koin's ScopeRegistry.rootScopeQualifier (internal there; the qualifier named "_root_"),
// named registry.QualifierRegistry.rootQualifier.
package registry

object QualifierRegistry {
    val rootQualifier: org.koin.core.qualifier.Qualifier = org.koin.core.qualifier.StringQualifier("_root_")
}

// The same root scope qualifier, named registry.ScopeRoot.rootQualifier.
object ScopeRoot {
    val rootQualifier: org.koin.core.qualifier.Qualifier = org.koin.core.qualifier.StringQualifier("_root_")
}
