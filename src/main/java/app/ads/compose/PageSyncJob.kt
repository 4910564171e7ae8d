/*
 * Handles pointer input through suspend routines that read PointerEvent values from a scope and
 * react to them. runCase2 waits for a pressed pointer to move beyond a slop distance, then may
 * request focus, invokes node.q and consumes that pointer's later pressed changes. runCase3 counts
 * successive taps that are close in time and distance. runCase4 stores the offset between down.c
 * and up.c in target.c, and runCase5 dispatches on event type for one pointer type. The class
 * keeps no state of its own, so whatever persists between calls lives in the arguments, such as
 * state in runCase3.
 */
package app.ads.compose

import androidx.compose.ui.geometry.Offset
import f4.p_2
import f4.s0_2
import f4.y_2
import f4.z_2
import androidx.compose.ui.input.pointer.PointerEvent
import g10.d0_2
import g10.d1_2
import g10.o1_2
import app.padding.c_2
import app.ui2.m6
import ii.e_2
import app.navigation3.j0_2
import functional.s_2
import app.motion.f3_2
import app.ui5.a3_2
import app.ui5.j3_2
import app.ui5.y1_2
import app.jobs.k7_2
import snapshot.e3_2
import z1.a1_2
import app.collection.b_2
import kotlinx.coroutines.CoroutineScope

class PageSyncJob {

    /**
     * Never returns. It calls scope.b once before the loop and again after each pass, and in
     * between runs listener's a() and sends text to the callback when they are non-null, so the
     * same text is sent once per event received.
     */
    suspend fun runCase0(scope: s0_2, listener: a3_2?, text: String?, callback: (String) -> Unit): Nothing {
        scope.b(p_2.Initial)
        while (true) {
            if (listener != null) {
                (listener as y1_2).a()
            }
            if (text != null) {
                callback(text)
            }
            scope.b(p_2.Initial)
        }
    }

    suspend fun runCase1(keyRef: o1_2, sink: d10.l<o1_2>) {
        // The value read through o1_2.a picks the path: a g10.p_2 delivers its e directly and
        // returns, a d1_2 exposes a list via c() that is walked, and any other value yields
        // nothing.
        val state = o1_2.a.get(keyRef)
        if (state is g10.p_2) {
            sink.a(state.e)
            return
        }
        if (state !is d1_2) return
        val list: l10.l = state.c() ?: return
        // The walk starts from the node read via l10.n_2.a and follows g() until it arrives back
        // at list itself, so if the first node read is list, nothing is sent.
        var current = l10.n_2.a.get(list) as l10.n_2
        while (current != list) {
            if (current is g10.p_2) {
                sink.a(current.e)
            }
            current = current.g()
        }
    }

    suspend fun runCase2(scope: s0_2, node: c_2) {
        val down = f3_2.b(scope, true, p_2.Initial)
        // Only a down.i of 3 or 4 proceeds; any other value returns without reading further
        // events.
        if (down.i != 3 && down.i != 4) return
        val position = down.c
        // down.c packs two floats into one Long, with x in the high 32 bits and y in the low 32
        // bits; for example 0x3F800000_40000000 gives x = 1.0 and y = 2.0.
        val x = Float.fromBits((position shr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt())
        // scope.f.x packs two Ints in the same layout, and the position counts as inside when 0 <=
        // x < high half and 0 <= y < low half.
        val inside = x >= 0f && x < (scope.f.x shr 32).toInt() &&
            y >= 0f && y < (scope.f.x and 0xffffffffL).toInt()
        // Events are read on the Main pass only when node.r is false and the position lies outside
        // those bounds; otherwise they are read on Initial.
        val pass = if (!node.r && !inside) p_2.Main else p_2.Initial

        // Wait until the pointer moves past the touch slop while still pressed.
        var event = scope.b(pass)
        var slopChange: z_2?
        while (true) {
            val changes = event.a
            var match: z_2? = null
            for (index in 0 until changes.size) {
                val change = changes[index]
                // A change matches when b() is false, y_2.e pairs its a with down.a and its d flag
                // is set; only the first such change is used.
                if (!change.b() && y_2.e(change.a, down.a) && change.d) {
                    match = change
                    break
                }
            }
            // The wait ends with no slop change when nothing matches, when the match's b minus
            // down.b reaches scope.h().b(), or when event.c equals 2.
            if (match == null || match.b - down.b >= scope.h().b() || event.c == 2) {
                slopChange = null
                break
            }
            // Slop is crossed only when Offset.d of the offset from the down position is strictly
            // greater than scope.h().c().
            if (Offset.d(Offset.e(match.c, down.c)) > scope.h().c()) {
                slopChange = match
                break
            }
            event = scope.b(pass)
        }
        if (slopChange == null) return

        // Focus is requested only when node.r is false, but node.q runs in both cases, before
        // slopChange.a() is called.
        if (!node.r) {
            requestFocusFromSelfOrChildren(node)
        }
        node.q.invoke()
        slopChange.a()

        // Consume the remaining pressed changes of this pointer.
        var nextEvent = scope.b(p_2.Initial)
        // This loop always reads on Initial, whichever pass was chosen above, and calls a() on
        // each matching change until an event carries none.
        while (true) {
            val changes = nextEvent.a
            var match: z_2? = null
            for (index in 0 until changes.size) {
                val change = changes[index]
                if (!change.b() && y_2.e(change.a, down.a) && change.d) {
                    match = change
                    break
                }
            }
            if (match == null) return
            match.a()
            nextEvent = scope.b(p_2.Initial)
        }
    }

    // Requests focus on the first focus node found in the node itself (with its delegates) or else its children.
    private fun requestFocusFromSelfOrChildren(node: c_2) {
        // The search first follows node.a and its delegates using current and stack, and turns to
        // the children only once current becomes null; only bit 0x400 of c or d steers it.
        var current: s_2? = node.a
        var stack: b_2<s_2>? = null
        self@ while (true) {
            if (current == null) {
                if (!node.a.n) {
                    i4.a_2.b("visitChildren called on an unattached node")
                }
                val branches = b_2(arrayOfNulls<s_2>(16))
                val root = node.a
                val firstChild = root.f
                // With no f on root, l4.m.a fills branches from root; otherwise f alone is pushed.
                if (firstChild == null) {
                    l4.m.a(branches, root)
                } else {
                    branches.b(firstChild)
                }
                while (true) {
                    val size = branches.c
                    // An empty branches stack ends the search without requesting focus.
                    if (size == 0) return
                    val branch = branches.l(size - 1) as s_2
                    // A branch whose d lacks bit 0x400 is not scanned; l4.m.a adds further entries
                    // from it instead.
                    if ((branch.d and 0x400) == 0) {
                        l4.m.a(branches, branch)
                        continue
                    }
                    var child: s_2? = branch
                    // The chain is followed via f, and the first node whose c has bit 0x400 is
                    // searched through its delegates; the chain scan then stops with break even if
                    // no focus node was found.
                    while (child != null) {
                        if ((child.c and 0x400) != 0) {
                            var delegateStack: b_2<s_2>? = null
                            var candidate: s_2? = child
                            candidates@ while (candidate != null) {
                                if (candidate is q3.f0_2) {
                                    q3.c0_2.q(candidate)
                                    return
                                }
                                // One matching delegate replaces candidate with no stack use. With
                                // more, every match is pushed: for delegates A (0x400), B (none)
                                // and C (0x400), candidate becomes A, then A and C are pushed and
                                // l4.m.b pops the next.
                                if ((candidate.c and 0x400) != 0 && candidate is l4.n_2) {
                                    var delegate = candidate.p
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c and 0x400) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (delegateStack == null) {
                                                    delegateStack = b_2(arrayOfNulls<s_2>(16))
                                                }
                                                if (candidate != null) {
                                                    delegateStack.b(candidate)
                                                    candidate = null
                                                }
                                                delegateStack.b(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    if (count == 1) continue@candidates
                                }
                                candidate = l4.m.b(delegateStack)
                            }
                            break
                        }
                        child = child.f
                    }
                }
            }
            // The first q3.f0_2 reached gets q3.c0_2.q and ends the whole method.
            if (current is q3.f0_2) {
                q3.c0_2.q(current)
                return
            }
            if ((current.c and 0x400) != 0 && current is l4.n_2) {
                var delegate = current.p
                var count = 0
                while (delegate != null) {
                    if ((delegate.c and 0x400) != 0) {
                        count++
                        if (count == 1) {
                            current = delegate
                        } else {
                            if (stack == null) {
                                stack = b_2(arrayOfNulls<s_2>(16))
                            }
                            if (current != null) {
                                stack.b(current)
                                current = null
                            }
                            stack.b(delegate)
                        }
                    }
                    delegate = delegate.f
                }
                if (count == 1) continue@self
            }
            current = l4.m.b(stack)
        }
    }

    suspend fun runCase3(scope: s0_2, state: e_2, extra: kh.o_2, handler: a1_2) {
        val event = j0_2.a(scope)
        val config = state.b as j3_2
        val previous = state.d as z_2?
        val first = event.a[0]
        // For example, with config.a() = 300 and a slop of 10, taps with b of 100 and 250 that lie
        // 4 apart raise state.c from 1 to 2; a larger gap or distance, or no previous change,
        // resets it to 1.
        if (previous != null && first.b - previous.b < config.a()) {
            val slop = m1.c0_2.f(config, previous.i)
            if (Offset.d(Offset.e(previous.c, first.c)) < slop) {
                state.c++
            } else {
                state.c = 1
            }
        } else {
            state.c = 1
        }
        // first is stored even when the count resets, so the next call compares against it.
        state.d = first
        val matches = m6.a(event)
        // When m6.a holds and event.d has bit 0x01 or 0x20, j0_2.c runs only if no change reports
        // b(); otherwise nothing further happens, since matches is true.
        if (matches && (event.d and 0x21) != 0) {
            val changes = event.a
            var anyConsumed = false
            for (index in 0 until changes.size) {
                if (changes[index].b()) {
                    anyConsumed = true
                    break
                }
            }
            if (!anyConsumed) {
                j0_2.c(scope, extra, state, event)
                return
            }
        }
        if (!matches) {
            val count = state.c
            // A count of 1 goes to j0_2.d, and higher counts go to j0_2.b together with the count.
            if (count == 1) {
                j0_2.d(scope, handler, event)
            } else {
                j0_2.b(scope, handler, event, count)
            }
        }
    }

    suspend fun runCase4(scope: s0_2, target: v1.d0_2) {
        val down = f3_2.b(scope, false, p_2.Initial)
        (target.c as e3_2).setValue(Offset(0L))
        var up: z_2? = null
        // Events are read on Initial until y_2.c holds for every change, and that event's first
        // change becomes up.
        while (up == null) {
            val event: PointerEvent = scope.b(p_2.Initial)
            val changes = event.a
            var allUp = true
            for (index in 0 until changes.size) {
                if (!y_2.c(changes[index])) {
                    allUp = false
                    break
                }
            }
            if (allUp) {
                up = event.a[0]
            }
        }
        val offset = Offset.e(up.c, down.c)
        (target.c as e3_2).setValue(Offset(offset))
    }

    suspend fun runCase5(scope: s0_2, coroutineScope: CoroutineScope, controller: k7_2): Nothing {
        val pass = p_2.Main
        var event = scope.b(pass)
        while (true) {
            // Never returns. Only the first change's i is checked: for i = 2, an event.f of 4
            // launches v2.t_2 in coroutineScope via d0_2.A, 5 calls controller.a() directly, and
            // any other value is ignored.
            val pointerType = event.a[0].i
            if (pointerType == 2) {
                val eventType = event.f
                if (eventType == 4) {
                    d0_2.A(coroutineScope, null, v2.t_2(controller, null, 1), 3)
                } else if (eventType == 5) {
                    controller.a()
                }
            }
            event = scope.b(pass)
        }
    }
}
