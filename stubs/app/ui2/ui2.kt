// Stands for androidx.sqlite's SQLite.execSQL(connection, sql), which the schema code calls as
// app.ui2.SqlStatements.executeSql; j6_2 (below) for a Compose foundation internal.
package app.ui2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object SqlStatements {
    fun executeSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}

// j6_2.d stands for Compose foundation's internal createHandleImage: a square bitmap twice the radius wide.
object j6_2 {
    fun d(scope: androidx.compose.ui.draw.CacheDrawScope, radius: Float): androidx.compose.ui.graphics.ImageBitmap {
        val side = kotlin.math.ceil(radius * 2).toInt().coerceAtLeast(1)
        return androidx.compose.ui.graphics.ImageBitmap(side, side)
    }
}

// n6.a gives the stored name of a settings key (shape; nothing in the build constructs the keys).
object n6 {
    fun a(key: x30.t_2): String = key.toString()
}
// DefinitionBuilder.wrap is Koin's module { } builder as the Java module files call it with a declaration
// lambda typed (Any?) -> Any? (the R8 outline of `module(createdAtStart = false, declaration)`).
object DefinitionBuilder {
    @JvmStatic
    fun wrap(declaration: (Any?) -> Any?): org.koin.core.module.Module = org.koin.dsl.module { declaration(this) }
}

// The view-tree parent walk of androidx.savedstate's ViewTreeSavedStateRegistryOwner (copied into
// FeedbackScreen.kt): the view's parent.
val android.view.View.parentOrNull: android.view.ViewParent? get() = parent
// n6.a with an analytics key is the key's stored name (AnalyticsFieldKeys.fieldKey).
fun n6.a(key: analytics.ContactKeys): String = AnalyticsFieldKeys.fieldKey(key)

// ThreadUtils.assertMainThread is camera-core's Threads.checkMainThread; ExecutorProvider.get() its direct executor.
object ThreadUtils {
    fun assertMainThread() = androidx.camera.core.impl.utils.Threads.checkMainThread()
}

object ExecutorProvider {
    fun get(): java.util.concurrent.Executor = androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor()
}

// ModuleDsl.module(declaration) is Koin's module { } builder, the declaration a lambda object over the Module.
object ModuleDsl {
    @Suppress("UNCHECKED_CAST")
    fun module(declaration: Any?): org.koin.core.module.Module =
        org.koin.dsl.module(moduleDeclaration = declaration as (org.koin.core.module.Module) -> Unit)
}
