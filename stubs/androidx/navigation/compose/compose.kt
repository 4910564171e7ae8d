// Stand-ins for what the merged lambdas filed under androidx.navigation.compose call: DialogHostKt.a
// is navigation-compose's visible-entries effect (an entry joins the list while started or resumed and
// leaves it when stopped; while inspecting, start does not add it); and members under other names:
// compileStatement = prepare (androidx.sqlite), packedSize/parent/boundsIn on LayoutCoordinates
// (size packed, parentLayoutCoordinates, localBoundingBoxOf), put = set on a semantics receiver.
// DialogHostKt is a type alias so that no class shadows the library's own DialogHostKt.
@file:JvmName("NavigationComposeStandIns")
package androidx.navigation.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

typealias DialogHostKt = VisibleEntriesEffect

object VisibleEntriesEffect {
    @Suppress("UNCHECKED_CAST")
    fun a(entry: NavBackStackEntry, isInspecting: Boolean, entries: List<NavBackStackEntry>, scope: DisposableEffectScope): DisposableEffectResult {
        val visible = entries as MutableList<NavBackStackEntry>
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START && !isInspecting && !visible.contains(entry)) visible.add(entry)
            if (event == Lifecycle.Event.ON_RESUME && !visible.contains(entry)) visible.add(entry)
            if (event == Lifecycle.Event.ON_STOP) visible.remove(entry)
        }
        entry.lifecycle.addObserver(observer)
        return scope.onDispose { entry.lifecycle.removeObserver(observer) }
    }
}

fun SQLiteConnection.compileStatement(sql: String): SQLiteStatement = prepare(sql)

fun LayoutCoordinates.packedSize(): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)

fun LayoutCoordinates.parent(): LayoutCoordinates? = parentLayoutCoordinates

fun LayoutCoordinates.boundsIn(child: LayoutCoordinates, clip: Boolean): Rect = localBoundingBoxOf(child, clip)

fun <T> SemanticsPropertyReceiver.put(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
