/*
 * Packs several unrelated callback roles into one class, with the constructor's kind choosing
 * which branch each override runs. The selection method a(u0) rebuilds a text selection after one
 * handle moves and can snap the moved end to a boundary computed by z1.r_2. apply turns a list of
 * work records into androidx.work.d0_2 values, or formats a pair as text. transform applies
 * bounce-out easing only for kind 0. h builds a component from the container p, and onFailure logs
 * errors. Each override reads only kind, so one instance can serve several interfaces at once.
 */
package app.animation

import android.content.res.Configuration
import android.window.OnBackInvokedDispatcher
import app.support.Logger2
import com.google.firebase.abt.component.AbtRegistrar
import java.util.UUID

// Shared implementation of several callbacks; kind selects the behaviour.
class MultiTaskHandler(private val kind: Int) : Listener, x2.q2, t.a_2<Any?, Any?>, on.e_2<Any?>, k2.b0_2, km.g_2, f9.o_2, wk.d_2 {
    companion object {
        @JvmStatic
        fun getFontWeightAdjustment(configuration: Configuration): Int = configuration.fontWeightAdjustment

        @JvmStatic
        fun asBackInvokedDispatcher(o: Any?): OnBackInvokedDispatcher = o as OnBackInvokedDispatcher
    }

    /**
     * Kind 9 builds a selection from the layout's offsets b and c. Kinds 10 and 11 delegate to
     * hk.l6_2.a with different z_2 values. Every other kind adjusts the previous selection u0.b.
     */
    override fun a(u0: k2.u0_2): k2.y_2 {
        when (this.kind) {
            9 -> {
                val layout = u0.c
                return k2.y_2(layout.e(layout.b), layout.e(layout.c), u0.a() == k2.l.CROSSED)
            }
            10 -> return hk.l6_2.a(u0, k2.z_2.c)
            11 -> return hk.l6_2.a(u0, k2.z_2.b)
            else -> {
                var selection = u0.b
                // With no previous selection, the result is the same as kind 10's.
                if (selection == null) {
                    selection = hk.l6_2.a(u0, k2.z_2.c)
                } else {
                    var previous = selection.b
                    var start = selection.a
                    val layout = u0.c
                    val changed: k2.x_2
                    val end: k2.x_2
                    // When u0.a is true, the start moved: its new position is compared against the
                    // old start and the old end is kept. Otherwise only the end is recomputed and
                    // compared against the old end.
                    if (u0.a) {
                        changed = hk.l6_2.b(u0, layout, start)
                        end = previous
                        previous = start
                        start = changed
                    } else {
                        end = hk.l6_2.b(u0, layout, previous)
                        changed = end
                    }
                    // If the moved handle resolves to its old position, u0.b is returned
                    // unchanged.
                    if (changed != previous) {
                        // A collapsed selection counts as crossed only when start.b is greater
                        // than end.b.
                        val crossed = u0.a() == k2.l.CROSSED || u0.a() == k2.l.COLLAPSED && start.b > end.b
                        selection = k2.y_2(start, end, crossed)
                        val selectionStart = selection.a
                        val selectionEnd = selection.b
                        // Snapping applies when both ends share c and b, or, across different c,
                        // the first end is at 0 and the other is at the full text length.
                        val snapToBoundary = if (selectionStart.c == selectionEnd.c) {
                            selectionStart.b == selectionEnd.b
                        } else {
                            val handlesCrossed = selection.c
                            (if (handlesCrossed) selectionStart else selectionEnd).b == 0 &&
                                (layout.e as w4.t0_2).a.a.b.length == (if (handlesCrossed) selectionEnd else selectionStart).b
                        }
                        if (snapToBoundary) {
                            val text = (layout.e as w4.t0_2).a.a.b
                            val previousSelection = u0.b
                            val isStartHandle = u0.a
                            // Nothing is snapped for empty text or when there was no earlier
                            // selection.
                            if (previousSelection != null && text.length != 0) {
                                val offset = layout.b
                                val length = text.length
                                var wasCrossed = false
                                // At offset 0 the boundary comes from o. At the text length it
                                // comes from r. In between, the start handle uses r and the end
                                // handle uses o, and that choice is swapped when the earlier
                                // selection was crossed.
                                if (offset == 0) {
                                    val boundary = z1.r_2.o(0, text)
                                    // Only the moved end is replaced; null keeps the other end.
                                    selection = if (isStartHandle) k2.y_2.a(selection, hk.l6_2.e(selection.a, layout, boundary), null, true, 2)
                                    else k2.y_2.a(selection, null, hk.l6_2.e(selection.b, layout, boundary), false, 1)
                                } else if (offset == length) {
                                    val boundary = z1.r_2.r(length, text)
                                    selection = if (isStartHandle) {
                                        k2.y_2.a(selection, hk.l6_2.e(selection.a, layout, boundary), null, false, 2)
                                    } else {
                                        k2.y_2.a(selection, null, hk.l6_2.e(selection.b, layout, boundary), true, 1)
                                    }
                                } else {
                                    if (previousSelection.c) {
                                        wasCrossed = true
                                    }
                                    val boundary = if (isStartHandle xor wasCrossed) {
                                        z1.r_2.r(offset, text)
                                    } else {
                                        z1.r_2.o(offset, text)
                                    }
                                    selection = if (isStartHandle) {
                                        k2.y_2.a(selection, hk.l6_2.e(selection.a, layout, boundary), null, wasCrossed, 2)
                                    } else {
                                        k2.y_2.a(selection, null, hk.l6_2.e(selection.b, layout, boundary), wasCrossed, 1)
                                    }
                                }
                            }
                        }
                    }
                }
                return selection
            }
        }
    }

    override fun apply(o: Any?): Any? {
        when(this.kind) {
            3 -> {
                // A null list yields null. Each item's first g entry becomes the progress, with
                // h_2.c used when g is empty. UUID.fromString throws on a malformed id.
                return (o as List<*>?)?.map { item ->
                    val info = item as jc.q_2
                    val progressList = info.g
                    val progress = if (!progressList.isEmpty()) progressList[0] as androidx.work.h_2 else androidx.work.h_2.c
                    androidx.work.d0_2(UUID.fromString(info.a), info.b, info.c, info.f, progress, info.d, info.e)
                }
            }
            14 -> {
                // For example, a = 2 and b = "x" gives "2: x".
                return (o as k8.o_2).let {
                    "${it.a}: ${it.b}"
                }
            }
            else -> return o
        }
    }

    override fun c(): Boolean {
        // Returns false for every kind.
        return false
    }

    override fun d(): Array<f9.l> {
        // Kinds not listed here fall through to ma.q_2.
        when(this.kind) {
            15 -> return arrayOf<f9.l>(k9.c_2())
            20 -> return arrayOf<f9.l>(l9.b_2())
            26 -> return arrayOf<f9.l>(ma.a_2())
            27 -> return arrayOf<f9.l>(ma.c_2())
            28 -> return arrayOf<f9.l>(ma.d_2())
            else -> return arrayOf<f9.l>(ma.q_2())
        }
    }

    // Bounce-out easing
    override fun transform(f: Float): Float {
        // Every kind except 0 returns f unchanged.
        if (this.kind != 0) {
            return f
        }

        val f1: Float
        val f2: Float
        // For example, f = 0.5 falls in the second arc: f3 ≈ -0.0455, so f2 = 0.015625 and the
        // result is 0.765625. At f = 1 the last arc gives 1.0.
        if (f < 1f / 2.75f) {
            f1 = 7.5625f * f * f
        } else {
            if (f < 2f / 2.75f) {
                val f3 = f - (1.5f / 2.75f)
                f2 = 7.5625f * f3 * f3
                f1 = 0.75f
            } else if (f < 2.5f / 2.75f) {
                val f3 = f - (2.25f / 2.75f)
                f2 = 7.5625f * f3 * f3
                f1 = 0.9375f
            } else {
                val f3 = f - (2.625f / 2.75f)
                f2 = 7.5625f * f3 * f3
                f1 = 0.984375f
            }
            return f2 + f1
        }
        return f1
    }

    override fun h(p: ym.p_2): Any? {
        if(this.kind == 6) {
            return AbtRegistrar.a(p)
        }

        // Every kind other than 6 pairs the set of lp.a_2 instances taken from p with one
        // process-wide lp.c_2.
        val set = p.c(on.r_2.a(lp.a_2::class.java))
        // Lazily created shared instance, guarded by double-checked locking
        val registrar = lp.c_2.c ?: synchronized(lp.c_2::class.java) {
            lp.c_2.c ?: lp.c_2(0).also { lp.c_2.c = it }
        }
        return lp.b_2(set, registrar)
    }

    override fun onFailure(e: Exception) {
        when(this.kind) {
            // Kind 19 logs its message and the exception as two separate calls.
            19 -> {
                val logger = Logger2.logger
                logger.log("Error getting coordinates")
                logger.logThrowable(e)
            }
            else -> Logger2.logger.logFailure("Barcode scanning failed", e)
        }
    }
}
