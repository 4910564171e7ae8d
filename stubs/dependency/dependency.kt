// Stands for Koin's GlobalContext: KoinHolder.koinApp = the started KoinApplication, or null before startKoin.
package dependency

object KoinHolder {
    val koinApp: org.koin.core.KoinApplication? get() = org.koin.core.context.GlobalContext.getKoinApplicationOrNull()
}
