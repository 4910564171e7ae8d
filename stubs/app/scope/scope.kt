// Stand-in: currentScope() is koin-compose's currentKoinScope().
package app.scope

@androidx.compose.runtime.Composable
fun currentScope(): org.koin.core.scope.Scope = org.koin.compose.currentKoinScope()
