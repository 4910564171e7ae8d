package b7

import app.core.AppInitializerImpl
import app.migration.MigrationSource
import app.migration.MigrationTarget
import org.koin.core.context.GlobalContext

/**
 * Start-up bodies; [kind] selects the body and [receiver] is what it works on.
 * 2: the legacy data migration, from the legacy store into the app's own (AppInitializerImpl's migrator).
 * Both ends come from Koin, which throws IllegalStateException when it has not been started.
 */
class g_2(
    private val receiver: Any?,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            else -> {
                val koin = GlobalContext.get()
                val from = koin.get<MigrationSource>()
                val to = koin.get<MigrationTarget>()
                (receiver as AppInitializerImpl).migrator.migrate(from, to)
            }
        }
    }
}
