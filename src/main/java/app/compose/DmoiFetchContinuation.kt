/*
 * Runs one of fifteen unrelated suspend actions (cases 0 through 13, plus a fallback for any other
 * index) from a single callable object. The private primary constructor stores a case number and
 * five untyped slots, and invoke casts those slots back to whatever its branch expects. Secondary
 * constructors fill the slots in fixed positions, so a caller must pass arguments in the order its
 * case reads them; a mismatch shows up only as a ClassCastException when invoke runs. invoke
 * returns the branch's result, which is usually Unit.
 */
package app.compose

import androidx.lifecycle.x0_2
import be.pellatix.advertising.inhousedata.model.DmoiResponseModel
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import e0.k1_2
import app.util2.we_2
import app.animation.a2_2
import app.animation.d1_2
import app.animation.w0_2
import java.util.concurrent.atomic.AtomicReference
import app.navigation3.f1_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.datetime.Instant
import app.motion.g3_2
import app.motion.t1_2
import app.motion.z2_2
import app.ui5.y0_2
import nl.alroren.events.core.rfevents.RfEvent
import nl.alroren.events.core.rfevents.RfEventRepository
import app.layout3.r1_2
import app.jobs.b5_2
import app.jobs.j5_2
import snapshot.a1_2
import snapshot.b2_2
import snapshot.c2_2
import snapshot.e1_2
import snapshot.e2_2
import snapshot.e3_2
import snapshot.f2_2
import snapshot.w1_2
import z1.m1_2
import z1.s0_2
import androidx.compose.ui.geometry.Rect
import coil3.size.Size
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/*
 * Suspend block shared by several call sites; caseIndex selects the one that runs.
 */
@Suppress("UNCHECKED_CAST")
class DmoiFetchContinuation private constructor(
    val caseIndex: Int,
    var value: Any?,
    var firstArg: Any?,
    var secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?
) {
    /**
     * Takes the same six values as the primary constructor, with caseIndex moved to the end and
     * value first.
     */
    constructor(
        value: Any?,
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        caseIndex: Int
    ) : this(caseIndex, value, firstArg, secondArg, thirdArg, fourthArg)

    /**
     * Leaves value null; only cases that never read value, or that tolerate null there, should use
     * this form.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        caseIndex: Int
    ) : this(caseIndex, null, firstArg, secondArg, thirdArg, fourthArg)

    /**
     * Leaves both value and firstArg null, so it suits only branches that read neither slot.
     */
    constructor(
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        caseIndex: Int
    ) : this(caseIndex, null, null, secondArg, thirdArg, fourthArg)

    /**
     * Fixes case 8 and places the arguments in firstArg through fourthArg, the exact slots that
     * branch 8 casts back.
     */
    constructor(
        pointerScope: f4.d0_2,
        onDrag: Function3,
        function: Function1<*, *>,
        dragState: t1_2
    ) : this(8, null, pointerScope, onDrag, function, dragState)

    /**
     * Fixes case 5, putting target into value and transition and animation into thirdArg and
     * fourthArg; firstArg and secondArg stay null because branch 5 never reads them.
     */
    constructor(
        transition: d1_2,
        target: Any?,
        animation: a2_2
    ) : this(5, target, null, null, transition, animation)

    /**
     * Fixes case 13, storing fieldState in value and state last in fourthArg, to match the casts
     * in branch 13.
     */
    constructor(
        fieldState: s0_2,
        state: e1_2,
        inputState: c5.i0_2,
        focusNode: f1_2,
        options: c5.q_2
    ) : this(13, fieldState, inputState, focusNode, options, state)

    /**
     * input carries the per-call argument: a String for cases 0 and 1, a w1_2 for case 4, and a
     * CoroutineScope for cases 6, 8, 9 and 10; the other branches ignore it.
     */
    suspend operator fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val text = input as String
                // The suspend predicate decides acceptance, and the Function3 is called only when
                // it returns true; the predicate's answer is returned either way, so false yields
                // false and no callback.
                val accepted = (firstArg as suspend (String) -> Boolean)(text)
                if (accepted) {
                    (secondArg as Function3).invoke((thirdArg as b0_2).a.a.a, text, u_2(fourthArg as e1_2, 0))
                }
                accepted
            }
            1 -> {
                val text = input as String
                // Same flow as case 0, but the first callback argument is read through a different
                // path and u_2 gets 1 instead of 0.
                val accepted = (firstArg as suspend (String) -> Boolean)(text)
                if (accepted) {
                    (secondArg as Function3).invoke((thirdArg as z40.a_2).a.a, text, u_2(fourthArg as e1_2, 1))
                }
                accepted
            }
            2 -> {
                // The ordinal of the j5_2 result picks the callback argument: 0 passes null, 1
                // passes the current state.value; both reset state.value to d60.r_2.a, and any
                // other ordinal throws.
                val result = b5_2.b(value as b5_2, firstArg as String, secondArg as String, 4) as j5_2
                val onResult = thirdArg as Function1<Any?, Any?>
                val state = fourthArg as e1_2
                when (result.ordinal) {
                    0 -> {
                        onResult.invoke(null)
                        state.value = d60.r_2.a
                    }
                    1 -> {
                        onResult.invoke(state.value)
                        state.value = d60.r_2.a
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            3 -> {
                val source = value as uf.i_2
                // The source is passed in two positions, and the last argument is true exactly
                // when fourthArg is non-null; the branch returns whatever loader.i() returns.
                val loader = k1_2(
                    source, (firstArg as df.v_2).c.a, 0, source, secondArg as Size,
                    thirdArg as df.i_2, (fourthArg as df.o_2?) != null
                )
                loader.i()
            }
            4 -> {
                // Builds the block from thirdArg's context, fourthArg's flow and the input, then
                // hands it to x0_2.j together with the two lifecycle arguments.
                val block = a60.t_2(thirdArg as CoroutineContext, fourthArg as Flow, input as w1_2, null, 22)
                x0_2.j(firstArg as androidx.lifecycle.q_2, secondArg as androidx.lifecycle.p_2, block)
                Unit
            }
            5 -> {
                val targetVector = d1_2.s
                val animation = fourthArg as a2_2
                var velocity = d1_2.r
                val target = value
                val transition = thirdArg as d1_2
                // When the target differs from the value held in transition.b, the transition is
                // reset to fraction 0 and the animation is retargeted before b is overwritten with
                // the target.
                val current = (transition.b as e3_2).value
                if (target != current) {
                    d1_2.l1(transition)
                    transition.v1(0.0F)
                    animation.q(target)
                    animation.o(0L)
                    transition.d1(current)
                    (transition.b as e3_2).value = target
                }
                val mutex = transition.j
                // transition.d is read between mutex.a() and mutex.c(null), and the finally
                // ensures c(null) still runs if that read throws.
                mutex.a()
                val settled = try {
                    transition.d
                } finally {
                    mutex.c(null)
                }
                // A Long.MIN_VALUE in transition.l selects the suspending call on the context's
                // x2.j_2; otherwise p1() is used, and o1 follows in both cases.
                if (target != settled) {
                    // Wait for a frame before continuing.
                    if (transition.l == Long.MIN_VALUE) {
                        x2.j_2.p(coroutineContext).I0(transition.o)
                    } else {
                        transition.p1()
                    }
                    d1_2.o1(transition)
                }
                // If transition.c already holds the target, nothing more is done and the branch
                // returns early.
                if ((transition.c as e3_2).value == target) {
                    return Unit
                }
                // Seek state is rebuilt only while the fraction from r1() is below 1, and only
                // when there is no seeking object or it still has a spec in b.
                if (transition.r1() < 1.0F) {
                    var seeking = transition.n
                    if (seeking == null || seeking.b != null) {
                        val spec = seeking?.b
                        if (seeking != null && spec != null) {
                            // The velocity is taken from the existing spec, starting from the
                            // stored velocity f or falling back to d1_2.r.
                            val initialVelocity = seeking.f ?: velocity
                            velocity = spec.j(seeking.a, seeking.e, targetVector, initialVelocity) as i1.l
                        } else if (seeking != null && seeking.a != 0L) {
                            val durationNanos = seeking.g
                            // A g of Long.MIN_VALUE falls back to transition.f; for example,
                            // 500000000 nanoseconds gives 0.5 seconds and a velocity of 2.0.
                            val seconds = (if (durationNanos == Long.MIN_VALUE) transition.f else durationNanos) / 1E09F
                            if (seconds > 0.0F) {
                                velocity = i1.l(1.0F / seconds)
                            }
                        }
                        if (seeking == null) {
                            seeking = w0_2()
                        }
                        val initial = seeking.e
                        // Clearing b here makes later passes skip the rebuild, because the guard
                        // above needs either no seeking object or a non-null b.
                        seeking.b = null
                        seeking.c = false
                        seeking.d = transition.r1()
                        initial.e(transition.r1(), 0)
                        val durationNanos = transition.f
                        seeking.g = durationNanos
                        seeking.a = 0L
                        seeking.f = velocity
                        // h holds the remaining nanoseconds: with r1() at 0.25 and f at 400000000,
                        // h becomes 300000000.
                        seeking.h = ((1.0 - transition.r1()) * durationNanos).roundToLong()
                        transition.n = seeking
                    }
                }
                // After any seek setup, the target is committed through d1 and the fraction is set
                // back to 0.
                d1_2.m1(transition)
                transition.d1(target)
                d1_2.n1(transition)
                transition.v1(0.0F)
                Unit
            }
            6 -> {
                val session = thirdArg as i2.b_2
                val owner = firstArg as y0_2
                val scope = input as CoroutineScope
                val view = owner.a
                val node = i2.n_2(view)
                val request = i2.u_2(owner.a, i2.a_2(fourthArg as i2.p_2), node)
                // The coroutine launched on x2.j_2's scope sibling is started only when the
                // h2.d_2.a flag is true.
                if (h2.d_2.a) {
                    g10.d0_2.A(scope, null, h40.i_2(1, session, node, null), 3)
                }
                (secondArg as Function1<Any?, Any?>?)?.invoke(request)
                // The request is published to session.c before owner.a runs; if owner.a throws,
                // session.c is cleared and the exception is rethrown, and otherwise the branch
                // returns owner.a's result.
                session.c = request
                try {
                    owner.a(request)
                } catch (e: Throwable) {
                    session.c = null
                    throw e
                }
            }
            7 -> {
                val onResult = fourthArg as (Result<String>) -> Unit
                val fetcher = thirdArg as ke.d_2
                try {
                    // Drop the cached ids before asking for fresh ones.
                    val params = LinkedHashMap<String, String>()
                    for ((key, entryValue) in secondArg as Map<String, String>) {
                        if (key != "dmoi" && key != "rdmoi") {
                            params[key] = entryValue
                        }
                    }
                    // The profile ids are added after the filtered params, so any key present in
                    // both takes the profile value.
                    val query = params.toMutableMap()
                    query.putAll(fetcher.h.provideAllUserProfileIds())
                    val request = query.toMutableMap()
                    // The advertising id entry is renamed: a map holding ADVERTISING_ID with value
                    // "x" is sent with ANDROID_IDFA set to "x" instead.
                    val advertisingId = request.remove(UserProfileIdType.ADVERTISING_ID.toString())
                    if (advertisingId != null) {
                        request[UserProfileIdType.ANDROID_IDFA.toString()] = advertisingId
                    }
                    val http = fetcher.f
                    // A null url or api key is sent as an empty string rather than aborting the
                    // request.
                    val url = fetcher.a ?: ""
                    val apiKey = fetcher.b ?: ""
                    val response = http.get(url, mapOf("x-api-key" to apiKey), request)
                    if (response != null) {
                        val model = fetcher.g.decodeFromString(DmoiResponseModel.serializer(), response)
                        // Both dmoi and the rdmoi derived from it are stored before the callback
                        // gets the success result.
                        fetcher.d.store("dmoi", model.dmoi)
                        fetcher.d.store("rdmoi", no.d_2.e(fetcher.e, model.dmoi, fetcher.c))
                        onResult(Result.success(model.dmoi))
                        return Unit
                    }
                    // A null HTTP response is reported as a failure, not thrown.
                    onResult(Result.failure(Throwable("No response from Dmoi API.")))
                    Unit
                } catch (e: Exception) {
                    val simpleName = e::class.simpleName
                    Logger.e("$simpleName: $e", e)
                    println("Error occurred - $simpleName: $e")
                    println("Creating: " + Result.failure<String>(e))
                    onResult(Result.failure(e))
                    Unit
                }
            }
            8 -> {
                // Wraps the drag callbacks and state with the input scope, then runs g3_2.d on the
                // pointer scope stored in firstArg.
                val dragHandler = z2_2(input as CoroutineScope, secondArg as Function3, thirdArg as Function1<*, *>, fourthArg as t1_2, null)
                g3_2.d(firstArg as f4.d0_2, dragHandler)
                Unit
            }
            9 -> {
                val recomposer = secondArg as f2_2
                val job = g10.d0_2.s((input as CoroutineScope).M())
                // Under the d lock, a stored close cause is rethrown first, then a
                // ShuttingDown-or-lower state is rejected, then a second running job is rejected;
                // only after those checks is the new job recorded.
                synchronized(recomposer.d) {
                    val closeCause = recomposer.f
                    if (closeCause != null) {
                        throw closeCause
                    }
                    if ((recomposer.v.value as c2_2) <= c2_2.ShuttingDown) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.e != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    recomposer.e = job
                    recomposer.y()
                }
                val registration = j3.h_2.d(m40.q_2(recomposer, 13))
                val info = recomposer.z
                // Adds this recomposer's info to the shared running set.
                while (true) {
                    val running = f2_2.A
                    val current = running.value
                    var next = current as d3.c_2
                    val empty = e3.b_2.a
                    val links = next.c
                    // The shared set is rebuilt only when info is missing: an empty set makes info
                    // both its a and b with empty links, and otherwise the old b gets info as its
                    // link and info becomes the new b.
                    if (!links.containsKey(info)) {
                        next = if (next.isEmpty()) {
                            d3.c_2(info, info, links.g(info, d3.a_2(empty, empty)))
                        } else {
                            val last = next.b
                            val lastLink = links[last]!! as d3.a_2
                            d3.c_2(next.a, info, links.g(last, d3.a_2(lastLink.a, info)).g(info, d3.a_2(last, empty)))
                        }
                    }
                    // The loop retries with a fresh read until nothing changed or
                    // running.i(current, next) returns true.
                    if (current === next || running.i(current, next)) {
                        break
                    }
                }
                try {
                    val composers = synchronized(recomposer.d) {
                        // The composer list is taken under the lock, but each u() call and the
                        // g10.d0_2.l run happen outside it.
                        recomposer.D()
                    }
                    for (i in 0 until composers.size) {
                        (composers[i] as x2.z_2).u()
                    }
                    g10.d0_2.l(tc.e_2(6, thirdArg as e2_2, fourthArg as a1_2, null))
                } finally {
                    // The cleanup clears e only if it still holds this branch's job, so a job set
                    // by another run is kept; b2_2.a is called with z on every exit path.
                    registration.c()
                    synchronized(recomposer.d) {
                        if (recomposer.e === job) {
                            recomposer.e = null
                        }
                        recomposer.y()
                    }
                    b2_2.a(f2_2.Companion, recomposer.z)
                }
                Unit
            }
            10 -> {
                val block = firstArg as suspend (Any?) -> Any?
                val scope = x7.f0_2(input as CoroutineScope, secondArg as x7.b0_2, thirdArg as CoroutineScope, block, fourthArg as AtomicReference<*>)
                // The f0_2 wrapper is built from the input scope and the stored arguments, and the
                // suspend block is then called with it as its only argument.
                block(scope)
            }
            11 -> {
                val event = value as RfEvent
                val sessionId = firstArg as String
                y80.a_2.a.o("storing rfevent $event in session $sessionId")
                val dao = (secondArg as RfEventRepository).dao
                // The record is built from the instant, fourthArg, the session id and 0L, and is
                // written through we_2.e on the dao's a.
                val record = y30.d_2(thirdArg as Instant, fourthArg as String, firstArg as String, 0L)
                we_2.e(dao.a, false, true, r1_2(29, dao, record))
                Unit
            }
            12 -> {
                val source = value as ym.p_2
                // Collects the e flow of source.d, handing each item to a y40.s_2 built from the
                // session string and the stored collaborators.
                val events = (source.d as f30.i_2).e
                events.collect(y40.s_2(firstArg as s30.c_2, source, secondArg as String, thirdArg as s30.a0_2, fourthArg as y40.t_2))
            }
            13 -> {
                val fieldState = value as s0_2
                // z1.r_2.n(fieldState) sits in finally, so it runs when collection ends, fails or
                // is cancelled.
                try {
                    val state = fourthArg as e1_2
                    val changes = androidx.compose.runtime.d_2.o(ce.i0_2(state, 17))
                    changes.collect(a60.c_2(5, fieldState, firstArg as c5.i0_2, secondArg as f1_2, thirdArg as c5.q_2))
                } finally {
                    z1.r_2.n(fieldState)
                }
                Unit
            }
            else -> {
                val requester = value as w1.d_2
                val fieldValue = firstArg as c5.h0_2
                val delegate = (secondArg as s0_2).a
                val layout = (thirdArg as m1_2).a
                val mapping = fourthArg as c5.y_2
                // The selection offset is mapped through the y_2 mapping before it is checked
                // against the layout text length.
                val offset = mapping.f(w4.y0_2.e(fieldValue.b))
                // An offset inside the text uses its own box; an offset at or past the end uses
                // the previous box, so length 5 and offset 5 reads box 4; only offset 0 falls
                // through to the fixed rectangle.
                val area = if (offset < layout.a.a.b.length) {
                    layout.b(offset)
                } else if (offset != 0) {
                    layout.b(offset - 1)
                } else {
                    // Empty text: one pixel wide, as tall as a line.
                    val size = z1.e1_2.b(delegate.b, delegate.g, delegate.h)
                    // The height is the low 32 bits of the packed Long returned by z1.e1_2.b.
                    Rect(0.0F, 0.0F, 1.0F, (size and 0xffffffffL).toInt().toFloat())
                }
                // The chosen rectangle is handed to the requester, and the branch returns Unit.
                requester.a(area)
                Unit
            }
        }
    }
}
