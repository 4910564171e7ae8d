// Stands for androidx.sqlite's SQLiteConnection.prepare, named compileStatement by the merged lambdas of this
// package (c_2), which call it without an import.
package androidx.navigation.internal

fun androidx.sqlite.SQLiteConnection.compileStatement(sql: String): androidx.sqlite.SQLiteStatement = prepare(sql)

// Koin's root scope (Koin.scopeRegistry.rootScope), named rootScope.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
val org.koin.core.Koin.rootScope: org.koin.core.scope.Scope get() = scopeRegistry.rootScope

// Kotlin's list builder (buildList): f1_2.a(builder) = the built list of a collect.IntCollection.
object f1_2 {
    @JvmStatic fun a(list: MutableList<Int>): List<Int> = list
}
