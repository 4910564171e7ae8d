// Stands for Koin core (org.koin.core.scope): m80.a_2 = Scope.
package m80

typealias a_2 = org.koin.core.scope.Scope
