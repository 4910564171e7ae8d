/*
 * Measures a set of children by driving constraint-solver state kept in layoutHolder and
 * measureCache, then reports the solved root size to the measure scope. The incoming constraints
 * become the root reference's width and height. The solver's references and helpers are rebuilt
 * only when the children's parent data no longer matches the ids cached in measureCache. After
 * that the root is solved and its size read back. Sizes travel as one Long holding two ints, which
 * the final call splits again.
 */
package app.folder2

import app.datastore.o1_2
import app.util2.ka
import app.ui3.b1_2
import app.ui3.c1_2
import app.ui3.d1_2
import snapshot.e1_2
import androidx.compose.ui.unit.LayoutDirection

class ConstraintMeasurePolicy(
    val measureState: e1_2,
    val layoutHolder: q5.o_2,
    val measureCache: q5.l,
    val densityState: e1_2,
) : b1_2 {
    override fun c(measureScope: d1_2, measurables: List<j4.a1_2>, constraints: Long): c1_2 {
        // Fresh per call; it is stored in measurer.b and also passed to the returned o1_2, so both
        // see the same map.
        val measureLayoutResult = LinkedHashMap<Any?, Any?>()
        measureState.value
        val layoutDirection = measureScope.layoutDirection
        val measurer = layoutHolder
        val root = measurer.a
        val state = measurer.e
        measurer.b = measureLayoutResult
        val dimensionsRequired: Long
        // With no children the solver is skipped and the size comes straight from the constraints.
        // The first int goes into the upper 32 bits, and the second is masked into the lower 32 so
        // a negative value cannot spill into the upper half; 300 and 200 pack to (300 shl 32) or
        // 200.
        if (measurables.isEmpty()) {
            dimensionsRequired =
                (k5.b_2.j(constraints).toLong() shl 32) or (k5.b_2.i(constraints).toLong() and 0xffffffffL)
        } else {
            val wrapContent = v5.f_2.i
            val width: v5.f_2
            // When k5.b_2.f returns true the width is fixed to k5.b_2.h(constraints). Otherwise it
            // starts as wrap content, and a is set only when k5.b_2.j gives zero or more.
            if (k5.b_2.f(constraints)) {
                width = v5.f_2.b(k5.b_2.h(constraints))
            } else {
                width = v5.f_2(wrapContent)
                val minWidth = k5.b_2.j(constraints)
                if (minWidth >= 0) {
                    width.a = minWidth
                }
            }
            val rootReference = state.f
            val helpers = state.d
            val references = state.c
            rootReference.d0 = width
            val height: v5.f_2
            if (k5.b_2.e(constraints)) {
                height = v5.f_2.b(k5.b_2.g(constraints))
            } else {
                height = v5.f_2(wrapContent)
                val minHeight = k5.b_2.i(constraints)
                if (minHeight >= 0) {
                    height.a = minHeight
                }
            }
            rootReference.e0 = height
            rootReference.d0.a(root, 0)
            rootReference.e0.a(root, 1)
            state.l = constraints
            state.b = layoutDirection != LayoutDirection.Rtl
            measurer.b.clear()
            measurer.c.clear()
            measurer.d.clear()
            val cache = measureCache
            val layoutIds = cache.f

            // The constraint set only has to be rebuilt when the children's layout ids changed.
            var unchanged = false
            // Reuse needs cache.d false, equal counts, and each child's parent data equal,
            // position by position, to the cached id; parent data that is not a q5.g_2 compares as
            // null. Children with ids A, B measured again as A, B keep the set, while B, A forces
            // a rebuild.
            if (!cache.d && measurables.size == layoutIds.size) {
                unchanged = true
                for (index in 0 until measurables.size) {
                    val parentData = measurables[index].p()
                    if ((parentData as? q5.g_2) != layoutIds[index]) {
                        unchanged = false
                        break
                    }
                }
            }
            if (unchanged) {
                ka.a(state, measurables)
            } else {
                // Every old reference's widget gets D() before the map is cleared. The root
                // reference is put back under key 0 so later loops can tell it apart by identity.
                for (key in references.keys) {
                    (references[key] as v5.h_2).b().D()
                }
                references.clear()
                references.put(0, rootReference)
                helpers.clear()
                state.e.clear()
                state.h.clear()
                state.j = true
                cache.f.clear()
                // cache.f is cleared before this call and cache.d reset to false after it; these
                // are the two values the reuse check above reads.
                cache.c.d(Unit, cache.e, jv.d_2(measurables, cache, state, 2))
                cache.d = false
                ka.a(state, measurables)
                root.r0.clear()
                rootReference.d0.a(root, 0)
                rootReference.e0.a(root, 1)
                for (key in helpers.keys) {
                    val helperWidget = (helpers[key] as v5.g_2).s()
                    if (helperWidget != null) {
                        var reference = references[key] as v5.h_2?
                        if (reference == null) {
                            reference = state.b(key)
                        }
                        reference.a(helperWidget)
                    }
                }
                for (key in references.keys) {
                    val reference = references[key] as v5.h_2
                    if (reference !== rootReference && reference.c() is v5.g_2) {
                        val helperWidget = (reference.c() as v5.g_2).s()
                        if (helperWidget != null) {
                            var target = references[key] as v5.h_2?
                            if (target == null) {
                                target = state.b(key)
                            }
                            target.a(helperWidget)
                        }
                    }
                }
                for (key in references.keys) {
                    val reference = references[key] as v5.h_2
                    if (reference !== rootReference) {
                        val widget = reference.b()
                        widget.i0 = reference.key.toString()
                        widget.U = null
                        if (reference.c() is w5.g_2) {
                            reference.apply()
                        }
                        root.V(widget)
                    } else {
                        reference.a(root)
                    }
                }
                // Each helper is applied whether or not it has a widget. In this loop every id in
                // m0 must have a reference, because the lookup is cast without a null check.
                for (key in helpers.keys) {
                    val helper = helpers[key] as v5.g_2
                    if (helper.s() != null) {
                        for (id in helper.m0) {
                            val reference = references[id] as v5.h_2
                            helper.s()!!.V(reference.b())
                        }
                        helper.apply()
                    } else {
                        helper.apply()
                    }
                }
                // Here an id without a reference is tolerated: a v5.h_2 id supplies its own
                // widget, and anything else is only logged.
                for (key in references.keys) {
                    val reference = references[key] as v5.h_2
                    if (reference !== rootReference && reference.c() is v5.g_2) {
                        val helper = reference.c() as v5.g_2
                        val helperWidget = helper.s()
                        if (helperWidget != null) {
                            for (id in helper.m0) {
                                val target = references[id] as v5.h_2?
                                if (target != null) {
                                    helperWidget.V(target.b())
                                } else if (id is v5.h_2) {
                                    helperWidget.V(id.b())
                                } else {
                                    println("couldn't find reference for $id")
                                }
                            }
                            reference.apply()
                        }
                    }
                }
                // Every reference, root included, is applied last. The widget's k gets the key's
                // string only when both widget and key are non-null.
                for (key in references.keys) {
                    val reference = references[key] as v5.h_2
                    reference.apply()
                    val widget = reference.b()
                    if (widget != null && key != null) {
                        widget.k = key.toString()
                    }
                }
            }
            root.S(k5.b_2.h(constraints))
            root.N(k5.b_2.g(constraints))
            root.s0.T(root)
            root.E0 = 257
            r5.c_2.q = root.c0(512)
            val rootWidget = measurer.a
            rootWidget.a0(rootWidget.E0, 0, 0, 0, 0, 0, 0)
            // The solved size is packed the same way as in the empty case, with root.r() in the
            // upper half and root.l() in the lower.
            dimensionsRequired = (root.r().toLong() shl 32) or (root.l().toLong() and 0xffffffffL)
        }
        densityState.value
        // Unpacking reverses the packing: shr 32 restores the upper int and the mask restores the
        // lower one, so a packed 1080 and 600 give back 1080 and 600.
        return d1_2.d0(
            measureScope,
            (dimensionsRequired shr 32).toInt(),
            (dimensionsRequired and 0xffffffffL).toInt(),
            o1_2(measurer, measurables, measureLayoutResult, 1)
        )
    }
}
