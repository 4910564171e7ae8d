/*
 * Bundles many unrelated callbacks behind one Function1. Each branch casts first and second to the
 * captured values it needs. The invoke argument brings the per-call input: a SQLite connection, a
 * SharedPreferences editor, an index, a flag or a throwable. A kind with no branch of its own,
 * such as 0 or 10, falls through to the final EventData insert. Some branches return Unit, while
 * others return an id, a list or a call's result.
 */
package app.layout3

import android.view.View
import app.util2.bf_2
import app.ui2.n6
import java.util.concurrent.CancellationException
import kotlin.Pair
import kotlinx.datetime.Instant
import app.jobs.j6_2
import app.jobs.k7_2
import app.jobs.s4_2
import app.jobs.x4_2
import p3.a
import p3.b
import app.database.migrations.TypeConverters
import events.store.EventData
import events.store.EventDataStore
import favorites.FavoriteCategoriesBrandsDao
import favorites.FavoriteRetailer
import favorites.FavoritesDao
import favorites.SelectedFilter
import shopping.list.ShoppingListItemDao
import shopping.list.ShoppingListItemData
import android.content.SharedPreferences
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope

/**
 * Holds several lambda bodies in one class; [kind] selects the body that [invoke] runs.
 */
class LambdaDispatcher(
    val kind: Int, val first: Any?, val second: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        3 -> { val holder = this.first as h3_2; val view = this.second as View; holder.a(view); d40.b_2(10, holder, view) }
        // Each element of the set is converted to Long and passed with a running 1-based position,
        // so a set of 7 and 9 gives positions 1 and 2. The statement is closed in finally even if
        // a cast throws.
        4 -> { val query = this.first as String; val args = this.second as Set<*>; val db = p1 as SQLiteConnection; val stmt = db.L0(query); try { var i = 1; for (element in args) { stmt.j(i, (element as Number).toLong()); i++ }; stmt.H0() } finally { stmt.close() }; Unit }
        5 -> { val self = this.first as ShoppingListItemDao; val account = this.second as ShoppingListItemData; val db = p1 as SQLiteConnection; self.insertAdapter.insertAndGetId(db, account) }
        // Each piece of range.b gets a running offset and a key counting up from range.a. For
        // example, lengths 3 and 5 with range.a at 10 give mapper.a(0, 3) under key 10 and
        // mapper.a(3, 5) under key 11.
        6 -> { val iter = this.first as t1.b0_2; val mapper = this.second as t1.s_2; val range = iter.b(p1 as Int); var current = range.a; var offset = 0; val rIter = range.b; val result = ArrayList<Pair<Int, k5.b_2>>(rIter.size); var i = 0; while (i < rIter.size) { val len = (rIter[i] as t1.e_2).a.toInt(); val bounds = mapper.a(offset, len); result.add(Pair(current, k5.b_2(bounds))); current++; offset += len; i++ }; result }
        7 -> { val mapper = this.first as t1.s_2; val table = this.second as t1.r_2; val index = p1 as Int; val iter = mapper.e; val length = iter.e(index, iter.i); val bounds = mapper.a(0, length); table.k1(index, bounds, 0, length, table.d) }
        // onChange.a(0) runs only for true, and it runs before the new value is stored.
        8 -> { val onChange = this.first as a4.a_2; val ds = this.second as x2.e1_2; val value = p1 as Boolean; if (value) onChange.a(0); ds.value = value; Unit }
        // Both references are nulled after their call, so a second invocation has nothing left to
        // call.
        9 -> { val self = this.first as u1.d_2; val record = this.second as u1.e_2; val err = self.o; err?.b(); self.o = null; val dealloc = record.b; dealloc?.U(Unit); record.b = null; Unit }
        11 -> { val handle = this.first as i3.g_2; val wrapper = this.second as i3.c_2; val entity = p1 as Map<*, *>; u1.x0_2(handle, entity, wrapper) }
        14 -> { val holder = this.first as v2.n0_2; val previous = this.second as f3_2; val next = p1 as f3_2; val hs = i0_2(previous, next); (holder.a as x2.e3_2).value = hs; Unit }
        16 -> { val scope = this.first as CoroutineScope; val job = this.second as k7_2; val time = p1 as q3.a0_2; g10.d0_2.A(scope, null, x4_2(8, time, job, null), 3); Unit }
        19 -> { val tag = this.first as v60.a_2; val default = this.second as v60.b_2; val editor = p1 as SharedPreferences.Editor; editor.putBoolean(tag.a, default.a); Unit }
        20 -> { val g = this.first as v60.a_2; val level = this.second as v60.c_2; val editor = p1 as SharedPreferences.Editor; editor.putString(g.a, level.a.a); Unit }
        21 -> { val broadcast = this.first as x2.f0_2; val currentBuffSlot = this.second as f1.t0_2?; val item = p1; (broadcast as x2.z_2).A(item); currentBuffSlot?.d(item); Unit }
        // Under the lock on self.d, nothing is passed to sx.f_2.a when either throwable is null or
        // when the cause is a CancellationException. error is stored in self.f even when it is
        // null.
        22 -> { val self = this.first as x2.f2_2; val error = this.second as Throwable?; val cause = p1 as Throwable?; synchronized(self.d) { if (error != null && cause != null) { val suppressed = if (cause is CancellationException) null else cause; if (suppressed != null) sx.f_2.a(error, suppressed) }; self.f = error; val disposed = x2.c2_2.ShutDown; self.v.k(null, disposed) }; Unit }
        23 -> { val keys = this.first as Array<x30.t_2>; val state = this.second as x30.i_2; val editor = p1 as SharedPreferences.Editor; for (key in keys) {
            // A key whose value is null in state.k has its entry removed, so the editor mirrors
            // the map for every key in the array.
            val value = state.k[key] as String?
            if (value != null) editor.putString(n6.a(key), value) else editor.remove(n6.a(key))
        }; Unit }
        24 -> { val job = this.first as s4_2; val launcher = this.second as androidx.fragment.app.l; if (!job.d()) (launcher.a as Function0<*>).invoke(); Unit }
        25 -> { val manager = this.first as FavoriteCategoriesBrandsDao; val model = this.second as SelectedFilter; val db = p1 as SQLiteConnection; manager.__insertAdapterOfSelectedFilter.insert(db, model); Unit }
        26 -> { val dao = this.first as FavoritesDao; val entity = this.second as FavoriteRetailer; val conn = p1 as SQLiteConnection; dao.insertAdapter.insert(conn, entity); Unit }
        // This uses the same 1-based loop as kind 4, but every element must be a String, and the
        // statement is still closed in finally.
        27 -> { val query = this.first as String; val args = this.second as ArrayList<*>; val db = p1 as SQLiteConnection; val stmt = db.L0(query); try { var i = 1; for (element in args) { stmt.x(i, element as String); i++ }; stmt.H0() } finally { stmt.close() }; Unit }
        // At most 1000 rows of one session are read in id order, with 1000 given at index 2 to
        // match the LIMIT placeholder. Column positions are looked up by name once, before the
        // loop.
        28 -> { val id = this.first as String; val repo = this.second as EventDataStore; val db = p1 as SQLiteConnection; val stmt = db.L0("SELECT * FROM event_data WHERE sessionId = ? ORDER BY id LIMIT ?"); try { stmt.x(1, id); stmt.j(2, 1000); val tsCol = bf_2.c(stmt, "timestamp"); val jsonCol = bf_2.c(stmt, "dataJson"); val idCol = bf_2.c(stmt, "sessionId"); val pkCol = bf_2.c(stmt, "id"); val list = ArrayList<EventData>(); while (stmt.H0()) {
            val ms = if (stmt.isNull(tsCol)) null else stmt.getLong(tsCol)
            // A null timestamp, or one the converter maps to null, aborts the whole read with an
            // IllegalStateException.
            val instant: Instant = TypeConverters.fromTimestamp(ms) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            list.add(EventData(instant, stmt.w0(jsonCol), stmt.w0(idCol), stmt.getLong(pkCol)))
        }; list } finally { stmt.close() } }
        else -> { val repo = this.first as EventDataStore; val evt = this.second as EventData; val db = p1 as SQLiteConnection; repo.changes.insert(db, evt); Unit }
    }
}
