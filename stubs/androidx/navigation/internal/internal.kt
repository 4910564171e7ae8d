// Stands for androidx.sqlite's SQLiteConnection.prepare, named compileStatement by the merged lambdas of this
// package (c_2), which call it without an import.
package androidx.navigation.internal

fun androidx.sqlite.SQLiteConnection.compileStatement(sql: String): androidx.sqlite.SQLiteStatement = prepare(sql)

// Koin's root scope (Koin.scopeRegistry.rootScope), named rootScope.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
val org.koin.core.Koin.rootScope: org.koin.core.scope.Scope get() = scopeRegistry.rootScope

