package nl.alroren.androidapp

import app.config2.ErrorHandler
import app.core.OneSignalManager
import app.di2.AppModules
import app.push.DeviceRegistry
import config.AppConfig
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules the Application starts with (after its CoroutineScope): the app's list
 * app.di2.AppModules.allModules, then the few definitions that something built asks for and the list
 * lacks: the push manager as DeviceRegistry (the list binds it as OneSignalWrapper), the error handler,
 * the app config the splash holds, and the screen definitions of [screenModule].
 */
@Suppress("UNCHECKED_CAST")
val appModule: List<Module>
    get() = AppModules.allModules as List<Module> + listOf(startModule, screenModule)

private val startModule = module {
    single<DeviceRegistry> { get<OneSignalManager>() }
    single { ErrorHandler(get(), get()) }
    single { AppConfig() }
}
