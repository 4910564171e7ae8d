// Stand-in: ScopeProvider.current is koin-compose's current Koin scope (currentKoinScope()).
package app.di

object ScopeProvider {
    val current: org.koin.core.scope.Scope
        @androidx.compose.runtime.Composable get() = org.koin.compose.currentKoinScope()
}
