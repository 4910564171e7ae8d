/*
 * Sets up dependency injection according to kind: kind 0 declares the Android application, then
 * loads a KoinSetup of kind 1 followed by AppModules.allModules; any other kind adds a
 * CoroutineScope factory backed by LambdaDispatcher to the given module.
 */
package app.launch

import app.di2.AppModules
import app.koin.ContextDefinition
import app.ui2.z9_2
import kotlin.jvm.internal.Reflection
import nl.alroren.androidapp.AlroRenApplication
import kotlinx.coroutines.CoroutineScope

class KoinSetup(
    val application: AlroRenApplication,
    val kind: Int
) : Function1<Any?, Any> {

    /**
     * The result is always Unit; the work lies in changing the argument.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val koinApp = arg as y70.c_2
                val level = f80.b_2.INFO
                val koin = koinApp.a
                koin.a = f80.c_2()
                // The message is logged only when the current level compares at or below INFO.
                if ((koin.a.a as f80.b_2).compareTo(level) <= 0) {
                    val logger = koin.a
                    logger.W0(level, "[init] declare Android Context")
                }
                koin.c(true, listOf(z9_2.a(ContextDefinition(application, 1))), false)
                // Kind 1 takes the else branch below when this module is loaded.
                val module = z9_2.a(KoinSetup(application, 1))
                koinApp.a(listOf(module))
                koinApp.a(AppModules.allModules)
                return Unit
            }
            else -> {
                val module = arg as g80.a_2
                val factory = LambdaDispatcher(application, 0)
                val qualifier = k80.b_2.e
                val kind = b80.c_2.Factory
                val definition = b80.a_2(qualifier, Reflection.getOrCreateKotlinClass(CoroutineScope::class.java), factory, kind, emptyList())
                module.a(e80.a_2(definition))
                return Unit
            }
        }
    }
}
