package b7

import app.core.AppInitializerImpl
import app.migration.MigrationSource
import app.migration.MigrationTarget
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * The legacy data migration of AppInitializerImpl ([kind] 2): from the legacy store into the
 * app's own, through the initializer's migrator. Both ends come from Koin, which throws
 * IllegalStateException when it has not been started; without a legacy source nothing runs.
 */
class g_2(
    private val receiver: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val koin = GlobalContext.get()
        // No legacy store is bound (none exists in the app): then there is nothing to migrate.
        val from = koin.getOrNull<MigrationSource>() ?: return
        val to = koin.get<MigrationTarget>()
        (receiver as AppInitializerImpl).migrator.migrate(from, to)
    }
}
