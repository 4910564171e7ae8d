/*
 * Adapts one delegate object, held in target, to many unrelated callback, stream, queue, JSON and
 * listener interfaces. Where one interface method serves several roles, the type code chooses the
 * behaviour. Each constructor stores a type code and builds or takes the matching target. Most
 * methods cast target to the shape they need, so calling a method on a wrapper built for another
 * role throws ClassCastException. The route-planning loop, the camera presence update with
 * rollback and the byte-reading helpers hold most of the logic, and the other methods forward
 * straight to the target.
 */
package app.wrapper

import net.jalvovia.i1_2
import android.content.Context
import android.location.Location
import android.media.AudioAttributes
import android.os.StatFs
import android.widget.TextView
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import e70.z_2
import androidx.compose.ui.unit.Density
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.cd_2
import app.layout2.g1_2
import app.layout2.o1_2
import app.ui2.b7_2
import app.animation.c0_2
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.LinkedList
import app.task.d1_2
import app.task.f0_2
import app.task.i0_2
import app.task.l1_2
import density.a0_2
import snapshot.k3_2
import com.apollographql.apollo.api.json.JsonWriter
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation

class TypedWrapper : OnCompleteListener<Any?>, mj.l, dl.a_2, uw.b_2, n0.d_2<Any?>, e70.j_2, Adapter<Any?>, eh.i_2,
    vg.f_2<Any?>, yw.c_2, i1.q_2, iw.d_2, l1_2<Any?> {
    /**
     * Read by e, get, h, onError, onFailure and onSuccess to pick a branch. The secondary
     * constructors fix it, and types 1, 5 and 26 can be set only through the primary constructor.
     */
    @JvmField
    val type: Int

    /**
     * Stays null for type 11, because that constructor branch assigns nothing.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    private fun ignoreError(e: Throwable) {}

    override fun a(disposable: ww.b_2) {
        (target as uw.b_2).a(disposable)
    }

    override fun add(o1: Any?) {
        (target as LinkedList<Any?>).add(o1)
    }

    override fun apply_2(o1: Any?): Any? {
        // Passes the single argument to the nested target as a one-element array.
        return ((target as fx.h_2).c as fk.u_2).apply_2(arrayOf(o1))
    }

    /**
     * Tries route plans until one connects, collecting failures as suppressed exceptions.
     */
    override fun b(): e70.s_2 {
        val routePlanner = target as e70.v_2
        var firstException: IOException? = null
        // The loop runs while routePlanner.k.q is false. Once it turns true, the loop exits to the
        // "Canceled" exception below.
        while (!routePlanner.k.q) {
            try {
                val plan = routePlanner.b()
                // For a plan that is not ready, g() is tried first, and d() is tried only when g()
                // gave neither a next plan nor a failure.
                if (!plan.isReady()) {
                    var connectResult = plan.g()
                    if (connectResult.b == null && connectResult.c == null) {
                        connectResult = plan.d()
                    }
                    val nextPlan = connectResult.b
                    val failure = connectResult.c
                    if (failure != null) {
                        // Thrown into the catch below, so a connect failure is recorded and
                        // retried the same way as one thrown by a call.
                        throw failure
                    }
                    if (nextPlan != null) {
                        // A follow-up plan goes to the head of p, and the loop restarts rather
                        // than returning.
                        routePlanner.p.addFirst(nextPlan)
                        continue
                    }
                }
                // Reached both by plans that were ready at once and by plans whose connect attempt
                // gave neither a follow-up nor a failure.
                return plan.a()
            } catch (e: IOException) {
                // The first failure is the one thrown, and each later failure is attached to it as
                // suppressed, so the caller sees every attempt.
                if (firstException == null) {
                    firstException = e
                } else {
                    firstException.addSuppressed(e)
                }
                // Retrying goes on only while routePlanner.a(null) returns true. Otherwise the
                // accumulated exception ends the method.
                if (!routePlanner.a(null)) {
                    throw firstException
                }
            }
        }
        throw IOException("Canceled")
    }

    override fun c(bs: ByteArray, o1: Any?, digest: MessageDigest) {
        // A null value returns before anything reaches the digest, so the key bytes bs are not
        // hashed either.
        val value = o1 as Int? ?: return
        digest.update(bs)
        val buffer = target as ByteBuffer
        // Guards the shared 4-byte buffer, which the fallback branch of the type-only constructor
        // allocates. Resetting the position to 0 lets putInt fill the same four bytes each time.
        // Without the reset, the second call would overflow the buffer.
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putInt(value).array())
        }
    }

    @Throws(IOException::class)
    override fun d(): Int {
        // Kotlin evaluates left to right, so the first byte read is the high one. For example,
        // bytes 0x12 then 0x34 give 0x1234, which is 4660.
        return (i().toInt() shl 8) or i().toInt()
    }

    override fun e(o1: Any?) {
        when (type) {
            26 -> {
                // Propagates camera presence changes, rolling back the updated modules on failure.
                val cameraIds = o1 as List<e0.p_2>?
                val provider = target as f0_2
                // Nothing happens unless provider.h is true. This flag also gates the error path
                // in onError.
                if (provider.h.get()) {
                    val factory = provider.c
                    if (factory != null) {
                        // A null camera list is treated as empty.
                        val ids: List<Any?> = cameraIds?.map { it.a() } ?: emptyList()
                        try {
                            // If the factory rejects the new ids, the method requests a refresh
                            // through provider.e and returns before any provider state changes.
                            factory.e(ids)
                        } catch (e: Exception) {
                            cd_2.d("CameraPresencePrvdr", "CameraFactory failed to update. Triggering refresh.", e)
                            provider.e?.a()
                            return
                        }
                        val current = factory.a().map { e0.p_2.b(it) }
                        val previous = provider.g.toList()
                        // When the factory's list equals provider.g in the same order, no module
                        // is touched.
                        if (current != previous) {
                            val previousSet = previous.toSet()
                            val currentSet = current.toSet()
                            // For example, previous {A, B} and current {B, C} give added {C} and
                            // removed {A}.
                            val added = currentSet - previousSet
                            val removed = previousSet - currentSet
                            // Records only the modules that already accepted the new ids, so a
                            // rollback reverts those and not the ones that were never reached.
                            val updated = ArrayList<d1_2>()
                            val currentIds = current.map { it.a() }
                            try {
                                // Removed cameras go through provider.c before the repository and
                                // listeners see the new list. Added ones go through provider.a
                                // only after provider.g is replaced.
                                for (id in removed) {
                                    provider.c(id.a())
                                }
                                val repository: i0_2? = provider.d
                                if (repository != null) {
                                    cd_2.a("CameraPresencePrvdr", "Updating CameraRepository...")
                                    repository.a(currentIds)
                                    updated.add(repository)
                                    cd_2.a("CameraPresencePrvdr", "CameraRepository updated successfully.")
                                }
                                if (provider.i.isNotEmpty()) {
                                    cd_2.a("CameraPresencePrvdr", "Updating " + provider.i.size + " dependent listeners...")
                                    for (listener in provider.i) {
                                        listener.a(currentIds)
                                        updated.add(listener)
                                    }
                                }
                                provider.g = current
                                for (id in added) {
                                    provider.a(id.a())
                                }
                                provider.b(added, removed)
                            } catch (e: Exception) {
                                cd_2.d("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e)
                                val previousIds = previous.map { it.a() }
                                // Reverts in the reverse of update order. A listener that fails to
                                // revert is logged and skipped, so the rest are still restored.
                                for (listener in updated.asReversed()) {
                                    try {
                                        listener.a(previousIds)
                                    } catch (e1: Exception) {
                                        cd_2.d("CameraPresencePrvdr", "Failed to rollback listener: $listener", e1)
                                    }
                                }
                                // Mirrors the forward step: removed ids go back through
                                // provider.a, added ids go out through provider.c, and provider.g
                                // is restored.
                                for (id in removed) {
                                    provider.a(id.a())
                                }
                                for (id in added) {
                                    provider.c(id.a())
                                }
                                provider.g = previous
                                return
                            }
                        }
                    }
                }
            }
            else -> (target as r6.a_2<Any?>).accept(o1)
        }
    }

    @Throws(IOException::class)
    override fun f(i: Int, bs: ByteArray): Int {
        // Loops because one read may return fewer bytes than asked for, and stops early at end of
        // stream. For example, asking for 10 bytes with 4 left returns 4.
        val stream = target as InputStream
        var total = 0
        var read = 0
        while (total < i) {
            read = stream.read(bs, total, i - total)
            if (read == -1) {
                break
            }
            total += read
        }
        // Throws only when the stream was already at its end. A request for zero bytes skips the
        // loop and returns 0.
        if (total == 0 && read == -1) {
            throw eh.h_2()
        }
        return total
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any? {
        // Wraps the result in Optional.Present, and writeValue unwraps the same field, so the two calls
        // round-trip.
        return Optional.Present((target as Adapter<*>).fromJson(reader, customScalarAdapters))
    }

    override fun g(): z_2 {
        return target as e70.v_2
    }

    override fun get(i: Int): c0_2 {
        // Type 20 indexes the array built by the float constructor. Any other type returns target
        // itself and ignores i.
        return when (type) {
            20 -> (target as Array<i1.d0_2>)[i]
            else -> target as c0_2
        }
    }

    override fun h(o1: Any?) {
        when (type) {
            // Type 1 reports a stored LocationAvailability, and every other type reports a stored
            // Location, to the listener passed in.
            1 -> (o1 as kk.b_2).onLocationAvailability(target as LocationAvailability)
            else -> (o1 as kk.c_2).onLocationChanged(target as Location)
        }
    }

    @Throws(IOException::class)
    override fun i(): Short {
        // Returns the unsigned byte value 0–255 as a Short, or throws at end of stream instead of
        // returning -1.
        val read = (target as InputStream).read()
        if (read == -1) {
            throw eh.h_2()
        }
        return read.toShort()
    }

    fun maxVelocity(maximumVelocity: Long): Long {
        val tracker = target as g4.b_2
        // Both components unpacked from the Long must be greater than zero. The negated
        // comparisons also reject NaN.
        if (!(a0_2.b(maximumVelocity) > 0.0f) || !(a0_2.c(maximumVelocity) > 0.0f)) {
            i4.a_2.b("maximumVelocity should be a positive value. You specified=" + a0_2.g(maximumVelocity))
        }
        // Each axis goes through its own member of the tracker built for type 14, and the two
        // results are packed back into one Long.
        return b7_2.a(tracker.a.b(a0_2.b(maximumVelocity)), tracker.b.b(a0_2.c(maximumVelocity)))
    }

    fun rememberState(): k3_2 {
        val emojiCompat = h7.i_2.a()
        // When emojiCompat.c() is 1, a state holding true is returned at once. Otherwise a false
        // state is returned, and a callback built from that state and this wrapper is registered.
        if (emojiCompat.c() == 1) {
            return f5.m(true)
        }
        val state = androidx.compose.runtime.d_2.j(false)
        emojiCompat.h(f5.i_2(state, this))
        return state
    }

    fun findClassDescriptor(javaClass: dz.n_2): ClassDescriptor? {
        val fqName = javaClass.c()
        val declaringClass = javaClass.a.declaringClass
        val outerClass = if (declaringClass != null) dz.n_2(declaringClass) else null
        // A nested class is resolved through its outer class's descriptor by recursion. For
        // example, Outer.Inner first resolves Outer, then looks up Inner by name in Outer's scope.
        // If the outer class cannot be resolved, the method returns null without trying the
        // package.
        if (outerClass != null) {
            val outerDescriptor = findClassDescriptor(outerClass)
            val scope = outerDescriptor?.P()
            val classifier = scope?.c(javaClass.e(), NoLookupLocation.FROM_JAVA_LOADER)
            if (classifier is ClassDescriptor) {
                return classifier
            }
        } else if (fqName != null) {
            // Only the first package fragment for the name is consulted.
            val fragment = (target as nz.f_2).c(fqName.b()).firstOrNull() as oz.q_2?
            if (fragment != null) {
                return fragment.j.c.v(javaClass.e(), javaClass)
            }
        }
        return null
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Optional.Present<*>) {
        (target as Adapter<Any?>).toJson(writer, customScalarAdapters, value.a)
    }

    override fun onComplete(task: Task<Any?>) {
        val callback = target as c_2
        // Checked in order: success first, then task.m(), then an exception carrying its own
        // status, and finally Status.f for any other failure.
        if (task.isSuccessful) {
            callback.f(Status.e)
            return
        }
        if (task.m()) {
            callback.k(Status.h)
            return
        }
        val exception = task.exception
        if (exception is com.google.android.gms.common.api.h_2) {
            callback.k(exception.a)
            return
        }
        callback.k(Status.f)
    }

    override fun onError(e: Throwable) {
        when (type) {
            // Type 4 reports an error to its observer as a normal completion.
            4 -> (target as uw.b_2).onComplete()
            26 -> {
                val provider = target as f0_2
                if (provider.h.get()) {
                    cd_2.d("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", e)
                    provider.e?.a()
                }
            }
            else -> cd_2.d("ObserverToConsumerAdapter", "Unexpected error in Observable", e)
        }
    }

    override fun onFailure(e: Throwable) {
        when (type) {
            // Type 5 closes its target on failure and does nothing on success. Other types run
            // their target on success and ignore failure.
            5 -> (target as e0.z0_2).close()
            else -> {}
        }
    }

    override fun onSuccess(o1: Any?) {
        when (type) {
            5 -> {}
            else -> (target as s0.e_2).run()
        }
    }

    override fun peek(): Any? {
        // The queue operations expect the LinkedList created for type 23.
        return (target as LinkedList<*>).peek()
    }

    override fun remove() {
        (target as LinkedList<*>).remove()
    }

    override fun size(): Int {
        return (target as LinkedList<*>).size
    }

    @Throws(IOException::class)
    override fun skip(l1: Long): Long {
        val stream = target as InputStream
        // A negative count skips nothing.
        if (l1 < 0L) {
            return 0L
        }
        var remaining = l1
        while (remaining > 0L) {
            var skipped = stream.skip(remaining)
            // InputStream.skip may return 0 before the end, so one byte is read to tell a stalled
            // skip from end of stream. For example, skipping 100 bytes with 30 left returns 30.
            if (skipped <= 0L) {
                if (stream.read() == -1) {
                    break
                }
                skipped = 1L
            }
            remaining -= skipped
        }
        return l1 - remaining
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        // Any value other than Optional.Present, including Optional.Absent, throws
        // ClassCastException here.
        writeValue(writer, customScalarAdapters, value as Optional.Present<*>)
    }

    constructor(routePlanner: e70.v_2) {
        type = 7
        target = routePlanner
    }

    constructor(packageFragmentProvider: nz.f_2) {
        type = 19
        target = packageFragmentProvider
    }

    constructor(value: Density) {
        type = 15
        target = g1_2(o1_2.a, value)
    }

    constructor(mapView: lk.b_2, markerNodeFinder: a20.b_2) {
        // The map view argument is not stored.
        type = 16
        target = markerNodeFinder
    }

    constructor(context: Context) {
        type = 18
        val file = File(context.applicationContext.cacheDir, "picasso-cache")
        if (!file.exists()) {
            file.mkdirs()
        }
        // Disk cache sized at 2% of the volume, clamped between 5 MB and 50 MB.
        var size = 5242880L
        try {
            val fs = StatFs(file.absolutePath)
            // Takes 2% of the volume. A 100 MB volume gives 2,097,152 bytes, which the clamp below
            // raises to 5 MB. If StatFs rejects the path, the size stays at 5 MB.
            size = fs.blockCountLong * fs.blockSizeLong / 50L
        } catch (ignored: IllegalArgumentException) {
        }
        // Clamps the result to between 5 MB and 50 MB.
        val max = Math.max(Math.min(size, 52428800L), 5242880L)
        val builder = a70.g1_2()
        builder.l = a70.k_2(file, max)
        target = i1_2(builder)
    }

    override fun onComplete() {
        (target as uw.b_2).onComplete()
    }

    constructor(source: dx.d_2, observer: uw.b_2) {
        // The source is not stored, and only the observer is kept.
        type = 4
        target = observer
    }

    constructor(attributes: k8.e_2) {
        type = 28
        val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
        val sdkInt = n8.t_2.a
        // Extra builder configuration is applied when n8.t_2.a is at least 29, and again when it
        // is at least 32.
        if (sdkInt >= 29) {
            com.google.firebase.messaging.p_2.m(builder)
        }
        if (sdkInt >= 32) {
            k8.d_2.a(builder)
        }
        target = builder.build()
    }

    constructor(wrappedAdapter: Adapter<*>) {
        type = 8
        target = wrappedAdapter
    }

    constructor(view: TextView) {
        type = 25
        target = j7.g_2(view)
    }

    constructor(type: Int) {
        this.type = type
        // Type 14 gets the velocity tracker used by maxVelocity, and 23 gets the queue. Every type
        // other than 11, 14 and 23 gets the 4-byte buffer used by c.
        when (type) {
            11 -> {}
            14 -> target = g4.b_2()
            23 -> target = LinkedList<Any?>()
            else -> target = ByteBuffer.allocate(4)
        }
    }

    constructor(ls: LongArray?) {
        type = 24
        val list: f1.s_2
        if (ls != null) {
            // Copies the initial values into a growable long list.
            val elements = ls.copyOf()
            // A null array instead gives an empty list with capacity 16.
            list = f1.f0_2(elements.size)
            val index = list.b
            if (index < 0) {
                g1.a_2.d("")
            }
            val size = list.b
            if (index > size) {
                g1.a_2.d("")
            }
            if (elements.isNotEmpty()) {
                val newSize = size + elements.size
                val content = list.a
                if (content.size < newSize) {
                    // Grows to whichever is larger, the needed size or 1.5 times the current
                    // capacity. For example, capacity 4 with 7 needed gives 7, and capacity 10
                    // with 12 needed gives 15.
                    list.a = content.copyOf(Math.max(newSize, content.size * 3 / 2))
                }
                val newContent = list.a
                val currentSize = list.b
                // The index is read from list.b, so it equals the current size and no tail is
                // shifted. The values are appended at the end.
                if (index != currentSize) {
                    newContent.copyInto(newContent, elements.size + index, index, currentSize)
                }
                elements.copyInto(newContent, index, 0, elements.size)
                list.b += elements.size
            }
        } else {
            list = f1.f0_2(16)
        }
        target = list
    }

    constructor(f: Float, f2: Float, animations: i1.p_2) {
        type = 20
        val count = animations.b()
        // Builds one element per animation index, all sharing f and f2. get reads these elements
        // for type 20.
        target = Array(count) { i1.d0_2(f, f2, animations.a(it)) }
    }
}
