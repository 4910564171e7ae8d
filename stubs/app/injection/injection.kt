// Stand-in: InjectionScopes.current(composer) = koin-compose's currentKoinScope(), read with the caller's composer.
package app.injection

/**
 * Runs koin-compose's currentKoinScope() in the caller's composer, passing 0 as its changed flags.
 */
object InjectionScopes {
    @JvmStatic fun current(composer: androidx.compose.runtime.Composer): org.koin.core.scope.Scope {
        val read: @androidx.compose.runtime.Composable () -> org.koin.core.scope.Scope = { org.koin.compose.currentKoinScope() }
        @Suppress("UNCHECKED_CAST")
        return (read as (androidx.compose.runtime.Composer, Int) -> org.koin.core.scope.Scope)(composer, 0)
    }
}
