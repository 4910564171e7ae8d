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

/**
 * Holds several lambda bodies in one class; [kind] selects the body that [invoke] runs.
 */
class LambdaDispatcher(
    val kind: Int, val first: Any?, val second: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { val node = this.first as s1_2; val placeable = this.second as j4.r1_2; val ml = p1 as j4.q1_2; if (node.q) j4.q1_2.m(ml, placeable, ml.L(node.o), ml.L(node.p)) else j4.q1_2.h(ml, placeable, ml.L(node.o), ml.L(node.p)); Unit }
        // co packs two Ints into one Long, the first in the high 32 bits and the second in the low
        // 32 bits; 0x0000000A_00000014 gives 10 and 20.
        1 -> { val node = this.first as u1_2; val placeable = this.second as j4.r1_2; val ml = p1 as j4.q1_2; val co = (node.o.invoke(ml) as k5.o_2).a; if (node.p) j4.q1_2.p(ml, placeable, (co shr 32).toInt(), (co and 4294967295L).toInt()) else j4.q1_2.u(ml, placeable, (co shr 32).toInt(), (co and 4294967295L).toInt(), null, 12); Unit }
        2 -> { val node = this.first as x1_2; val placeable = this.second as j4.r1_2; val ml = p1 as j4.q1_2; if (node.s) j4.q1_2.m(ml, placeable, ml.L(node.o), ml.L(node.p)) else j4.q1_2.h(ml, placeable, ml.L(node.o), ml.L(node.p)); Unit }
        3 -> { val holder = this.first as h3_2; val view = this.second as View; holder.a(view); d40.b_2(10, holder, view) }
        // Bind indices start at 1. The finally block closes the statement even when a bind or the
        // step throws.
        4 -> { val query = this.first as String; val args = this.second as Set<*>; val db = p1 as lb.a_2; val stmt = db.L0(query); try { var i = 1; for (element in args) { stmt.j(i, (element as Number).toLong()); i++ }; stmt.H0() } finally { stmt.close() }; Unit }
        5 -> { val self = this.first as ShoppingListItemDao; val account = this.second as ShoppingListItemData; val db = p1 as lb.a_2; self.insertAdapter.insertAndGetId(db, account) }
        // Each entry's bounds start where the previous one ended. With lengths 2 and 3 the offsets
        // are 0 and 2, and the keys count up from range.a.
        6 -> { val iter = this.first as t1.b0_2; val mapper = this.second as t1.s_2; val range = iter.b(p1 as Int); var current = range.a; var offset = 0; val rIter = range.b; val result = ArrayList<Pair<Int, k5.b_2>>(rIter.size); var i = 0; while (i < rIter.size) { val len = (rIter[i] as t1.e_2).a.toInt(); val bounds = mapper.a(offset, len); result.add(Pair(current, k5.b_2(bounds))); current++; offset += len; i++ }; result }
        7 -> { val mapper = this.first as t1.s_2; val table = this.second as t1.r_2; val index = p1 as Int; val iter = mapper.e; val length = iter.e(index, iter.i); val bounds = mapper.a(0, length); table.k1(index, bounds, 0, length, table.d) }
        8 -> { val onChange = this.first as a4.a_2; val ds = this.second as x2.e1_2; val value = p1 as Boolean; if (value) onChange.a(0); ds.value = value; Unit }
        // Both references are cleared after use, so a second call finds null and runs neither
        // callback again.
        9 -> { val self = this.first as u1.d_2; val record = this.second as u1.e_2; val err = self.o; err?.b(); self.o = null; val dealloc = record.b; dealloc?.U(Unit); record.b = null; Unit }
        10 -> { val self = this.first as u1.x0_2; val handle = this.second; self.c.i(handle); d40.b_2(11, self, handle) }
        11 -> { val handle = this.first as i3.g_2; val wrapper = this.second as i3.c_2; val entity = p1 as Map<*, *>; u1.x0_2(handle, entity, wrapper) }
        12 -> { val r = this.first as s3.i_2; val paragraph = this.second as u2.q1_2; val drawScope = p1 as l4.q0_2; drawScope.b(); val animatable = paragraph.x!!; val color = (animatable.d() as s3.y_2).a; u3.f_2.q0(drawScope, r, s3.o1_2(color), 0f, null, 60); Unit }
        // The low 32 bits of q hold raw float bits. A NaN or zero value skips the update, which
        // keeps the later division by fontSize defined.
        13 -> { val st = this.first as s4_2; val anim = this.second as i1.c_2; val measurement = p1 as s3.i1_2; val pivot = st.e.e(); val fontSize = java.lang.Float.intBitsToFloat((measurement.q and 4294967295L).toInt()); if (!pivot.isNaN() && !fontSize.isNaN() && fontSize != 0f) { val t = (anim.d() as Number).toFloat(); measurement.p(u2.t2_2.e(measurement, t)); measurement.q(u2.t2_2.f(measurement, t)); measurement.y(s3.l0_2.i(0.5f, (pivot + fontSize) / fontSize)) }; Unit }
        14 -> { val holder = this.first as v2.n0_2; val previous = this.second as f3_2; val next = p1 as f3_2; val hs = i0_2(previous, next); (holder.a as x2.e3_2).value = hs; Unit }
        // scope.a is true only while fn runs and is reset to false as soon as it returns.
        15 -> { val state = this.first as x2.e1_2; val decos = this.second as ArrayList<*>; val scope = p1 as j4.q1_2; val fn = ey.n_2(decos, 2); scope.a = true; fn.invoke(scope); scope.a = false; state.value; Unit }
        16 -> { val scope = this.first as g10.b0_2; val job = this.second as k7_2; val time = p1 as q3.a0_2; g10.d0_2.A(scope, null, x4_2(8, time, job, null), 3); Unit }
        // The inner dispatcher with kind 18 does the drawing with the measured result and s.
        17 -> { val measurer = this.first as s3.m1_2; val s = this.second as j6_2; val draw = p1 as p3.c_2; val ds = measurer.a(draw.a.c(), draw.a.layoutDirection, draw); val drawer = LambdaDispatcher(18, ds, s); draw.b(a20.b_2(drawer, 25)) }
        18 -> { val s = this.first as s3.l0_2; val op = this.second as j6_2; s3.l0_2.m(p1 as u3.f_2, s, op.a()); Unit }
        19 -> { val tag = this.first as v60.a_2; val default = this.second as v60.b_2; val editor = p1 as l20.b_2; editor.putBoolean(tag.a, default.a); Unit }
        20 -> { val g = this.first as v60.a_2; val level = this.second as v60.c_2; val editor = p1 as l20.b_2; editor.putString(g.a, level.a.a); Unit }
        21 -> { val broadcast = this.first as x2.f0_2; val currentBuffSlot = this.second as f1.t0_2?; val item = p1; (broadcast as x2.z_2).A(item); currentBuffSlot?.d(item); Unit }
        // A CancellationException is never attached as suppressed. The error is stored and the
        // shutdown state is set while holding self.d.
        22 -> { val self = this.first as x2.f2_2; val error = this.second as Throwable?; val cause = p1 as Throwable?; synchronized(self.d) { if (error != null && cause != null) { val suppressed = if (cause is CancellationException) null else cause; if (suppressed != null) sx.f_2.a(error, suppressed) }; self.f = error; val disposed = x2.c2_2.ShutDown; self.v.k(null, disposed) }; Unit }
        // A null value removes the key, so the stored entries match state for every key in keys.
        23 -> { val keys = this.first as Array<x30.t_2>; val state = this.second as x30.i_2; val editor = p1 as l20.b_2; for (key in keys) {
            val value = state.k[key] as String?
            if (value != null) editor.putString(n6.a(key), value) else editor.remove(n6.a(key))
        }; Unit }
        24 -> { val job = this.first as s4_2; val launcher = this.second as androidx.fragment.app.l; if (!job.d()) (launcher.a as Function0<*>).invoke(); Unit }
        25 -> { val manager = this.first as FavoriteCategoriesBrandsDao; val model = this.second as SelectedFilter; val db = p1 as lb.a_2; manager.__insertAdapterOfSelectedFilter.insert(db, model); Unit }
        26 -> { val dao = this.first as FavoritesDao; val entity = this.second as FavoriteRetailer; val conn = p1 as lb.a_2; dao.insertAdapter.insert(conn, entity); Unit }
        27 -> { val query = this.first as String; val args = this.second as ArrayList<*>; val db = p1 as lb.a_2; val stmt = db.L0(query); try { var i = 1; for (element in args) { stmt.x(i, element as String); i++ }; stmt.H0() } finally { stmt.close() }; Unit }
        // At most 1000 rows are read per call, in ascending id order.
        28 -> { val id = this.first as String; val repo = this.second as EventDataStore; val db = p1 as lb.a_2; val stmt = db.L0("SELECT * FROM event_data WHERE sessionId = ? ORDER BY id LIMIT ?"); try { stmt.x(1, id); stmt.j(2, 1000); val tsCol = bf_2.c(stmt, "timestamp"); val jsonCol = bf_2.c(stmt, "dataJson"); val idCol = bf_2.c(stmt, "sessionId"); val pkCol = bf_2.c(stmt, "id"); val list = ArrayList<EventData>(); while (stmt.H0()) {
            val ms = if (stmt.isNull(tsCol)) null else stmt.getLong(tsCol)
            // A null timestamp, or one the converter maps to null, throws instead of adding a row.
            val instant: Instant = TypeConverters.fromTimestamp(ms) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            list.add(EventData(instant, stmt.w0(jsonCol), stmt.w0(idCol), stmt.getLong(pkCol)))
        }; list } finally { stmt.close() } }
        else -> { val repo = this.first as EventDataStore; val evt = this.second as EventData; val db = p1 as lb.a_2; repo.changes.insert(db, evt); Unit }
    }
}
