/*
 * Single-argument callback that packs many separate behaviours into one class, with caseId
 * choosing the body and primary and secondary cast to whatever that body needs. Ids 0 to 16 each
 * have their own body, and any other id runs a once-only trigger guarded by an AtomicBoolean. The
 * bodies cover a file-name match, touch routing, placement, registering component callbacks,
 * disposing slots, removing frame callbacks, lifecycle-bound composition, modifier chaining,
 * future completion, install tracking and copying a tracker configuration. The class keeps no
 * state of its own; all shared state lives in the captured objects, and passing a value of the
 * wrong type for the chosen caseId fails its cast.
 */
package app.datastore

import android.content.Context
import android.view.MotionEvent
import app.datastore.o0_2
import app.animation.z1_2
import java.io.File
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.layout.lookahead.v2_2
import app.ui5.b4_2
import app.ui5.c4_2
import app.ui5.k2_2
import snapshot.y2_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

// Several single-argument lambdas in one class; caseId selects which body runs.
class TaskDispatchLambda(
    val caseId: Int,
    val primary: Any?,
    val secondary: Any?,
) : Lambda<Any?>(
    1,
), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            0 -> {
                // Work happens only when the incoming name equals the name of the primary File;
                // for example "a.txt" matches File("/x/a.txt").
                val requestedName = value as String?
                if (requestedName == (primary as File).name) {
                    val state = secondary as i10.w_2
                    val actor = state as i10.v_2
                    val pending = actor.d.i(Unit)

                    // A return that is not an o_2 is taken as Unit; an o_2 return falls back to
                    // running a60.t_2 with the actor and Unit through g10.d0_2.E and reading field
                    // a of the i10.p_2 it returns.
                    if (pending !is i10.o_2) {
                        val unit = pending as Unit
                    } else {
                        val block = a60.t_2(
                            29,
                            actor,
                            Unit,
                            null,
                        )
                        val result =
                            (g10.d0_2.E(kotlin.coroutines.g_2.a, block) as i10.p_2).a
                    }
                }

                return Unit
            }

            1 -> {
                val event = value as MotionEvent
                val state = secondary as f4.g0_2
                // The Boolean from the handler decides owner.b only on ACTION_DOWN. Later actions
                // call the handler and ignore its result, so owner.b keeps the value set at the
                // last down event.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    val owner = primary as com.google.firebase.messaging.r_2
                    // A null handler is reported like an unset lateinit property.
                    val handlerRef = state.a
                    val handler: f4.h0_2 =
                        if (handlerRef != null) {
                            handlerRef
                        } else {
                            throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                        }

                    owner.b =
                        if (handler.invoke(event) as Boolean) {
                            f4.e0_2.Dispatching
                        } else {
                            f4.e0_2.NotDispatching
                        }
                } else {
                    val handlerRef = state.a
                    val handler: f4.h0_2 =
                        if (handlerRef != null) {
                            handlerRef
                        } else {
                            throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                        }

                    handler.invoke(event)
                }

                return Unit
            }

            2 -> {
                val drawer = value as j4.q1_2
                val target = primary as j4.r1_2
                val f = ((secondary as h1.l0_2).c as y2_2).f()

                // With v fixed at 0, the value packed with v in both 32-bit halves is (0 and
                // 0xFFFFFFFF) or (0 shl 32) = 0.
                val v = 0L
                j4.q1_2.b(drawer, target)
                target.f0(k5.o_2.c(v and 0xFFFFFFFFL or (v shl 32), target.e), f, null)

                return Unit
            }

            3 -> {
                val host = value as x2.l0_2?
                val context = primary as Context
                // The callbacks are registered on the application context rather than on the
                // passed context. The returned d40.b_2 (id 6) keeps both the context and the
                // callbacks.
                context.applicationContext.registerComponentCallbacks(secondary as m4.v0_2)
                return d40.b_2(6, context, secondary)
            }

            4 -> {
                val host = value as x2.l0_2?
                val context = primary as Context
                // Same as case 3, with m4.w0_2 callbacks and d40.b_2 id 7.
                context.applicationContext.registerComponentCallbacks(secondary as m4.w0_2)
                return d40.b_2(7, context, secondary)
            }

            5 -> {
                val scope = value as CoroutineScope?
                val holder = primary as i2.u_2
                val cache = secondary as m4.y0_2
                // The cache is wrapped in an o0_2 listener (id 19), which is paired with the
                // holder in a new k2_2.
                val listener = o0_2(cache, 19)
                return k2_2(holder, listener)
            }

            6 -> {
                val error = value as Throwable?
                val group = primary as k2_2
                // All of this runs under the group.c lock so no other thread touches the slots
                // mid-dispose. group.e is set true first.
                synchronized(group.c) {
                    group.e = true
                    val slots = group.d
                    val items = slots.a
                    val count = slots.c
                    // Only the first slots.c entries of slots.a are visited. Entries whose get()
                    // is null are skipped. A slot's b value is handed to slot.a and then cleared,
                    // so the same value is never handed over twice.
                    for (i in 0 until count) {
                        val slot = (items[i] as v2_2).get() as c5.v_2?
                        if (slot != null) {
                            val disposible = slot.b
                            if (disposible != null) {
                                slot.a(disposible)
                                slot.b = null
                            }
                        }
                    }
                    // group.d.h() runs only after every slot has been visited.
                    group.d.h()
                    val unit = Unit
                }

                // Outside the lock, wrapper.b is cleared before wrapper.a.b() is called.
                val wrapper = (secondary as m4.y0_2).b
                wrapper.b.set(null)
                wrapper.a.b()
                return Unit
            }

            7 -> {
                val error = value as Throwable?
                val cache = primary as m4.c1_2
                // The removal holds cache.d, the lock that guards the shared cache.f collection.
                synchronized(cache.d) {
                    cache.f.remove(secondary as m4.d1_2)
                }
                return Unit
            }

            8 -> {
                val error = value as Throwable?
                val holder = primary as m4.e1_2
                // The frame callback passed in secondary is removed from holder.a whatever error
                // value arrives.
                holder.a.removeFrameCallback(secondary as m4.d1_2)
                return Unit
            }

            9 -> {
                val host = value as m4.t_2
                val block = secondary as Function2<*, *, *>
                val observer = primary as c4_2

                // Nothing happens once observer.c is true. Otherwise observer.e is always replaced
                // with the new block.
                if (!observer.c) {
                    val lifecycle = host.a.getLifecycle()
                    observer.e = block

                    // On first use the lifecycle is stored and observer is added to it. On later
                    // calls the composition gets the block only when lifecycle.d.a(CREATED)
                    // returns true.
                    if (observer.d == null) {
                        observer.d = lifecycle
                        lifecycle.a(observer)
                    } else if (((lifecycle as androidx.lifecycle.z_2).d.a(androidx.lifecycle.p_2.CREATED))) {
                        val composition = observer.b
                        val action = b4_2(observer, block, 1)
                        composition.B(f3.e_2(1330788943, action, true))
                    }
                }

                return Unit
            }

            10 -> {
                val modifier = value as Modifier
                val node = primary as l4.o0_2
                val rootModifier = secondary as Modifier

                // The incoming modifier is chained with rootModifier through d0 before being set
                // on the node.
                node.h0(modifier.d0(rootModifier))
                return Unit
            }

            11 -> {
                val host = value as x2.l0_2?
                val dimensions = primary as o5.w_2
                val layoutScope = secondary as o5.y_2

                // The position provider must be set before o() is called; the case then returns
                // z1_2(1).
                dimensions.setPositionProvider(layoutScope)
                dimensions.o()
                return z1_2(1)
            }

            12 -> {
                val drawer = value as j4.q1_2
                val target = primary as j4.r1_2
                val focusState = secondary as s3.p_2

                val bounds = focusState.o
                // target is placed at (0, 0) with focusState.o as its bounds argument.
                j4.q1_2.u(drawer, target, 0, 0, bounds, 4)
                return Unit
            }

            13 -> {
                val drawer = value as j4.q1_2
                val target = primary as j4.r1_2
                val scaffoldState = secondary as s3.n1_2

                val size = scaffoldState.B
                // Same placement as case 12, using scaffoldState.B.
                j4.q1_2.u(drawer, target, 0, 0, size, 4)
                return Unit
            }

            14 -> {
                val error = value as Throwable?
                val holder = primary as p5.h_2

                // A null error means success and delivers secondary's D() to holder.a. A
                // CancellationException marks holder.d and cancels the job. Any other error goes
                // to holder.b.
                if (error != null) {
                    if (error is CancellationException) {
                        holder.d = true
                        val job = holder.b
                        // holder's a, b and c are cleared only when a job exists and cancel(true)
                        // returns true.
                        if (job != null && job.b.cancel(true)) {
                            holder.a = null
                            holder.b = null
                            holder.c = null
                        }
                    } else {
                        holder.b(error)
                    }
                } else {
                    holder.a((secondary as g10.h0_2).D())
                }

                return Unit
            }

            15 -> {
                val event = value as tv.h_2?
                val host = primary as tv.d_2
                // A null event skips only the add; the log entry and the preference write still
                // happen.
                if (event != null) {
                    host.a.add(event)
                }

                val map = HashMap<String, Any?>()
                map["event"] = host
                uv.d_2.b("SnowplowInstallTracking", map)

                val context = secondary as Context
                // The edit chain uses safe calls, so a null editor skips the write silently.
                // Otherwise "installed_before" is set to "YES" asynchronously through apply().
                ra.b_2.a(context).edit()?.putString("installed_before", "YES")?.apply()
                return Unit
            }

            16 -> {
                // Copies the configuration onto the tracker; most settings are applied only while host.c is false.
                val host = value as tv.u_2
                val sink = primary as tv.r_2
                val configSource = secondary as tv.p_2

                // sink and option m are assigned whatever host.c is; most other fields change only
                // while host.c is false.
                host.j = sink
                var text =
                    configSource
                        .e()
                        .t()

                if (!host.c) {
                    host.y = text
                }

                var flag =
                    configSource
                        .e()
                        .c()
                if (!host.c) {
                    host.l_2 = flag
                }

                val option =
                    configSource
                        .e()
                        .e()
                host.m = option

                val logLevel =
                    configSource
                        .e()
                        .k()
                if (!host.c) {
                    host.n = logLevel
                }

                // The result of l() is discarded.
                configSource.e().l()
                val alreadyDisposed = host.c
                flag =
                    configSource
                        .e()
                        .s()
                // Locking on host keeps A and the job k consistent. A job with the flag false is
                // stopped via host.b() and dropped. No job with the flag true builds a new one.
                // Any other combination leaves k unchanged.
                synchronized(host) {
                    host.A = flag
                    val existingJob = host.k
                    if (existingJob != null && !flag) {
                        host.b()
                        host.k = null
                    } else if (existingJob == null && flag) {
                        val runnables = arrayOf<Runnable?>(null, null, null, null)
                        val configRunnables = host.z
                        // host.z is used only when it has exactly 4 entries. For example, a z of
                        // size 2 is replaced by four nulls.
                        val finalRunnables = if (configRunnables.size == 4) configRunnables else runnables
                        host.k = rv.d_2.Companion.a(
                            host.d,
                            host.o,
                            host.p,
                            host.r,
                            host.a,
                            finalRunnables,
                            host.q,
                        )
                    }
                }

                flag =
                    configSource
                        .e()
                        .b()
                if (!host.c) {
                    host.D = flag
                }

                flag =
                    configSource
                        .e()
                        .m()
                if (!host.c) {
                    host.C = flag
                }

                flag =
                    configSource
                        .e()
                        .h()
                if (!host.c) {
                    host.B = flag
                }

                // Each context flag either adds a fresh context object through host.a or removes
                // the named context through host.e.d.
                if (configSource
                        .e()
                        .d()
                ) {
                    host.a(sv.c_2())
                } else {
                    host.e.d("DeepLinkContext")
                }

                if (configSource
                        .e()
                        .p()
                ) {
                    host.a(qv.c_2())
                } else {
                    host.e.d("ScreenContext")
                }

                flag =
                    configSource
                        .e()
                        .r()
                if (!host.c) {
                    host.w = flag
                }

                if (configSource
                        .e()
                        .q()
                ) {
                    host.a(qv.h_2())
                } else {
                    host.e.d("ScreenSummaryContext")
                }

                flag =
                    configSource
                        .e()
                        .j()
                if (!host.c) {
                    host.u = flag
                }

                flag =
                    configSource
                        .e()
                        .i()
                if (!host.c) {
                    host.v = flag
                }

                flag =
                    configSource
                        .e()
                        .g()
                if (!host.c) {
                    host.s = flag
                }

                flag =
                    configSource
                        .e()
                        .f()
                if (!host.c) {
                    host.t = flag
                }

                flag =
                    configSource
                        .e()
                        .u()
                // While host.c is false, x is simply set. Once it is true, x is updated only when
                // the value changes, and then the active job's g flag is set to true.
                val alreadyDisposed2 = host.c
                if (!alreadyDisposed2) {
                    host.x = flag
                } else {
                    if (host.x != flag && alreadyDisposed2) {
                        host.x = flag
                        val activeJob = host.k
                        if (activeJob != null) {
                            activeJob.g.set(true)
                        }
                    }
                }

                // y is read from t() a second time, and is still set only while host.c is false.
                text =
                    configSource
                        .e()
                        .t()
                if (!host.c) {
                    host.y = text
                }

                // A null configSource.l throws. A non-null l whose a is null leaves host.E
                // unchanged.
                val gdprConfig = configSource.l
                if (gdprConfig != null) {
                    val gdprX = gdprConfig.a
                    if (gdprX != null) {
                        val consentState =
                            jc.n_2(
                                gdprX.a(),
                                gdprX.c(),
                                gdprX.d(),
                                gdprX.b(),
                            )
                        host.E = consentState
                    }
                } else {
                    throw UninitializedPropertyAccessException("lateinit property gdprConfiguration has not been initialized")
                }

                // Both durations are converted to whole seconds before being stored in p and o.
                val ping =
                    configSource
                        .d()
                        .a()
                        .a(TimeUnit.SECONDS)
                if (!host.c) {
                    host.p = ping
                }

                val maxBackoff =
                    configSource
                        .d()
                        .c()
                        .a(TimeUnit.SECONDS)
                if (!host.c) {
                    host.o = maxBackoff
                }

                val checkpoint =
                    configSource
                        .d()
                        .b()
                // The checkpoint is also copied onto an existing job's field a so a running job
                // sees it.
                if (!host.c) {
                    host.q = checkpoint
                    val jobRef = host.k
                    if (jobRef != null) {
                        jobRef.a = checkpoint
                    }
                }

                val agents =
                    configSource.m as ArrayList<wv.d_2?>
                // Each agent entry becomes an sv.g_2 context. Null entries, or entries that are
                // not wv.d_2, still add an sv.g_2, built with a null group.
                for (rawAgent in agents) {
                    val agentLinkContext = rawAgent as? wv.d_2
                    val contextGroup = agentLinkContext?.let { rl.f_2(wv.c_2(it)) }
                    host.a(sv.g_2(contextGroup))
                }

                return Unit
            }

            else -> {
                val lambda = primary as AtomicBoolean

                // compareAndSet lets only the first call sharing this AtomicBoolean pass Unit to
                // secondary; later calls return without doing anything.
                if (lambda.compareAndSet(false, true)) {
                    (secondary as i10.h_2).i(Unit)
                }

                return Unit
            }
        }
    }
}
