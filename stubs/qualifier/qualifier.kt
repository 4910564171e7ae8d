// Stands for Koin's Qualifier, named qualifier.ScopeQualifier.
package qualifier

typealias ScopeQualifier = org.koin.core.qualifier.Qualifier
