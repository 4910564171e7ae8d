// Stand-in: injection.ScopeNode is Koin's Scope (org.koin.core.scope.Scope).
package injection

typealias ScopeNode = org.koin.core.scope.Scope

// The same Scope, named injection.Scope.
typealias Scope = org.koin.core.scope.Scope
