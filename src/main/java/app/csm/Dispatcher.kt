/*
 * Bundles several unrelated roles into one class. The constructor used decides the role, and
 * `kind` records it. Roles include an HTTP call scheduler, an action-mode callback adapter, a
 * socket exposing input and output channels, a registry of key and params serializers and parsers,
 * and a map of observable states rendered to JSON. Other constructors only hold their arguments.
 * Every method casts the four generic fields to the types its role's constructor stored, so
 * calling a method meant for another role fails with a ClassCastException. For the scheduler,
 * `promoteAndExecute` moves calls between three deques under the dispatcher's lock, then submits
 * or fails them outside it; `finish` feeds completed calls back in.
 */
package app.csm

import actionmode.ActionModeCallback
import actionmode.ActionModeWrapper
import actionmode.SupportActionMode
import norrelia.StreamSerializer
import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.runtime.d_2
import app.wrapper2.CreativeType
import app.wrapper2.ImpressionType
import app.wrapper2.Owner
import app.task.CameraRepository
import collect.ListWrapper
import com.google.android.gms.internal.measurement.f3_2
import compact.CompactMap
import constraints.BroadcastStateTracker
import constraints.NetworkMonitor
import constraints.NetworkTrackers
import coordination.CameraCoordinator
import focus.JsonUtils
import androidx.compose.ui.graphics.GraphicsContext
import httpcall.HttpCall
import httpcall.QueuedCall
import httputil.HttpUtil
import httputil.NamedThreadFactory
import keyformat.FormatRegistry
import keyformat.KeyObjectParser
import keyformat.KeyObjectSerializer
import keyformat.KeyRecord
import keyformat.ParamsObjectParser
import keyformat.ParamsObjectSerializer
import keyformat.ParamsRecord
import keyformat.ParserLookupKey
import keyformat.SerializerLookupKey
import kotlin.collections.CollectionsKt
import kotlin.collections.w0_2
import kotlinx.serialization.json.JsonElement
import logging.Loggers
import menuitem.SupportMenuItem
import menuwrap.MenuItemWrapper
import menuwrap.MenuWrapper
import menuwrap.SupportMenu
import render.RenderState
import service.ServiceComponent
import service.ServiceOptions
import socketio.SocketInputChannel
import socketio.SocketOutputChannel
import state.ObservableValue
import stream.InputChannel
import stream.OutputChannel
import stream.StreamSocket
import tasks.TaskExecutor
import ui.UiController
import usecase.UseCaseConfigFactory
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.net.Socket
import java.security.GeneralSecurityException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

// What the four fields hold depends on the constructor used; kind tells which one it was.
class Dispatcher : ActionModeCallback, StreamSocket {
    /**
     * Fixed per constructor (0, 2, 3, 4, 5, 6, 8, 9 or 10). The Int constructor stores its
     * argument as given, and `toString` only treats 8 specially.
     */
    val kind: Int
    /**
     * Mutable because `executorService` fills it lazily when the Int constructor left it null.
     */
    var primary: Any? = null
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?



	constructor(impressionType: ImpressionType, creativeType: CreativeType, impressionOwner: Owner, otherOwner: Owner?) {
        // Performs no validation. `create` checks the owner and type rules before calling this
        // constructor.
        this.kind = 5
        this.tertiary = impressionType
        this.quaternary = creativeType
        this.primary = impressionOwner
        // A null second owner is stored as `Owner.NONE`, so this field is never null in this role.
        this.secondary = if (otherOwner == null) Owner.NONE else otherOwner
    }


	/**
	 * Value 7 builds three values plus an insertion-ordered map that `toJson` reads. Value 10
	 * builds four empty registry maps. Any other value builds the three empty call deques used for
	 * scheduling: ready (`secondary`), running async (`tertiary`) and running sync (`quaternary`).
	 * `primary` stays null until `executorService` creates the pool.
	 */
	constructor(i: Int) {
		this.kind = i
		when (i) {
			7 -> {
				val initialValue = false
				this.primary = d_2.j(initialValue)
				this.secondary = d_2.g(0)
				this.tertiary = d_2.j(initialValue)
				this.quaternary = LinkedHashMap<Any?, Any?>()
			}
			10 -> {
				this.primary = HashMap<Any?, Any?>()
				this.secondary = HashMap<Any?, Any?>()
				this.tertiary = HashMap<Any?, Any?>()
				this.quaternary = HashMap<Any?, Any?>()
			}
			else -> {
				this.secondary = ArrayDeque<Any?>()
				this.tertiary = ArrayDeque<Any?>()
				this.quaternary = ArrayDeque<Any?>()
			}
		}
	}

	constructor(context: Context, component: ServiceComponent, options: ServiceOptions, name: String) {
		this.kind = 2
		this.secondary = context.applicationContext
		this.tertiary = component
		this.quaternary = options
		this.primary = name
	}

	constructor(context: Context, taskExecutor: TaskExecutor) {
		this.kind = 4
		// The three BroadcastStateTracker instances share the context and executor and differ only
		// in their integer argument.
		val batteryChargingTracker = BroadcastStateTracker(context.applicationContext, taskExecutor, 0)
		val batteryNotLowTracker = BroadcastStateTracker(context.applicationContext, taskExecutor, 1)
		val logTag: String = NetworkTrackers.logTag
		val networkStateTracker = NetworkMonitor(context.applicationContext, taskExecutor)
		val storageNotLowTracker = BroadcastStateTracker(context.applicationContext, taskExecutor, 2)
		this.primary = batteryChargingTracker
		this.secondary = batteryNotLowTracker
		this.tertiary = networkStateTracker
		this.quaternary = storageNotLowTracker
	}

	@Throws(IOException::class)
	constructor(socket: Socket) {
		this.kind = 8
		this.primary = socket
		this.secondary = AtomicInteger()
		// Both channels receive this instance, so they, `cancel` and `toString` all work on the
		// same socket.
		this.tertiary = SocketInputChannel(this)
		this.quaternary = SocketOutputChannel(this)
	}

	constructor(context: Context, serializer: StreamSerializer, settings: CsmSettings) {
		this.kind = 0
		this.primary = Loggers.forClass(Dispatcher::class.java)
		this.secondary = context
		this.tertiary = serializer
		this.quaternary = settings
	}

	/**
	 * Copying into new HashMaps means later `register*` calls add to these copies, not to the
	 * registry's own maps.
	 */
	constructor(registry: FormatRegistry) {
		this.kind = 10
		this.primary = HashMap(registry.keySerializers)
		this.secondary = HashMap(registry.keyParsers)
		this.tertiary = HashMap(registry.paramsSerializers)
		this.quaternary = HashMap(registry.paramsParsers)
	}

	constructor(
		cameraRepository: CameraRepository,
		cameraCoordinator: CameraCoordinator,
		useCaseConfigFactory: UseCaseConfigFactory,
		streamSpecsCalculator: f3_2,
	) {
		this.kind = 3
		this.primary = cameraRepository
		this.secondary = cameraCoordinator
		this.tertiary = useCaseConfigFactory
		this.quaternary = streamSpecsCalculator
	}

	constructor(context: Context, callback: ActionMode.Callback) {
		this.kind = 6
		this.secondary = context
		this.primary = callback
		// Caches wrappers so the same SupportActionMode always maps to one ActionModeWrapper.
		// `quaternary` does the same for menus.
		this.tertiary = ArrayList<ActionModeWrapper?>()
		this.quaternary = CompactMap<Menu, Menu>(0)
	}

	constructor(callback: () -> Any?, controller: UiController, renderState: RenderState, graphicsContext: GraphicsContext) {
		this.kind = 9
		this.primary = callback
		this.secondary = controller
		this.tertiary = renderState
		this.quaternary = graphicsContext
	}

	companion object {
		/**
		 * Rejects `Owner.NONE` as impression owner. Either type set to `DEFINED_BY_JAVASCRIPT`
		 * requires the owner not to be `NATIVE`: such a type with owner `NATIVE` throws, while the
		 * same type with any other non-NONE owner passes.
		 */
		fun create(
			impressionType: ImpressionType,
			creativeType: CreativeType,
			impressionOwner: Owner,
			otherOwner: Owner?,
		): Dispatcher {
			if (impressionOwner == Owner.NONE) {
				throw IllegalArgumentException("Impression owner is none")
			}

			if (impressionType == ImpressionType.DEFINED_BY_JAVASCRIPT &&
				impressionOwner == Owner.NATIVE ) {
				throw IllegalArgumentException(
					"ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript",
				)
			}

			if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT &&
				impressionOwner == Owner.NATIVE) {
				throw IllegalArgumentException(
					"ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript",
				)
			}

			return Dispatcher(impressionType, creativeType, impressionOwner, otherOwner)
		}

		/**
		 * Deletes children depth-first and stops at the first child that fails, returning false
		 * and leaving later entries in place. A null `listFiles` result is treated as having no
		 * children.
		 */
		fun deleteRecursively(file: File): Boolean {
			if (file.isDirectory) {
				file.listFiles()?.forEach { deleteRecursively(it) || return false }
			}

			return file.delete()
		}

		/**
		 * Any mix of the three calls may be passed. A finished call missing from its running deque
		 * throws IllegalStateException. After updating the deques, ready calls are promoted, and
		 * each promoted call is either submitted or, once the pool is shut down, failed.
		 */
		fun promoteAndExecute(
			dispatcher: Dispatcher,
			enqueuedCall: QueuedCall? = null,
			finishedCall: HttpCall? = null,
			finishedAsyncCall: QueuedCall? = null,
		) {
			val timeZone: TimeZone = HttpUtil.timeZone
			// Read before taking the lock, so this also creates the pool if it did not exist yet.
			val isShutdown = (dispatcher.executorService() as ThreadPoolExecutor).isShutdown
			val executableCalls: ListWrapper

			synchronized(dispatcher) {
				if (finishedCall != null && !(dispatcher.quaternary as ArrayDeque<HttpCall>).remove(finishedCall)) {
					throw IllegalStateException("Call wasn't in-flight!")
				}

				if (finishedAsyncCall != null) {
					finishedAsyncCall.hostCallCount.decrementAndGet()
					// Async completions also decrement the per-host counter, which happens before
					// the removal check.
					if (!(dispatcher.tertiary as ArrayDeque<QueuedCall>).remove(finishedAsyncCall)) {
						throw IllegalStateException("Call wasn't in-flight!")
					}
				}

				if (enqueuedCall != null) {
					(dispatcher.secondary as ArrayDeque<QueuedCall>).add(enqueuedCall)
					val call = enqueuedCall.call
					// Web-socket calls keep their own counter and are never limited per host.
					if (!call.forWebSocket) {
						// The call was already appended to the ready deque, so the lookup may
						// return this same call, in which case the assignment changes nothing.
						val existingCall = dispatcher.findCall(call.request.url.host)
						if (existingCall != null) {
							// Share the per-host counter with a call for the same host
							enqueuedCall.hostCallCount = existingCall.hostCallCount
						}
					}
				}

				if ((finishedCall != null || finishedAsyncCall != null) &&
					(isShutdown || (dispatcher.tertiary as ArrayDeque<QueuedCall>).isEmpty())
				) {
					(dispatcher.quaternary as ArrayDeque<HttpCall>).isEmpty()
				}

				// Walks ready calls in order. Hitting 64 running async calls stops the whole pass;
				// a call whose host already has 5 stays queued while later calls may still be
				// promoted. Example: with 63 running and two ready calls for a host at count 4,
				// the first is promoted (host 5, running 64) and the loop then breaks.
				if (!isShutdown) {
					val list = ArrayList<QueuedCall>()
					val iterator = (dispatcher.secondary as ArrayDeque<QueuedCall>).iterator()
					while (iterator.hasNext()) {
						val queuedCall = iterator.next()
						// At most 64 running calls in total and 5 per host
						if ((dispatcher.tertiary as ArrayDeque<QueuedCall>).size >= 64) {
							break
						}
						if (queuedCall.hostCallCount.get() < 5) {
							iterator.remove()
							queuedCall.hostCallCount.incrementAndGet()
							list.add(queuedCall)
							(dispatcher.tertiary as ArrayDeque<QueuedCall>).add(queuedCall)
						}
					}
					executableCalls = ListWrapper(0, list)
				} else {
					// After shutdown every ready call is drained, so the loop below fails each one
					// instead of running it.
					val list = CollectionsKt.w0(dispatcher.secondary as ArrayDeque<QueuedCall>)
					(dispatcher.secondary as ArrayDeque<QueuedCall>).clear()
					executableCalls = ListWrapper(0, list)
				}
			}

			// Runs outside the lock, so executor submission and failure callbacks never hold the
			// dispatcher's monitor.
			val size = executableCalls.items.size
			for (index in 0 until size) {
				val queuedCall = executableCalls.items[index] as QueuedCall
				if (isShutdown) {
					val exception = InterruptedIOException("executor rejected")
					exception.initCause(null)
					val call = queuedCall.call
					call.recordFailure(exception)
					queuedCall.responseCallback.onFailure(call, exception)
				} else {
					val service = dispatcher.executorService()
					val call = queuedCall.call
					try {
						try {
							(service as ThreadPoolExecutor).execute(queuedCall)
							continue
						} catch (e: RejectedExecutionException) {
							val exception = InterruptedIOException("executor rejected")
							exception.initCause(e)
							val rejectedCall = queuedCall.call
							rejectedCall.recordFailure(exception)
							queuedCall.responseCallback.onFailure(rejectedCall, exception)
						}
					} catch (e: Throwable) {
						call.client.dispatcher.finish(queuedCall)
						throw e
					}
					call.client.dispatcher.finish(queuedCall)
				}
			}
		}
	}


	override fun onCreateActionMode(mode: SupportActionMode, menu: Menu): Boolean {
		val callback = primary as ActionMode.Callback
		val wrapper = wrapActionMode(mode)
		val menus = quaternary as CompactMap<Menu, Menu>
		// Reusing the cached wrapper keeps create and prepare handing the same menu object to the
		// wrapped callback.
		var wrappedMenu = menus.get(menu) as Menu?
		if (wrappedMenu == null) {
			wrappedMenu = MenuWrapper(secondary as Context, menu as SupportMenu)
			menus.put(menu, wrappedMenu)
		}
		return callback.onCreateActionMode(wrapper, wrappedMenu)
	}

	/**
	 * Closing the socket ends both channels created in the socket constructor.
	 */
	override fun cancel() {
		(primary as Socket).close()
	}

	override fun input(): InputChannel {
		return tertiary as SocketInputChannel
	}


	/**
	 * Looking the wrapper up rather than creating one lets the callback see the same mode object
	 * it got in `onCreateActionMode`.
	 */
	override fun onDestroyActionMode(mode: SupportActionMode) {
		(primary as ActionMode.Callback).onDestroyActionMode(wrapActionMode(mode))
	}


	override fun onActionItemClicked(mode: SupportActionMode, item: MenuItem): Boolean {
		return (primary as ActionMode.Callback).onActionItemClicked(
			wrapActionMode(mode),
			MenuItemWrapper(secondary as Context, item as SupportMenuItem),
		)
	}

	override fun onPrepareActionMode(mode: SupportActionMode, menu: Menu): Boolean {
		val callback = primary as ActionMode.Callback
		val wrapper = wrapActionMode(mode)
		val menus = quaternary as CompactMap<Menu, Menu>
		var wrappedMenu = menus.get(menu) as Menu?
		if (wrappedMenu == null) {
			wrappedMenu = MenuWrapper(secondary as Context, menu as SupportMenu)
			menus.put(menu, wrappedMenu)
		}
		return callback.onPrepareActionMode(wrapper, wrappedMenu)
	}

	/**
	 * Synchronized so concurrent callers create at most one pool. With 0 core threads, an
	 * unbounded maximum and a SynchronousQueue, each task is handed to an idle thread or gets a
	 * new one, and threads idle for 60 seconds exit.
	 */
	@Synchronized
	fun executorService(): ExecutorService {
		if ((primary as ThreadPoolExecutor?) == null) {
			val unit = TimeUnit.SECONDS
			val queue = SynchronousQueue<Runnable>()
			val s = HttpUtil.clientName + " Dispatcher"
			val threadFactory = NamedThreadFactory(s, false)
			primary = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
		}

		return primary as ThreadPoolExecutor

	}

	fun findCall(host: String): QueuedCall? {
		// Searches running async calls first, then ready calls. Returns the first match by host,
		// or null when neither deque holds that host.
		return (tertiary as ArrayDeque<QueuedCall>).find { it.call.request.url.host == host }
			?: (secondary as ArrayDeque<QueuedCall>).find {
				it.call.request.url.host == host
			}
	}

	fun finish(call: QueuedCall) {
		// Removes the async call from the running deque and promotes waiting calls in the same
		// locked pass.
		promoteAndExecute(this, finishedAsyncCall = call)
	}

	fun toJson(): JsonElement {
		// Values are read at call time, so the JSON reflects current state in the map's insertion
		// order.
		val states = quaternary as LinkedHashMap<Any?, ObservableValue<*>>
		val list = ArrayList<Pair<Any?, Any?>>(states.size)
		for (entry in states.entries) {
			val key = entry.key
			val value = entry.value.value
			list.add(Pair(key, value))
		}
		return JsonUtils.toJsonElement(w0_2.m(list))
	}

	/**
	 * Linear identity search. Nothing in this class removes entries, so the list only grows.
	 */
	fun wrapActionMode(mode: SupportActionMode): ActionModeWrapper {
		val wrappers = tertiary as ArrayList<ActionModeWrapper?>
		val size = wrappers.size
		for (i in 0 until size) {
			val wrapper = wrappers[i]
			if (wrapper != null && wrapper.wrappedMode === mode) {
				return wrapper
			}
		}
		val wrapper = ActionModeWrapper(secondary as Context, mode)
		wrappers.add(wrapper)
		return wrapper
	}


	@Throws(GeneralSecurityException::class)
	fun registerKeyParser(parser: KeyObjectParser) {
		// Parsers are keyed by record class plus object identifier. Re-registering an equal parser
		// is a no-op, and a non-equal one throws. Equality is tested in both directions so an
		// asymmetric `equals` cannot let a different parser pass.
		val index = ParserLookupKey(KeyRecord::class.java, parser.objectIdentifier)
		val parsers = secondary as HashMap<ParserLookupKey, KeyObjectParser>
		if (!parsers.containsKey(index)) {
			parsers[index] = parser
		} else {
			val existing = parsers[index] as KeyObjectParser
			if (!(existing == parser && parser == existing)) {
				throw GeneralSecurityException(
					"Attempt to register non-equal parser for already existing object of type: " + index,
				)
			}
		}
	}


	@Throws(GeneralSecurityException::class)
	fun registerKeySerializer(serializer: KeyObjectSerializer) {
		val index = SerializerLookupKey(serializer.objectClass, KeyRecord::class.java)
		// Same duplicate rule as `registerKeyParser`, using the key-serializer map in `primary`,
		// keyed by the serialized object's class.
		val serializers = primary as HashMap<SerializerLookupKey, KeyObjectSerializer>
		if (!serializers.containsKey(index)) {
			serializers[index] = serializer
		} else {
			val existing = serializers[index] as KeyObjectSerializer
			if (!(existing == serializer && serializer == existing)) {
				throw GeneralSecurityException(
					"Attempt to register non-equal serializer for already existing object of type: " + index,
				)
			}
		}
	}


	@Throws(GeneralSecurityException::class)
	fun registerParameterParser(parser: ParamsObjectParser) {
		val index = ParserLookupKey(ParamsRecord::class.java, parser.objectIdentifier)
		// Params parsers live in `quaternary`, separate from key parsers, so the same identifier
		// may be registered once for each record type.
		val parsers = quaternary as HashMap<ParserLookupKey, ParamsObjectParser>
		if (!parsers.containsKey(index)) {
			parsers[index] = parser
		} else {
			val existing = parsers[index] as ParamsObjectParser
			if (!(existing == parser && parser == existing)) {
				throw GeneralSecurityException(
					"Attempt to register non-equal parser for already existing object of type: " + index,
				)
			}
		}
	}


	@Throws(GeneralSecurityException::class)
	fun registerParameterSerializer(serializer: ParamsObjectSerializer) {
		val index = SerializerLookupKey(serializer.objectClass, ParamsRecord::class.java)
		// Params serializers live in `tertiary` and follow the same equal-or-throw rule.
		val serializers = tertiary as HashMap<SerializerLookupKey, ParamsObjectSerializer>
		if (!serializers.containsKey(index)) {
			serializers[index] = serializer
		} else {
			val existing = serializers[index] as ParamsObjectSerializer
			if (!(existing == serializer && serializer == existing)) {
				throw GeneralSecurityException(
					"Attempt to register non-equal serializer for already existing object of type: " + index,
				)
			}
		}
	}

	override fun output(): OutputChannel {
		return quaternary as SocketOutputChannel
	}

	override fun toString(): String {
		return when (kind) {
			// Only the socket role has a custom description; every other kind uses the default.
			8 -> (primary as Socket).toString()
			else -> super.toString()
		}
	}
}
