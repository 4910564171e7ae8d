/*
 * Holds two untyped slots, first and second, whose meaning is set by the integer kind chosen in
 * each constructor, and implements several unrelated interfaces on top of them. Each method casts
 * the slots to the types its own constructor stored, so a method must only be called on an
 * instance built for it. For example, the frame-logging methods need the kind 17 Logger and Level,
 * and build needs a kw.b_2 in first. Some methods rewrite the slots in place, such as
 * openResponseStream, build, cancelScheduledTask and getUnmodifiableCopy, so later calls see the
 * new state. The companion adds shared helpers, including a factory that takes an inter-process
 * file lock and returns it as a kind 10 holder.
 */
package app.dispatch4

import app.coroutine.t0_2
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseIntArray
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.lifecycle.f0_2
import androidx.work.impl.WorkDatabase_Impl
import app.folders.o0_2
import be.garnolin.privacy.privacygatesdk.Consent
import be.pellatix.advertising.banner.base.model.Consents
import script.builtin.l0_2
import script.builtin.n1_2
import script.builtin.u1_2
import com.google.android.gms.internal.ads.uw1
import com.google.android.gms.internal.ads.vb
import com.google.android.gms.internal.pal.bc_2
import com.google.android.gms.internal.pal.g0_2
import com.google.android.gms.internal.pal.p8_2
import com.google.android.gms.internal.pal.r8_2
import com.google.android.gms.internal.pal.x_2
import app.util2.cg_2
import app.util2.we_2
import app.ui2.q7_2
import app.ui2.y8_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.security.GeneralSecurityException
import java.util.AbstractCollection
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import java.util.logging.Logger
import app.task.c0_2
import app.task.f1_2
import app.task.l1_2
import app.task.m1_2
import app.ui4.k1_2
import lm.a0_2
import app.motion.i0_2
import app.motion.r0_2
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import kotlin.reflect.jvm.internal.impl.name.ClassId
import okio.Buffer
import org.koin.core.scope.Scope

// Shared holder whose meaning of first/second depends on kind.
open class TaggedHolder : gm.g_2, com.google.android.gms.internal.measurement.v_2, eo.a_2, m1_2, ln.b_2, n00.f_2, r0_2 {
	/**
	 * Fixed at construction. It decides how first and second are read, and in toString whether
	 * first is printed.
	 */
	@JvmField
	val kind: Int
	/**
	 * The casts in each method assume the types stored by the matching constructor, so a mismatch
	 * shows up as a ClassCastException at the call.
	 */
	@JvmField
	var first: Any? = null
	@JvmField
	var second: Any? = null

	/**
	 * Stores kind and both slots as given. createCrossProcessLock uses this with kind 10 for a
	 * channel and its lock.
	 */
	constructor(kind: Int, first: Any?, second: Any?) {
		this.kind = kind
		this.first = first
		this.second = second
	}

	/**
	 * Leaves both slots null and ignores the flag. Slots are filled later, as put does lazily for
	 * second.
	 */
	constructor(kind: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
		this.kind = kind
	}

	/**
	 * Kind 3. a() later reads first's b and calls second's a() on every call. The option argument
	 * is ignored, and a fresh bm.c_2(4) is built per call instead.
	 */
	constructor(context: a5.e_2, provider: gm.f_2, @Suppress("UNUSED_PARAMETER") option: bm.c_2) {
		kind = 3
		first = context
		second = provider
	}

	/**
	 * Sets only first; second stays null.
	 */
	constructor(instance: Any?, kind: Int) { this.kind = kind; this.first = instance }

	/**
	 * Kind 6. generateKeyset reads the manager back from first.
	 */
	constructor(manager: r8_2, primitiveClass: Class<*>) {
		kind = 6
		// Rejects the class unless it is a key of the manager's b map or is Void, throwing before
		// any slot is set.
		if (!(manager.b as Map<*, *>).keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
			throw IllegalArgumentException(x.t_2.d("Given internalKeyMananger ", manager.toString(),
				" does not support primitive class ", primitiveClass.name))
		}
		first = manager
		second = primitiveClass
	}

	/**
	 * Kind 25, used by k(): the finder goes in first and the resolver in second.
	 */
	constructor(kotlinClassFinder: t0_2, deserializedDescriptorResolver: tz.k_2) {
		kind = 25
		first = kotlinClassFinder
		second = deserializedDescriptorResolver
	}

	/**
	 * Kind 0. getDependentWorkIds queries the database held in first, and second is built from the
	 * same database.
	 */
	constructor(database: WorkDatabase_Impl) {
		kind = 0
		first = database
		second = b_2(database, false, 0)
	}

	/**
	 * Kind 9 for f(). The kq.a_2 in second, built with 13, is the last step when an array stays
	 * over 1024 elements.
	 */
	constructor(arr: Array<eo.a_2>) { kind = 9; first = arr; second = kq.a_2(13) }

	/**
	 * Kind 11 keeps the string in first with an empty list in second. Kind 12 keeps the string in
	 * first and null in second. Any other kind looks up a quirk into first and wraps the string in
	 * second.
	 */
	constructor(value: String, kind: Int) {
		this.kind = kind
		when (kind) {
			11 -> {
				first = value
				second = ArrayList<Any?>(0)
				for (entry in iz.j_2.a() as Iterable<*>) {
					entry as iz.k_2
				}
			}
			12 -> {
				second = null
				first = value
			}
			else -> {
				first = a0.d_2.a.d(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
				second = b0.b_2(value, 0, false)
			}
		}
	}

	constructor(koin: y70.a_2) { kind = 15; first = koin; second = ArrayList<Any?>() }

	/**
	 * Kind 20: parent in first, anchor name in second. setVerticalAnchor later uses that name as
	 * the key passed to M.
	 */
	constructor(index: Int, parent: u5.f_2) {
		kind = 20
		first = parent
		// -2 maps to start, -1 to end, 0 to left and 1 to right. Any other index logs an error and
		// falls back to start.
		second = when (index) {
			-2 -> "start"
			-1 -> "end"
			0 -> "left"
			1 -> "right"
			else -> { Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index"); "start" }
		}
	}

	/**
	 * Kind 22. Detects a development platform from the context in source.b and stores its label in
	 * first and any version in second.
	 */
	constructor(source: e_2) {
		kind = 22
		val context = source.b as Context
		val resourceId = un.g_2.d(context, "com.google.firebase.crashlytics.unity_version", "string")
		// A nonzero resource id means the version string exists, so the label and the string read
		// from resources are stored.
		if (resourceId != 0) {
			first = "Unity"
			val version = context.resources.getString(resourceId)
			second = version
			val message = ab.c_2.o("Unity Editor version is: ", version)
			if (Log.isLoggable("FirebaseCrashlytics", 2)) {
				Log.v("FirebaseCrashlytics", message, null)
			}
		} else {
			var isFlutter = false
			// Probes for a bundled asset. Only a successful open matters, so the stream is closed
			// at once, and an IOException leaves the flag false.
			if (context.assets != null) {
				try {
					val stream = context.assets.open("flutter_assets/NOTICES.Z")
					stream?.close()
					isFlutter = true
				} catch (e: IOException) {
				}
			}
			if (isFlutter) {
				first = "Flutter"
				second = null
				if (Log.isLoggable("FirebaseCrashlytics", 2)) {
					Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
				}
			} else {
				// Neither check matched, so both slots stay null.
				first = null
				second = null
			}
		}
	}

	/**
	 * Kind 27. m() runs through the state in second; first is derived from the same state.
	 */
	constructor(state: v2.q_2) { kind = 27; second = state; first = l2.p_2(state, 1) }
	constructor(callback: d9.d_2) { kind = 7; second = callback }
	/**
	 * Kind 18 stores the converted source in first and the ids in second.
	 */
	constructor(source: lm.o0_2, ids: IntArray) { kind = 18; first = a0_2.y(source); second = ids }
	constructor(keyset: x.v_2) { kind = 28; second = keyset; first = null }

	constructor(kind: Int) {
		this.kind = kind
		// Kinds 13, 16, 17 and 19 get preset slots. Any other kind gets two empty SparseIntArray
		// objects, which clearSparseArray relies on.
		when (kind) {
			// Kind 13 pairs with b() and c(). The HashMap in second maps observers to wrappers and
			// also serves as their lock.
			13 -> { first = f0_2(); second = HashMap<Any?, Any?>() }
			16 -> { first = z2.b_2(arrayOfNulls<Reference<*>>(16)); second = ReferenceQueue<Any?>() }
			// Kind 17 is the frame logger: first holds the Logger named after mw.k_2 and second
			// holds Level.FINE.
			17 -> {
				val level = Level.FINE
				val logger = Logger.getLogger(mw.k_2::class.java.name)
				q7_2.h(level, "level")
				second = level
				q7_2.h(logger, "logger")
				first = logger
			}
			// Kind 19 keeps the source map in first; getUnmodifiableCopy fills second on demand.
			19 -> { first = HashMap<Any?, Any?>() }
			else -> { first = SparseIntArray(); second = SparseIntArray() }
		}
	}

	fun put(key: kw.a_2, value: Any?) {
		// The map is created on the first put. IdentityHashMap compares keys by reference, so two
		// equal but distinct key objects make two entries.
		if (second == null) {
			second = IdentityHashMap<Any?, Any?>(1)
		}
		(second as IdentityHashMap<Any?, Any?>).put(key, value)
	}

	@Throws(GeneralSecurityException::class)
	fun generateKeyset(keyFormat: com.google.android.gms.internal.pal.n_2): bc_2 {
		val state = first as r8_2
		try {
			val manager: p8_2 = state.h()
			val parsed = manager.b(keyFormat)
			manager.d(parsed)
			val primitive = manager.a(parsed)
			val builder: x_2 = bc_2.m()
			val typeUrl = state.k()
			// Each setter is preceded by the same check, which calls g() and clears c before the
			// builder's b is written.
			if (builder.c) { builder.g(); builder.c = false }
			bc_2.r(builder.b as bc_2, typeUrl)
			val value = primitive.a()
			if (builder.c) { builder.g(); builder.c = false }
			bc_2.s(builder.b as bc_2, value)
			val materialType = state.i()
			if (builder.c) { builder.g(); builder.c = false }
			bc_2.t(builder.b as bc_2, materialType)
			return builder.e() as bc_2
		} catch (g0_: g0_2) {
			throw GeneralSecurityException("Unexpected proto", g0_)
		}
	}

	@Throws(IOException::class)
	fun openResponseStream(url: String): InputStream {
		val connection = URL(url).openConnection() as HttpURLConnection
		// Both timeouts use CONNECT_TIMEOUT_MILLIS, 20000 ms.
		connection.readTimeout = CONNECT_TIMEOUT_MILLIS
		connection.connectTimeout = CONNECT_TIMEOUT_MILLIS
		first = connection
		val httpStatus = connection.responseCode
		if (httpStatus == HttpURLConnection.HTTP_OK) {
			val resp = connection.inputStream
			second = resp
			return resp
		} else {
			val message = lk.c_2.g(httpStatus, "Bad response: ")
			// A 404 becomes FileNotFoundException, a 503 becomes u1_2, and any other non-200
			// status becomes a plain IOException, each with the message built from the status.
			if (httpStatus == HttpURLConnection.HTTP_NOT_FOUND) {
				throw FileNotFoundException(message)
			}
			if (httpStatus == HttpURLConnection.HTTP_UNAVAILABLE) {
				throw u1_2(message)
			} else {
				throw IOException(message)
			}
		}
	}

	/**
	 * Closes the stream in second first, logging rather than rethrowing an IOException, then
	 * disconnects. Either slot may be null after a failed openResponseStream, and the null checks
	 * skip it.
	 */
	fun closeConnection() {
		val connection = first as HttpURLConnection?
		try {
			(second as InputStream?)?.close()
		} catch (e: IOException) {
			l0_2.n("HttpUrlConnectionNetworkClient: Error when closing http input stream: ${e.message}", e)
		}
		if (connection != null) connection.disconnect()
	}

	override fun a(): Any {
		val context = (first as a5.e_2).b
		val dependency = (second as gm.f_2).a() as gm.n_2
		val option = bm.c_2(4)
		return bm.f_2(context, dependency, option)
	}

	/**
	 * Under the map's lock, removes the observer's wrapper, sets its flag false and hands it to
	 * the executor from y8_2.d(). An unknown observer does nothing.
	 */
	override fun b(observer: l1_2) {
		synchronized(second as HashMap<*, *>) {
			val removed = (second as HashMap<Any?, Any?>).remove(observer) as f1_2?
			if (removed != null) {
				removed.a.set(false)
				y8_2.d().execute(c0_2(4, this, removed))
			}
		}
	}

	/**
	 * When re-registering, the old wrapper is flagged false before the new one is stored. Both go
	 * to the executor task together, so the map never holds two wrappers for one observer.
	 */
	override fun c(executor: Executor, observer: l1_2) {
		synchronized(second as HashMap<*, *>) {
			val old = (second as HashMap<Any?, Any?>)[observer] as f1_2?
			if (old != null) old.a.set(false)
			val wrapper = f1_2(executor, observer as n1_2)
			(second as HashMap<Any?, Any?>)[observer] = wrapper
			y8_2.d().execute(androidx.fragment.app.d_2(this, old, wrapper, 13))
		}
	}

	/**
	 * Runs only after a put. Entries of the map in first are copied in only when their key is
	 * absent from second, so put values win. second is then reset, so repeated calls return the
	 * same object until the next put.
	 */
	fun build(): kw.b_2 {
		if (second != null) {
			for (kv in ((first as kw.b_2).a as Map<*, *>).entries) {
				if (!(second as IdentityHashMap<Any?, Any?>).containsKey(kv.key)) (second as IdentityHashMap<Any?, Any?>).put(kv.key as kw.a_2, kv.value)
			}
			first = kw.b_2(second as IdentityHashMap<*, *>)
			second = null
		}
		return (first as kw.b_2)
	}

	/**
	 * Arrays of at most 1024 elements pass unchanged. Otherwise element 0 of the array in first is
	 * applied to the input, and if that result still exceeds 1024 the kq.a_2 in second is applied
	 * to it.
	 */
	override fun f(elements: Array<StackTraceElement>): Array<StackTraceElement> {
		if (elements.size <= 1024) return elements
		val list = first as Array<eo.a_2>
		var current: Array<StackTraceElement> = elements
		for (i in 0 until 1) {
			val item = list[i]
			if (current.size <= 1024) break
			current = item.f(elements)
		}
		if (current.size > 1024) {
			return (second as kq.a_2).f(current)
		}
		return current
	}

	/**
	 * Sets the task's flag and cancels its future with interruption. first is cleared either way,
	 * so a second call does nothing.
	 */
	fun cancelScheduledTask() {
		val task = first as mv.e_2?
		if (task != null) {
			(task.c as AtomicBoolean).set(true)
			(task.b as ScheduledFuture<*>).cancel(true)
		}
		first = null
	}

	/**
	 * Posts a task wrapping this holder and the update to the handler in first; with no handler,
	 * nothing runs.
	 */
	fun launchWork(update: uw1) {
		synchronized(update) {}
		val handler = first as Handler?
		if (handler != null) {
			handler.post(s8.h_2(7, this, update))
		}
	}

	/**
	 * Collects column 0 of every row in cursor order, keeping null values as null entries. The
	 * cursor is closed and the statement's p() is called in finally, even if reading throws.
	 */
	fun getDependentWorkIds(id: String?): ArrayList<String?> {
		val db = first as WorkDatabase_Impl
		val _statement = o0_2.a(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
		if (id == null) _statement.l(1) else _statement.c0(1, id)
		db.b()
		val _cursor: Cursor = we_2.f(db, _statement, false)
		try {
			val _result = ArrayList<String?>(_cursor.count)
			while (_cursor.moveToNext()) {
				val _tmp: String?
				if (_cursor.isNull(0)) {
					_tmp = null
				} else {
					_tmp = _cursor.getString(0)
				}
				_result.add(_tmp)
			}
			return _result
		} finally {
			_cursor.close()
			_statement.p()
		}
	}

	/**
	 * Synchronized so only one copy is made. The snapshot is taken from first on the first call,
	 * so later changes to that map are not seen.
	 */
	@Synchronized
	fun getUnmodifiableCopy(): Map<Any?, Any?> {
		if (second == null) {
			second = Collections.unmodifiableMap(HashMap<Any?, Any?>(first as HashMap<Any?, Any?>))
		}
		return second as Map<Any?, Any?>
	}

	/**
	 * Returns null when the finder locates no class for the id; otherwise the resolver in second
	 * builds the result.
	 */
	override fun k(classId: ClassId): n00.e_2? {
		val finder = first as t0_2
		val resolver = second as tz.k_2
		resolver.c().c
		val kotlinClass = cg_2.a(finder, classId, xz.h_2.g) ?: return null
		dz.c_2.a(kotlinClass.a)
		return resolver.g(kotlinClass)
	}

	/**
	 * Uses the messenger from first's p(), records the message under the id in second, then marks
	 * that id TRUE in its d map.
	 */
	override fun l(message: com.google.android.gms.internal.measurement.p_2): com.google.firebase.messaging.r_2 {
		val messenger = (first as com.google.firebase.messaging.r_2).p()
		val implId = second as String
		messenger.t(implId, message)
		(messenger.d as HashMap<Any?, Any?>)[implId] = java.lang.Boolean.TRUE
		return messenger
	}

	/**
	 * COROUTINE_SUSPENDED is passed back as is; any completed result becomes Unit.
	 */
	override fun m(input: i50.s_2, continuation: i0_2): Any? {
		val result = (second as v2.q_2).b(k1_2.UserInput, l2.o_2(5, this, input, null), continuation)
		if (result == xx.a_2.COROUTINE_SUSPENDED) return result
		return Unit
	}

	fun clearSparseArray() {
		(first as SparseIntArray).clear()
	}

	/**
	 * Every log method checks this first, so no message string is built unless the Logger allows
	 * FINE.
	 */
	fun isLoggable(): Boolean {
		return (first as Logger).isLoggable(second as Level)
	}

	/**
	 * Content goes through distance, so at most 64 bytes of the buffer are rendered.
	 */
	fun logDataFrame(direction: Int, streamId: Int, source: Buffer, byteCount: Int, endStream: Boolean) {
		if (isLoggable()) {
			(first as Logger).log(
				second as Level,
				lk.c_2.y(direction) + " DATA: streamId=" + streamId
				+ " endStream=" + endStream
				+ " length=" + byteCount
				+ " bytes=" + distance(source)
			)
		}
	}

	/**
	 * The debug data is copied into a fresh Buffer so that distance reads the copy.
	 */
	fun logGoAwayFrame(direction: Int, lastStreamId: Int, errorCode: ow.a_2?, debugData: s70.o_2) {
		if (isLoggable()) {
			(first as Logger).log(
				second as Level,
				lk.c_2.y(direction) + " GO_AWAY: lastStreamId=" + lastStreamId
				 + " errorCode=" + errorCode.toString()
				 + " length=" + debugData.d()
				 + " bytes=" + distance(Buffer().apply { S0(debugData) })
			)
		}
	}

	override fun toString(): String {
		// Only kind 11 prints its stored string; every other kind uses the default.
		return when (kind) {
			11 -> first as String
			else -> super.toString()
		}
	}

	fun logPingFrame(direction: Int, payload: Long) {
		if (isLoggable()) {
			(first as Logger).log(
				second as Level,
				lk.c_2.y(direction) + " PING: ack=" + false
				+ " bytes=" + payload
			)
		}
	}

	fun logResetStreamFrame(direction: Int, streamId: Int, errorCode: ow.a_2?) {
		if (isLoggable()) {
			(first as Logger).log(
				second as Level,
				lk.c_2.y(direction) + " RST_STREAM: streamId=" + streamId + " errorCode=" + errorCode
			)
		}
	}

	/**
	 * Only settings that pass the vb's a(index) check enter the EnumMap, so the log lists them in
	 * the enum's declaration order.
	 */
	fun logSettingsFrame(direction: Int, settings: vb) {
		if (isLoggable()) {
			val logger = first as Logger
			val level = second as Level
			val builder = StringBuilder().append(lk.c_2.y(direction)).append(" SETTINGS: ack=false settings=")
			val map = EnumMap<mw.l, Int>(mw.l::class.java)
			for (setting in mw.l.values()) {
				if (settings.a(setting.a)) {
					val index = setting.a
					map[setting] = Integer.valueOf(settings.a[index])
				}
			}
			logger.log(level, builder.append(map.toString()).toString())
		}
	}

	fun logWindowUpdateFrame(direction: Int, streamId: Int, windowSizeIncrement: Long) {
		if (isLoggable()) {
			(first as Logger).log(
				second as Level,
				lk.c_2.y(direction) + " WINDOW_UPDATE: streamId=" + streamId + " windowSizeIncrement=" + windowSizeIncrement
			)
		}
	}

	/**
	 * Releases the lock before closing its channel. An IOException from either is logged and
	 * swallowed, and a failed release skips the close.
	 */
	fun releaseFileLock() {
		try {
			(second as FileLock).release()
			(first as FileChannel).close()
		} catch (e: IOException) {
			Log.e(TAG, "encountered error while releasing, ignoring", e)
		}
	}

	/**
	 * Search order: injected parameters, the registry for this scope, the top of the scope's stack
	 * parameters, the registry for the context scope's archetype, then linked scopes. The first
	 * non-null result is returned.
	 */
	fun resolveInstance(scope: Scope, context: ab.b_2, searchOtherScopes: Boolean): Any? {
		val scopeArchetype = scope.a
		val registry = (first as y70.a_2).d
		val injected = context.e as i80.a_2?
		val label = context.f as String
		val clazz = context.d as oy.d_2
		val logger = context.b as androidx.fragment.app.l
		val instance: Any?
		if (injected != null && !injected.a.isEmpty()) {
			logger.G0("|- ? " + label + " look in injected parameters")
			instance = injected.a(clazz)
		} else {
			instance = null
		}
		if (instance == null) {
			val isRoot = scope.c
			var found = registry.J(clazz, scopeArchetype, context)
			if (found == null) {
				val stackLocal = scope.h
				val stack: kotlin.collections.s_2? = if (stackLocal != null) stackLocal.get() as kotlin.collections.s_2? else null
				if (stack != null && !stack.isEmpty()) {
					logger.G0("|- ? " + label + " look in stack parameters")
					val params = stack.v() as i80.a_2?
					found = if (params != null) params.a(clazz) else null
				} else {
					found = null
				}
				if (found == null) {
					val fromArchetype: Any?
					if (!isRoot && scopeArchetype is j80.c_2) {
						logger.G0("|- ? " + label + " look at scope archetype")
						val archetype = (context.c as Scope).d
						fromArchetype = if (archetype != null) registry.J(clazz, archetype, context) else null
					} else {
						fromArchetype = null
					}
					if (fromArchetype == null) {
						// Linked scopes are searched by recursive calls with the flag false, so
						// nested calls check only their own sources and never fan out again.
						if (searchOtherScopes) {
							if (!isRoot) {
								logger.G0("|- ? " + label + " look in other scopes")
								val linked = scope.f
								var collection: AbstractCollection<*> = linked
								if (linked.size > 1) {
									// Collect all linked scopes transitively, each once.
									val set = LinkedHashSet<Scope>()
									val queue = kotlin.collections.s_2(kotlin.collections.i0_2.C(linked))
									while (!queue.isEmpty()) {
										val next = queue.removeLast() as Scope
										// A false result from add means the scope was already
										// visited, which stops cycles between linked scopes.
										if (!set.add(next)) {
											continue
										}
										val iterator = next.f.iterator()
										while (iterator.hasNext()) {
											val linkedScope = iterator.next() as Scope
											if (!set.contains(linkedScope)) {
												queue.addLast(linkedScope)
											}
										}
									}
									collection = set
								}
								for (other in collection as AbstractCollection<Scope>) {
									logger.G0(e3.c_2.n("|- ? ", label, " look in scope '").append(other.b).append('\'').toString())
									// A non-root scope gets a new context built around itself; a
									// root scope reuses the caller's context.
									val nextContext: ab.b_2 = if (!other.c) ab.b_2(logger, other, clazz, injected) else context
									val result = resolveInstance(other, nextContext, false)
									if (result != null) {
										return result
									}
								}
							}
						} else {
							// With the flag off, a non-empty list in second makes i8.d_2.f throw;
							// an empty list leads to null.
							val iterator = (second as ArrayList<*>).iterator()
							if (iterator.hasNext()) {
								throw i8.d_2.f(iterator)
							}
						}
						return null
					}
					return fromArchetype
				}
			}
			return found
		}
		return instance
	}

	override fun a(id: Int, extras: Bundle) {
		val locale = Locale.US
		val message = "Analytics listener received message. ID: " + id + ", Extras: " + extras
		if (Log.isLoggable("FirebaseCrashlytics", 2)) {
			Log.v("FirebaseCrashlytics", message, null)
		}
		// Messages without a name are dropped. A missing params bundle becomes an empty one. An _o
		// value of clx goes to the receiver in first, anything else to second, and a null receiver
		// drops the message.
		val name = extras.getString("name")
		if (name != null) {
			var params = extras.getBundle("params")
			if (params == null) {
				params = Bundle()
			}
			val receiver: sn.b_2?
			if ("clx" == params.getString("_o")) {
				receiver = first as mv.e_2?
			} else {
				receiver = second as rl.f_2?
			}
			if (receiver != null) {
				receiver.D(params, name)
			}
		}
	}

	companion object {
		private const val CONNECT_TIMEOUT_MILLIS = 20000
		const val TAG = "CrossProcessLock"
		private const val CHUNK_LENGTH = 64
		private const val ELLIPSIS = "..."

		@JvmStatic
		fun distance(buffer: Buffer): String {
			val len = buffer.b
			if (len <= CHUNK_LENGTH) {
				return buffer.P0().e()
			}
			return buffer.Q0(Math.min(len, CHUNK_LENGTH.toLong()).toInt()).e() + ELLIPSIS
		}

		@JvmStatic
		fun countWrappedLines(count: Int, width: Int): Int {
			var lines = 0
			var column = 0
			for (i in 0 until count) {
				if (++column == width) { lines++; column = 0 }
				else if (column > width) { lines++; column = 1 }
			}
			return if (column + 1 > width) lines + 1 else lines
		}

		@JvmStatic
		fun createCrossProcessLock(context: Context): TaggedHolder? {
			var channel: FileChannel? = null
			var lock: FileLock? = null
			var error: Throwable? = null
			try {
				val file = File(context.filesDir, "generatefid.lock")
				channel = RandomAccessFile(file, "rw").channel
				lock = channel.lock()
				return TaggedHolder(10, channel, lock)
			} catch (e: IOException) {
				error = e
			} catch (e: Error) {
				error = e
			} catch (e: OverlappingFileLockException) {
				error = e
			}
			Log.e(TAG, "encountered error while creating and acquiring the lock, ignoring", error)
			// Each cleanup step swallows its own IOException, so a failed release still lets the
			// channel close.
			try { if (lock != null) lock.release() } catch (_: IOException) {}
			try { if (channel != null) channel.close() } catch (_: IOException) {}
			return null
		}

		@JvmStatic
		fun setVerticalAnchor(holder: TaggedHolder, anchor: q5.e_2) {
			// Same mapping as the index constructor: 0 is "left".
			val name = when (anchor.b) {
				-2 -> "start"
				-1 -> "end"
				0 -> "left"
				1 -> "right"
				else -> { Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index"); "start" }
			}
			val am: u5.b_2 = u5.a_2(CharArray(0))
			am.y(u5.h_2.y(anchor.a.toString()))
			am.y(u5.h_2.y(name))
			am.y(u5.e_2(0f))
			am.y(u5.e_2(0f))
			(holder.first as u5.f_2).M(holder.second as String, am)
		}
	}
}
