// Stands for the Compose runtime's ComposerImpl.shouldExecute(parametersChanged, flags), which the merged
// lambdas of this package call with the flag bit first (as snapshot's shouldExecute).
package app.di

fun androidx.compose.runtime.Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean =
    parametersChanged || (flags and 1) != 0 || !skipping
