// Stands for library members the app.util2 code calls. Room runtime helpers (androidx.room.util.DBUtil) that the database code names
// app.util2.RoomCoroutines: performSuspending (also named execute) runs a block on a pooled connection, createViews is
// dropFtsSyncTriggers, run before migrations. FlowFactory, FlowQueries, RoomFlows and FlowUtils.createFlow are
// androidx.room.coroutines.createFlow; SqliteUtil.changes is androidx.room.util.getTotalChangedRows; bf_2.c is
// getColumnIndexOrThrow; Closeables.closeQuietly is Kotlin's AutoCloseable.closeFinally.
// Stands for Apollo Kotlin classes the minified build placed in app.util2: kd_2.a/missingField =
// Assertions.missingField, md_2 = BooleanExpressions (b = possibleTypes, a = evaluate).
// SessionUtils: DataStore's preference key factories (stringPreferencesKey, intPreferencesKey).
package app.util2

import androidx.room.RoomDatabase
import kotlinx.coroutines.tasks.asDeferred
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo.api.BPossibleTypes
import com.apollographql.apollo.api.BTerm
import com.apollographql.apollo.api.BooleanExpression
import com.apollographql.apollo.api.DeferredFragmentIdentifier
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.possibleTypes

/** DataStore's preference keys as the widget's CardKeys make them: wrapCaption = stringPreferencesKey, wrapLabel = intPreferencesKey. */
object SessionUtils {
    @JvmStatic
    fun wrapCaption(name: String) = androidx.datastore.preferences.core.stringPreferencesKey(name)

    @JvmStatic
    fun wrapLabel(name: String) = androidx.datastore.preferences.core.intPreferencesKey(name)
}

object RoomCoroutines {
    suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)

    fun createViews(connection: SQLiteConnection) = androidx.room.util.dropFtsSyncTriggers(connection)

    suspend fun <R> execute(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
}

@Suppress("UNCHECKED_CAST")
private fun <R> roomFlow(db: RoomDatabase, inTransaction: Boolean, tables: Array<String>, block: (SQLiteConnection) -> Any?): Flow<R> =
    androidx.room.coroutines.createFlow(db, inTransaction, tables, block) as Flow<R>

object FlowFactory {
    fun <R> createFlow(db: RoomDatabase, tables: Array<String>, block: (SQLiteConnection) -> Any?): Flow<R> = roomFlow(db, false, tables, block)
}

object FlowQueries {
    fun <R> createFlow(db: RoomDatabase, tables: Array<String>, block: (SQLiteConnection) -> Any?): Flow<R> = roomFlow(db, false, tables, block)
}

object FlowUtils {
    fun <R> createFlow(db: RoomDatabase, tables: Array<String>, block: (SQLiteConnection) -> Any?): Flow<R> = roomFlow(db, false, tables, block)
}

object RoomFlows {
    fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tables: Array<String>, block: (SQLiteConnection) -> Any?): Flow<R> =
        roomFlow(db, inTransaction, tables, block)
}

object SqliteUtil {
    fun changes(connection: SQLiteConnection): Int = androidx.room.util.getTotalChangedRows(connection)
}

// Members that app/util2/CacheEntryIo.kt calls under minified names: okio's
// BufferedSource.readUtf8LineStrict (y), BufferedSink.writeDecimalLong (X) and writeUtf8 (G), and Coil's
// NetworkResponse code/requestMillis/responseMillis/headers (a/b/c/d) and NetworkHeaders.asMap (a).
fun okio.BufferedSource.y(limit: Long): String = readUtf8LineStrict(limit)
fun okio.BufferedSink.X(v: Long): okio.BufferedSink = writeDecimalLong(v)
fun okio.BufferedSink.G(s: String): okio.BufferedSink = writeUtf8(s)
val coil3.network.NetworkResponse.a: Int get() = code
val coil3.network.NetworkResponse.b: Long get() = requestMillis
val coil3.network.NetworkResponse.c: Long get() = responseMillis
val coil3.network.NetworkResponse.d: coil3.network.NetworkHeaders get() = headers
val coil3.network.NetworkHeaders.a: Map<String, List<String>> get() = asMap()

// bf_2.c is Room's getColumnIndexOrThrow(statement, name).
object bf_2 {
    fun c(statement: androidx.sqlite.SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(statement, name)
}

// Closeables.closeQuietly is Kotlin's AutoCloseable.closeFinally: close, and a failure while closing
// after an earlier error is added to that error as suppressed.
object Closeables {
    fun closeQuietly(closeable: AutoCloseable?, thrown: Throwable?) {
        if (closeable == null) return
        if (thrown == null) closeable.close()
        else try { closeable.close() } catch (e: Throwable) { thrown.addSuppressed(e) }
    }
}

object kd_2 {
    fun a(reader: JsonReader, name: String): Nothing = com.apollographql.apollo.api.missingField(reader, name)
}

fun missingField(reader: JsonReader, name: String): Nothing = com.apollographql.apollo.api.missingField(reader, name)

object md_2 {
    fun b(vararg typenames: String): BooleanExpression<BPossibleTypes> = possibleTypes(*typenames)
    fun a(
        expression: BooleanExpression<BTerm>,
        variables: Set<String>?,
        typename: String?,
        deferredFragmentIdentifiers: Set<DeferredFragmentIdentifier>?,
    ): Boolean = expression.evaluate(variables ?: emptySet(), typename, deferredFragmentIdentifiers, emptyList())
}

/** getPath, under its minified name. */
fun JsonReader.Q(): List<Any> = getPath()

// RoomCoroutines.perform is DBUtil.performSuspending and RoomFlows.create is Room's createFlow (not in a
// transaction), as ShoppingListRepository names them; the result type comes from the block.
suspend fun <R> RoomCoroutines.perform(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)

fun <R> RoomFlows.create(db: RoomDatabase, tables: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
    androidx.room.coroutines.createFlow(db, false, tables, block)
// vb = Compose ui's StringResources: e(composer, id) = stringResource(id), d(id, args, composer) =
// stringResource(id, *args), run in the caller's composer.
object vb {
    fun e(composer: androidx.compose.runtime.Composer, id: Int): String =
        inComposer(composer) { androidx.compose.ui.res.stringResource(id) }
    fun d(id: Int, args: Array<out Any?>, composer: androidx.compose.runtime.Composer): String =
        inComposer(composer) { androidx.compose.ui.res.stringResource(id, *args.map { it ?: "null" }.toTypedArray()) }
}

/** Runs a composable block in the given composer and returns its result (a composable lambda is a (Composer, Int) function). */
@Suppress("UNCHECKED_CAST")
internal fun <R> inComposer(composer: androidx.compose.runtime.Composer, block: @androidx.compose.runtime.Composable () -> R): R {
    var result: Any? = null
    val run: @androidx.compose.runtime.Composable () -> Unit = { result = block() }
    (run as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    return result as R
}

// CategoryButtonRow = Compose foundation's lazy lists: CategoryButtonRow(modifier, content) = LazyColumn,
// CategoryButtonRow.HorizontalList(modifier, state, spacing, content) = LazyRow.
@androidx.compose.runtime.Composable
fun CategoryButtonRow(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
) = androidx.compose.foundation.lazy.LazyColumn(modifier = modifier, content = content)

/** CategoryButtonRow(modifier, sdkInstance, components) = LazyColumn(modifier, state) with its content lambda. */
@androidx.compose.runtime.Composable
fun CategoryButtonRow(
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    sdkInstance: androidx.compose.foundation.lazy.LazyListState,
    components: (androidx.compose.foundation.lazy.LazyListScope) -> Any?,
) = androidx.compose.foundation.lazy.LazyColumn(modifier = modifier, state = sdkInstance) { components(this) }

object CategoryButtonRow {
    /** Content(modifier, state, contentPadding, arrangement, alignment, flingBehavior, reverseLayout, overscroll, content) = LazyRow; null arguments stay at their defaults. */
    @androidx.compose.runtime.Composable
    fun Content(
        modifier: androidx.compose.ui.Modifier, state: androidx.compose.foundation.lazy.LazyListState,
        contentPadding: androidx.compose.foundation.layout.PaddingValues, arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal,
        alignment: androidx.compose.ui.Alignment.Vertical?, flingBehavior: Any?, reverseLayout: Boolean, overscroll: Any?,
        content: (androidx.compose.foundation.lazy.LazyListScope) -> Unit,
    ) = androidx.compose.foundation.lazy.LazyRow(
        modifier = modifier, state = state, contentPadding = contentPadding, reverseLayout = reverseLayout, horizontalArrangement = arrangement,
        verticalAlignment = alignment ?: androidx.compose.ui.Alignment.Top, content = content,
    )

    @androidx.compose.runtime.Composable
    fun HorizontalList(
        modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
        state: androidx.compose.foundation.lazy.LazyListState = androidx.compose.foundation.lazy.rememberLazyListState(),
        spacing: androidx.compose.foundation.layout.Arrangement.Horizontal = androidx.compose.foundation.layout.Arrangement.Start,
        contentPadding: androidx.compose.foundation.layout.PaddingValues = androidx.compose.foundation.layout.PaddingValues(),
        content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
    ) = androidx.compose.foundation.lazy.LazyRow(
        modifier = modifier, state = state, contentPadding = contentPadding, horizontalArrangement = spacing, content = content,
    )
}

// The offer lists' calls with the caller's composer and $changed/$default flags:
// LazyLists.lazyColumn/lazyRow(modifier, state, contentPadding, arrangement, alignment, flingBehavior,
// reverseLayout, overscroll, content, …) = LazyColumn/LazyRow (null arguments stay at their defaults);
// StringResources.stringResource(composer, id) = stringResource(id); ViewModelExtras.defaultExtras(owner) =
// the owner's default CreationExtras; ViewModelResolver.resolve = Koin's resolveViewModel (app.util2's
// resolveViewModel); ScrollEffects.observe(state, …) reads the list's scroll position in the composition, so it
// recomposes on scrolling.

object LazyLists {
    @JvmStatic fun lazyColumn(
        modifier: androidx.compose.ui.Modifier?, state: androidx.compose.foundation.lazy.LazyListState?,
        contentPadding: androidx.compose.foundation.layout.PaddingValues?, arrangement: androidx.compose.foundation.layout.Arrangement.Vertical?,
        alignment: androidx.compose.ui.Alignment.Horizontal?, flingBehavior: Any?, reverseLayout: Boolean, overscroll: Any?,
        content: (androidx.compose.foundation.lazy.LazyListScope) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = inComposer(composer) {
        androidx.compose.foundation.lazy.LazyColumn(
            modifier = modifier ?: androidx.compose.ui.Modifier,
            state = state ?: androidx.compose.foundation.lazy.rememberLazyListState(),
            contentPadding = contentPadding ?: androidx.compose.foundation.layout.PaddingValues(),
            reverseLayout = reverseLayout,
            verticalArrangement = arrangement ?: androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = alignment ?: androidx.compose.ui.Alignment.Start,
            content = content,
        )
    }

    @JvmStatic fun lazyRow(
        modifier: androidx.compose.ui.Modifier?, state: androidx.compose.foundation.lazy.LazyListState?,
        contentPadding: androidx.compose.foundation.layout.PaddingValues?, arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal?,
        alignment: androidx.compose.ui.Alignment.Vertical?, flingBehavior: Any?, reverseLayout: Boolean, overscroll: Any?,
        content: (androidx.compose.foundation.lazy.LazyListScope) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = inComposer(composer) {
        androidx.compose.foundation.lazy.LazyRow(
            modifier = modifier ?: androidx.compose.ui.Modifier,
            state = state ?: androidx.compose.foundation.lazy.rememberLazyListState(),
            contentPadding = contentPadding ?: androidx.compose.foundation.layout.PaddingValues(),
            reverseLayout = reverseLayout,
            horizontalArrangement = arrangement ?: androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = alignment ?: androidx.compose.ui.Alignment.Top,
            content = content,
        )
    }
}

object StringResources {
    @JvmStatic fun stringResource(composer: androidx.compose.runtime.Composer, id: Int): String =
        inComposer(composer) { androidx.compose.ui.res.stringResource(id) }
}

object ViewModelExtras {
    @JvmStatic fun defaultExtras(owner: androidx.lifecycle.ViewModelStoreOwner): androidx.lifecycle.viewmodel.CreationExtras =
        viewModelCreationExtras(owner)
}

object ViewModelResolver {
    @JvmStatic fun <T : androidx.lifecycle.ViewModel> resolve(
        vmClass: kotlin.reflect.KClass<T>, viewModelStore: androidx.lifecycle.ViewModelStore,
        extras: androidx.lifecycle.viewmodel.CreationExtras, scope: org.koin.core.scope.Scope, parameters: Function0<*>?,
    ): T = resolveViewModel(vmClass, viewModelStore, extras, scope, parameters)
}

object ScrollEffects {
    @JvmStatic fun observe(state: androidx.compose.foundation.lazy.LazyListState, composer: androidx.compose.runtime.Composer, changed: Int) {
        inComposer(composer) { state.firstVisibleItemIndex }
    }
}

// d1_2.d is Coil's toImmutableList (coil3.util): an unmodifiable copy of the list.
object d1_2 {
    fun d(list: List<Any>): List<Any> = java.util.Collections.unmodifiableList(list.toList())
}

// ja.b(value) is the text-field value's selection range (shape).
object ja {
    fun b(value: app.navigation3.f1_2.Value): androidx.compose.ui.text.TextRange = value.b
}

/** Guava's Strings.lenientFormat under the name the index checks call it by. */
object FeedbackComposables {
    fun lenientFormat(template: String, vararg args: Any?): String = com.google.common.base.Strings.lenientFormat(template, *args)
}

// The basket icon's helpers (BasketIcon.kt): Color2.fromArgb(argb) is Color(argb) from a packed ARGB value;
// ArgumentHelpers.createVector2(Offset companion, x, y) a vector PathBuilder whose path starts with
// moveTo(x, y); ArgumentHelpers.appendStringAndInt(n, text, builder) appends text then n and gives the
// builder's content, e.g. (-3, "negative size: ") gives "negative size: -3".
fun androidx.compose.ui.graphics.Color.Companion.fromArgb(argb: Long): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(argb)

fun app.util3.ArgumentHelpers.createVector2(companion: androidx.compose.ui.geometry.Offset.Companion, x: Float, y: Float): androidx.compose.ui.graphics.vector.PathBuilder =
    androidx.compose.ui.graphics.vector.PathBuilder().moveTo(x, y)

fun app.util3.ArgumentHelpers.appendStringAndInt(value: Int, text: String, builder: StringBuilder): String =
    builder.append(text).append(value).toString()

// Logger2.log is camera-core's Logger.d.
object Logger2 {
    fun log(tag: String, message: String) = androidx.camera.core.Logger.d(tag, message)
}

// kotlinx-coroutines-play-services under minified names, as DeviceIdUpdater reads the push token: da_2.a(task) is
// Task.asDeferred(), J() on the result is Deferred.await().
object da_2 {
    fun <T> a(task: com.google.android.gms.tasks.Task<T>): kotlinx.coroutines.Deferred<T> =
        task.asDeferred()
}

suspend fun <T> kotlinx.coroutines.Deferred<T>.J(): T = await()

/** The banner ad SDK core's base of the Xandr manager (the core is not in the tree): a plain stand-in. */
open class AdConfigBase

// rc_2.b = LazyRow with the caller's composer and flags (LazyLists.lazyRow).
object rc_2 {
    @JvmStatic fun b(
        modifier: androidx.compose.ui.Modifier?, state: androidx.compose.foundation.lazy.LazyListState?,
        contentPadding: androidx.compose.foundation.layout.PaddingValues?, arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal?,
        alignment: androidx.compose.ui.Alignment.Vertical?, flingBehavior: Any?, reverseLayout: Boolean, overscroll: Any?,
        content: (androidx.compose.foundation.lazy.LazyListScope) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int, default: Int,
    ) = LazyLists.lazyRow(modifier, state, contentPadding, arrangement, alignment, flingBehavior, reverseLayout, overscroll, content, composer, changed, default)
}
