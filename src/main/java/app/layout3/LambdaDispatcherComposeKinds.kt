// Kinds 0-2, 10, 12, 13, 15, 17 and 18 of app/layout3/LambdaDispatcher.kt, moved here unchanged:
// they copy Compose internals (layout placement, text and draw nodes) that nothing built constructs.
package app.layout3

import androidx.compose.ui.draw.CacheDrawScope

/**
 * Picks the body by the receiver's kind, with first and second as the captured values and p1 as
 * the call's argument; any kind not listed returns null.
 */
internal fun LambdaDispatcher.composeInternalKinds(p1: Any?): Any? = when (kind) {
        0 -> { val node = this.first as s1_2; val placeable = this.second as j4.r1_2; val ml = p1 as j4.q1_2; if (node.q) j4.q1_2.m(ml, placeable, ml.L(node.o), ml.L(node.p)) else j4.q1_2.h(ml, placeable, ml.L(node.o), ml.L(node.p)); Unit }
        // The Long inside node.o's result packs two Ints, its upper 32 bits and its lower 32 bits,
        // passed as the last two Int arguments; 0x0000000500000003 gives 5 and 3.
        1 -> { val node = this.first as u1_2; val placeable = this.second as j4.r1_2; val ml = p1 as j4.q1_2; val co = (node.o.invoke(ml) as k5.o_2).a; if (node.p) j4.q1_2.p(ml, placeable, (co shr 32).toInt(), (co and 4294967295L).toInt()) else j4.q1_2.u(ml, placeable, (co shr 32).toInt(), (co and 4294967295L).toInt(), null, 12); Unit }
        2 -> { val node = this.first as x1_2; val placeable = this.second as j4.r1_2; val ml = p1 as j4.q1_2; if (node.s) j4.q1_2.m(ml, placeable, ml.L(node.o), ml.L(node.p)) else j4.q1_2.h(ml, placeable, ml.L(node.o), ml.L(node.p)); Unit }
        10 -> { val self = this.first as u1.x0_2; val handle = this.second; self.c.i(handle); d40.b_2(11, self, handle) }
        12 -> { val r = this.first as s3.i_2; val paragraph = this.second as u2.q1_2; val drawScope = p1 as l4.q0_2; drawScope.b(); val animatable = paragraph.x!!; val color = (animatable.d() as s3.y_2).a; u3.f_2.q0(drawScope, r, s3.o1_2(color), 0f, null, 60); Unit }
        // The lower 32 bits of measurement.q are read as a Float. The body runs only when that
        // Float and pivot are both not NaN and the Float is not zero, so the division cannot be by
        // zero; pivot 2 and fontSize 4 give 1.5.
        13 -> { val st = this.first as s4_2; val anim = this.second as i1.c_2; val measurement = p1 as s3.i1_2; val pivot = st.e.e(); val fontSize = java.lang.Float.intBitsToFloat((measurement.q and 4294967295L).toInt()); if (!pivot.isNaN() && !fontSize.isNaN() && fontSize != 0f) { val t = (anim.d() as Number).toFloat(); measurement.p(u2.t2_2.e(measurement, t)); measurement.q(u2.t2_2.f(measurement, t)); measurement.y(s3.l0_2.i(0.5f, (pivot + fontSize) / fontSize)) }; Unit }
        // scope.a is true only while fn runs and is set back to false after it.
        15 -> { val state = this.first as x2.e1_2; val decos = this.second as ArrayList<*>; val scope = p1 as j4.q1_2; val fn = ey.n_2(decos, 2); scope.a = true; fn.invoke(scope); scope.a = false; state.value; Unit }
        // The kind-18 dispatcher made here gets ds as first and the same s as second, which kind
        // 18 reads.
        17 -> { val measurer = this.first as s3.m1_2; val s = this.second as j6_2; val draw = p1 as CacheDrawScope; val ds = measurer.a(draw.a.c(), draw.a.layoutDirection, draw); val drawer = LambdaDispatcher(18, ds, s); draw.b(a20.b_2(drawer, 25)) }
        18 -> { val s = this.first as s3.l0_2; val op = this.second as j6_2; s3.l0_2.m(p1 as u3.f_2, s, op.a()); Unit }
        else -> null
}
