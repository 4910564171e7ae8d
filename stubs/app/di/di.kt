// Stands for the Compose runtime's ComposerImpl.shouldExecute, which the merged lambdas of this package call
// with the flag bit first: snapshot's shouldExecute, the one definition.
package app.di

import snapshot.shouldExecute as composerShouldExecute

fun androidx.compose.runtime.Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean =
    composerShouldExecute(flags, parametersChanged)

// ScopeProvider.current = Koin compose's current scope (currentKoinScope()).
object ScopeProvider {
    val current: org.koin.core.scope.Scope
        @androidx.compose.runtime.Composable get() = org.koin.compose.currentKoinScope()
}
