/*
 * Koin module that wires both view models and binds Navigator to a shared stub that does no
 * navigation.
 */
package nl.alroren.navigation.di

import nl.alroren.navigation.menu.MenuViewModel
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.splash.SplashViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val navigationModule = module {
    viewModel {
        // Koin resolves each of the eleven get() calls by the parameter type at that position.
        SplashViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The constructor reference lets Koin fill every parameter itself.
    viewModelOf(::MenuViewModel)

    // Stub navigator that only logs the requested navigation
    single<Navigator> { NavigatorDummy }
}
