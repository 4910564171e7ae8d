/*
 * Wraps many unrelated jobs in one class. Each constructor picks a kind code and fills two untyped
 * slots, payload and holder, and most methods cast those slots to the types they need. The jobs
 * include parsing a section table, registering location listeners, opening locked SQLite files,
 * discovering transport backends, building rollout states, caching request managers, reading work
 * tags, shaping image requests, decoding qualified names and reading cached content-provider
 * values. A method only works on an instance built by its matching constructor; on any other kind
 * the first cast throws. createBackend, lockFile and startAnimation replace slot contents, so
 * later calls see the new values.
 */
package app.dispatch4

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.work.impl.WorkDatabase_Impl

import app.folders.o0_2
import app.folders.z_2

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.common.internal.c0_2
import com.google.android.gms.internal.ads.i02
import com.google.android.gms.internal.ads.i9_2
import com.google.android.gms.internal.ads.x2_2
import com.google.android.gms.internal.location.zzee
import com.google.android.gms.internal.location.zzeg
import com.google.android.gms.internal.location.zzei
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.z2_2
import com.google.android.gms.internal.pal.t6_2
import com.google.android.gms.location.LocationRequest

import androidx.compose.ui.unit.Density
import g10.o1_2
import g10.w1_2

import app.util2.c1_2
import app.util2.d1_2
import app.util2.we_2

import metadata.t0_2

import app.ui2.pa_2

import app.animation.g2_2

import app.ui3.d2_2
import app.ui3.e2_2
import app.ui3.x0_2

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.LinkedList
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.collections.CollectionsKt
import kotlin.collections.d0_2
import kotlin.collections.w0_2
import kotlin.collections.x_2

import kz.g0_2

import org.json.JSONException

import u1.q0_2

import vz.l0_2
import vz.m0_2
import vz.n0_2

import snapshot.e3_2
import androidx.sqlite.SQLiteConnection
import coil3.size.Size
import kotlinx.coroutines.CoroutineScope

/**
 * Tagged wrapper; the behaviour depends on [kind].
 */
class TaggedWrapper(val kind: Int, var payload: Any?, var holder: Any?) : lb.b_2, mj.r_2, yf.a_2, d2_2, g0_2, ln.a_2, ma.r_2, xz.i_2 {

    /**
     * Stores the object as payload under the given kind and leaves holder null.
     */
    constructor(o: Any?, kind: Int) : this(kind, o, null)

    /**
     * Works on a kind-16 instance: holder is the owner whose map g collects readers, and payload
     * is the bit buffer built over a four-byte array by the matching constructor. Nothing is
     * registered unless the first t() value is 0 and the next one has bit 0x80 set. The entry
     * count is data.a() / 4, and each entry takes four bytes through bits.b. An entry whose first
     * 16-bit field is zero is skipped. Otherwise its 13-bit key gets a new reader, but only if
     * none exists, and owner.m counts each one added.
     */
    override fun readSections(data: n8.n_2) {
        val owner = holder as ma.u_2
        val readers = owner.g
        val bits = payload as x2_2
        if (data.t() != 0) {
            return
        }
        if ((data.t() and 0x80) == 0) {
            return
        }
        data.G(6)
        val entryCount = data.a() / 4
        for (index in 0 until entryCount) {
            data.e(0, bits.b, 4)
            bits.q(0)
            val entryValue = bits.i(16)
            bits.t(3)
            if (entryValue == 0) {
                bits.t(13)
            } else {
                val key = bits.i(13)
                if (readers.get(key) == null) {
                    readers.put(key, ma.s_2(aa.k_2(owner, key)))
                    owner.m++
                }
            }
        }
        // Drops any reader stored under key 0 after the loop, even one created above for key 0.
        readers.remove(0)
    }

    /**
     * Registers the listener held in payload for the LocationRequest in holder. It reuses or
     * replaces the registration kept in client.b under the listener's key. It then sends one
     * parcel to the service: call 88 on the updated API path, or call 59 with the request wrapped
     * in zzeg on the older one. callback receives the outcome through the binder or result
     * callback built here.
     */
    override fun accept(o: Any?, o1: Any?) {
        val callback = o1 as wk.h_2
        val client = o as dk.o_2
        val locationApi = dk.e_2.a
        val listenerHolder = payload as kh.o_2
        val request = holder as LocationRequest
        val listener = listenerHolder.zza()
        val key = listener.c
        Objects.requireNonNull(key)
        val useUpdatedApi = client.b(kk.g_2.b)
        // Holds the map lock across the lookup, the map update and the service call, so concurrent
        // registrations for the same key do not interleave.
        synchronized(client.b) {
            var existing = client.b.get(key) as dk.m?
            val registered: dk.m
            // On the older API an existing registration absorbs the new listener and is reused. In
            // every other case a fresh registration replaces the map entry.
            if (existing != null && !useUpdatedApi) {
                existing.b.c(listener)
                registered = existing
                existing = null
            } else {
                registered = dk.m(listenerHolder)
                client.b.put(key, registered)
            }
            if (useUpdatedApi) {
                val service: bk.a_2 = client.getService() as dk.y_2
                val tag = key.a()
                // Sends both the earlier registration (null when none was found) and the new one,
                // so the service sees which entry this call supersedes.
                val registration = zzee(2, existing, registered, null, tag)
                val binder = dk.h_2(null, callback)
                val parcel = service.W0()
                dk.f_2.b(parcel, registration)
                dk.f_2.b(parcel, request)
                parcel.writeStrongBinder(binder)
                service.y1(88, parcel)
            } else {
                val service: bk.a_2 = client.getService() as dk.y_2
                val requestInternal = zzeg(request, null, false, false, false, false, Long.MAX_VALUE)
                val resultCallback = dk.g_2(callback, registered, 0)
                val tag = key.a()
                val update = zzei(1, requestInternal, null, registered, null, resultCallback, tag)
                val parcel = service.W0()
                dk.f_2.b(parcel, update)
                service.y1(59, parcel)
            }
        }
    }

    /**
     * Delegates to payload's g, passing holder as the argument.
     */
    override fun apply(): e2_2 {
        return (payload as x0_2).g(holder)
    }

    /**
     * Kind 11: keeps the source in payload and a new t_2(0) in holder, then calls pa_2.b().
     */
    constructor(b1: wo.d_2) : this(11, b1, t_2(0)) {
        pa_2.b()
    }

    /**
     * Kind 19: payload is the source's b value, which toString prints as the url.
     */
    constructor(source: l) : this(19, source.b as pw.a_2?, f9.d0_2(source.c as t0_2))

    /**
     * Ignores every event.
     */
    override fun onEvent(ignore1: n8.s_2, ignore2: f9.n_2, ignore3: i9_2) {
    }

    /**
     * Always reports enabled, whatever the kind.
     */
    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * Does nothing.
     */
    override fun cancel() {

    }

    /**
     * Returns the third value from decodeNames, which is true when any step of the chain had
     * ordinal 2.
     */
    override fun isFlagSet(index: Int): Boolean {
        return decodeNames(index).c as Boolean
    }

    /**
     * Accepts every argument.
     */
    override fun accepts(c_: b20.c_2): Boolean {
        return true
    }

    /**
     * Opens a database for a kind-2 instance whose holder is the config. ":memory:" is used as
     * given, and other names become absolute paths under the context's database directory. For
     * example, "app.db" resolves to the full path that getDatabasePath returns. The lock flag
     * passed to cb.b_2 is true only for an on-disk file when neither config.a nor config.b is set.
     */
    override fun openDatabase(fileName: String): SQLiteConnection {
        val config = holder as z_2
        var databasePath = fileName
        if (databasePath != ":memory:") {
            databasePath = config.c.a.getDatabasePath(databasePath).absolutePath
        }
        val lock = cb.b_2(databasePath, !config.a && !config.b && databasePath != ":memory:")
        val onLocked = a70.r_2(config, this, databasePath, 2)
        val onLockError = bb.b_2(databasePath, 0)
        val threadLock = lock.a
        // Takes the thread lock first and the file lock second, and releases them in reverse order
        // through the nested finally blocks.
        threadLock.lock()
        val fileLock = lock.b
        try {
            try {
                // fileLock may be null, in which case only the thread lock guards the open.
                fileLock?.lockFile()
            } catch (e: Throwable) {
                onLockError.invoke(e)
                // onLockError is not expected to return
                throw NullPointerException()
            }
            try {
                // The connection is opened by onLocked while both locks are held. The file lock is
                // released as soon as it returns or throws.
                return onLocked.invoke() as SQLiteConnection
            } finally {
                // Closing the channel releases the file lock.
                if (fileLock != null) {
                    val channel = fileLock.holder as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            // Clears the channel after closing it, even if close throws, so a
                            // later lockFile call opens a new channel instead of skipping.
                            fileLock.holder = null
                        }
                    }
                }
            }
        } finally {
            // Always runs, so a failed open or lock does not leave the thread lock held.
            threadLock.unlock()
        }
    }

    /**
     * Uses decodeNames, passing the second list with "." and the first list with "/" to
     * CollectionsKt.W. With an empty first list only the "."-joined result is returned. Otherwise
     * the "/"-joined result, a "/" and that result are concatenated.
     */
    override fun buildQualifiedName(index: Int): String {
        val parts = decodeNames(index)
        val packageParts = parts.a as List<*>
        val simpleName = CollectionsKt.W(parts.b as List<*>, ".", null, null, null, 62)
        if (packageParts.isEmpty()) {
            return simpleName
        }
        return CollectionsKt.W(packageParts, "/", null, null, null, 62) + "/" + simpleName
    }

    /**
     * Adds one name/value entry to the kind-4 list that toString prints. The StringBuilder
     * capacity is the name length, plus 1 for "=", plus the text length. For example, name "id"
     * with value 7 gives 2 + 1 + 1 = 4.
     */
    fun appendParam(value: Any?, name: String) {
        val nameLength = name.length
        val text = value.toString()
        val textLength = text.length
        val entry = x.t_2.g(StringBuilder(nameLength + 1 + textLength), name, "=", text)
        (payload as ArrayList<String>).add(entry)
    }

    /**
     * Builds the renderers for a kind-21 instance, whose payload is the Context and holder the
     * selector. The array order is fixed: the d9 renderer, the t8 renderer with its sink, the z8
     * renderer on the handler's looper, the x8 renderers, then e9 and v8.
     */
    fun createRenderers(handler: Handler, firstListener: r8.u_2, secondListener: r8.u_2, thirdListener: r8.u_2, fourthListener: r8.u_2): Array<r8.d_2> {
        val arrayList = ArrayList<r8.d_2>()
        val ctx = payload as Context
        val rendererBuilder = d9.f_2(ctx)
        val selector = holder as bh.f_2
        rendererBuilder.c = selector
        // Sets the builder's values (selector, 5000L, handler, first listener, 50) before it is
        // marked built at the line below the checks.
        rendererBuilder.d = 5000L
        rendererBuilder.e = handler
        rendererBuilder.f = firstListener
        rendererBuilder.g = 50
        n8.a_2.h(!rendererBuilder.b)
        val builderHandler = rendererBuilder.e
        // The condition passed here holds only when handler and listener are both set or both
        // null.
        n8.a_2.h(builderHandler == null && rendererBuilder.f == null || builderHandler != null && rendererBuilder.f != null)
        rendererBuilder.b = true
        arrayList.add(d9.h_2(rendererBuilder))
        val sinkBuilder = i02(ctx, 1)
        n8.a_2.h(!sinkBuilder.b)
        sinkBuilder.b = true
        // Fills sink defaults only where the builder has none yet.
        if (sinkBuilder.d == null) {
            sinkBuilder.d = mv.e_2(arrayOf<l8.g_2>())
        }
        if (sinkBuilder.g == null) {
            sinkBuilder.g = e_2(ctx, 24)
        }
        val sink = t8.r_2(sinkBuilder)
        val rendererContext = payload as Context
        arrayList.add(t8.u_2(rendererContext, selector, handler, secondListener, sink))
        val looper: Looper = handler.looper
        arrayList.add(z8.d_2(thirdListener, looper))
        val looper1: Looper = handler.looper
        arrayList.add(x8.b_2(fourthListener, looper1))
        arrayList.add(x8.b_2(fourthListener, looper1))
        arrayList.add(e9.b_2())
        arrayList.add(v8.g_2(v8.c_2.v1))
        return arrayList.toTypedArray()
    }

    /**
     * Records a method signature in the owner's map. The block fills the builder with (type, info)
     * pairs for the parameters and one for the return value. The key is the class name, ".", then
     * name(parameter types) followed by the return type. A one-character return type such as "V"
     * is used as is. Longer ones go through ab.c_2.g with "L" and ';'. The stored value pairs the
     * return info with the parameter infos in their original order.
     */
    fun defineFunction(name: String, qualifier: String?, block: (sz.p_2) -> Unit) {
        val signatures = (holder as eg.q_2).a
        val builder = sz.p_2(this, name, qualifier)
        block.invoke(builder)
        val className = payload as String
        val parameters = builder.b
        val parameterTypes = ArrayList<String>(d0_2.q(parameters, 10))
        for (pair in parameters) {
            parameterTypes.add((pair as Pair<*, *>).first as String)
        }
        val returnType = builder.c.first as String
        // Builds a JVM method descriptor from the collected types.
        val descriptor = StringBuilder().append(name).append('(')
            .append(CollectionsKt.W(parameterTypes, "", null, null, tz.y_2.a, 30)).append(')')
            .append(if (returnType.length > 1) ab.c_2.g(';', "L", returnType) else returnType).toString()
        val signature = className + "." + descriptor
        val returnInfo = builder.c.second as sz.r_2
        val parameterInfos = ArrayList<sz.r_2>(d0_2.q(parameters, 10))
        for (pair in parameters) {
            parameterInfos.add((pair as Pair<*, *>).second as sz.r_2)
        }
        signatures.put(signature, sz.m(returnInfo, parameterInfos, builder.a))
    }

    /**
     * Finds and instantiates the backend factory registered under name. On the first call, holder
     * is null and the service's metadata is read (flag 128 requests metadata). Each
     * "backend:"-prefixed key with a string value is split on commas and trimmed, and blank parts
     * are skipped. For example, key "backend:com.example.F" with value " cct , ,x" maps "cct" and
     * "x" to "com.example.F". The resulting map, empty if no metadata, is cached in holder, so
     * discovery runs only once.
     */
    fun createBackend(name: String?): CctBackendFactory? {
        if (holder as Map<*, *>? == null) {
            val context = payload as Context
            val bundle = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    } else {
                        serviceInfo.metaData
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val backends: Map<String, String> = if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                Collections.emptyMap()
            } else {
                val discovered = HashMap<String, String>()
                // Bundle key order is unspecified, so when two keys list the same name, which
                // class wins is unspecified too.
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (entry in names) {
                            val trimmed = entry.trim { it <= ' ' }
                            if (!trimmed.isNotEmpty()) {
                                continue
                            }
                            discovered[trimmed] = key.substring("backend:".length)
                        }
                    }
                }
                discovered
            }
            holder = backends
        }
        val className = (holder as Map<String?, String?>)[name]
        if (className == null) {
            return null
        }
        // Needs a public no-argument constructor. Each listed reflection failure is logged and
        // yields null instead of propagating.
        return try {
            Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
            null
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
            null
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
            null
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
            null
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
            null
        }
    }

    @Throws(mp.c_2::class)
    fun buildRolloutsState(metadata: np.d_2): qp.d_2 {
        val rollouts = metadata.g
        val fetchTime = metadata.f
        val states = HashSet<Any?>()
        var index = 0
        while (index < rollouts.length()) {
            try {
                val rollout = rollouts.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val parameterKeys = rollout.getJSONArray("affectedParameterKeys")
                if (parameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, parameterKeys
                        )
                    )
                }
                val parameterKey = parameterKeys.optString(0, "")
                // Looks the value up in the active config (payload) first and falls back to the
                // defaults config (holder). If neither has the key, the value is "". For example,
                // key "color" missing from active but "blue" in defaults gives "blue".
                val activeConfig = (payload as np.c_2).c()
                var defaultValue: String? = null
                var parameterValue: String?
                if (activeConfig != null) {
                    parameterValue = try {
                        activeConfig.b.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                if (parameterValue == null) {
                    val defaultsConfig = (holder as np.c_2).c()
                    if (defaultsConfig != null) {
                        try {
                            defaultValue = defaultsConfig.b.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    if (defaultValue != null) {
                        parameterValue = defaultValue
                    } else {
                        parameterValue = ""
                    }
                }
                val assignmentFlag = qp.e_2.a
                val builder = qp.b_2()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.a = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.b = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.c = parameterKey
                builder.d = parameterValue
                builder.e = fetchTime
                builder.f = builder.f or 1
                states.add(builder.a())
                index++
            } catch (e: JSONException) {
                throw mp.c_2("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return qp.d_2(states)
    }

    fun getOrCreateRequestManager(
        context: Context,
        glide: com.bumptech.glide.b_2,
        lifecycle: androidx.lifecycle.q_2,
        fragmentManager: androidx.fragment.app.x0_2,
        startImmediately: Boolean
    ): com.bumptech.glide.m {
        rh.k_2.a()
        rh.k_2.a()
        val managers = payload as HashMap<Any?, Any?>
        val existing = managers.get(lifecycle) as com.bumptech.glide.m?
        if (existing == null) {
            val glideLifecycle = kh.h_2(lifecycle)
            val factory = holder as no.d_2
            val treeNode = mq.b_2(this, fragmentManager)
            val created = com.bumptech.glide.m(glide, glideLifecycle, treeNode, context)
            managers.put(lifecycle, created)
            glideLifecycle.j(kh.j_2(this, lifecycle))
            if (startImmediately) {
                created.c()
            }
            return created
        }
        return existing
    }

    override fun hasPending(): Boolean {
        // Delegates to p() on payload.
        return (payload as lb.b_2).p()
    }

    /**
     * Returns the distinct tags stored for one work spec id. A null id is bound through query.l(1)
     * rather than as text. An empty result gives an empty list, and a NULL tag column becomes a
     * null entry.
     */
    fun getTagsForWork(workSpecId: String?): ArrayList<String?> {
        val database: bb.g0_2 = payload as WorkDatabase_Impl
        val query = o0_2.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            query.l(1)
        } else {
            query.c0(1, workSpecId)
        }
        database.b()
        val cursor: Cursor = we_2.f(database, query, false)
        try {
            val arrayList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                arrayList.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return arrayList
        } finally {
            // Closes the cursor and then calls p() on the query even when reading throws.
            cursor.close()
            query.p()
        }
    }

    @Throws(IOException::class)
    fun lockFile() {
        val path = payload as String
        if (holder as FileChannel? == null) {
            try {
                val file = File(path)
                val parent = file.parentFile
                parent?.mkdirs()
                val channel = FileOutputStream(file).channel
                holder = channel
                channel?.lock()
            } catch (e: Throwable) {
                (holder as FileChannel?)?.close()
                holder = null
                throw IllegalStateException(t2.h_2.i("Unable to lock file: '", path, "'."), e)
            }
        }
    }

    /**
     * Turns a request and target size into options. The config is forced to ARGB_8888 when
     * transformations exist and the requested config is not in ag.t_2.a. It is also forced when
     * c1_2.b accepts the config and either the uf.k_2.f flag is false or holder's a(size) rejects
     * the size. Only keys whose values change are written into a copy of the merged extras. The
     * disk cache key is always null.
     */
    fun buildRequest(request: uf.i_2, size: Size): uf.p_2 {
        val context = request.a
        val scale = request.r
        val precision = request.s
        val fileSystem = request.f
        val memoryCachePolicy = request.k
        val diskCachePolicy = request.l
        val networkCachePolicy = request.m
        val configKey = uf.k_2.b
        var config = df.r_2.d(request, configKey) as Bitmap.Config?
        val flagKey = uf.k_2.g
        val booleanValue = df.r_2.d(request, flagKey) as Boolean
        val transformationsKey = uf.j_2.a
        val configAllowed = if (!(df.r_2.d(request, transformationsKey) as List<*>).isEmpty()) {
            val validConfigs = ag.t_2.a
            if (!x_2.u(df.r_2.d(request, configKey) as Bitmap.Config?, validConfigs)) 0 else 1
        } else {
            1
        }
        val hardwareAllowed = if (c1_2.b(df.r_2.d(request, configKey) as Bitmap.Config?) && (c1_2.b(df.r_2.d(request, configKey) as Bitmap.Config?)
                    && !(df.r_2.d(request, uf.k_2.f) as Boolean) || !(holder as ag.g_2).a(size))) {
            0
        } else {
            1
        }
        if (configAllowed == 0 || hardwareAllowed == 0) {
            config = Bitmap.Config.ARGB_8888
        }
        // Keeps the flag only if it was set, no transformations exist, and the final config is not
        // ALPHA_8.
        val z = booleanValue && (df.r_2.d(request, transformationsKey) as List<*>).isEmpty() && config != Bitmap.Config.ALPHA_8
        val map = w0_2.o(w0_2.i(request.v.n.a, request.t.a))
        if (config != (df.r_2.d(request, configKey) as Bitmap.Config?)) {
            if (config != null) {
                map.put(configKey, config)
            } else {
                map.remove(configKey)
            }
        }
        if (z != (df.r_2.d(request, flagKey) as Boolean)) {
            map.put(flagKey, z)
        }
        val extras = df.n_2(d1_2.e(map))
        return uf.p_2(context, size, scale, precision, null, fileSystem, memoryCachePolicy, diskCachePolicy, networkCachePolicy, extras)
    }

    /**
     * Walks from index through each entry's parent link c until -1. Each entry's name is looked up
     * in payload's string table. Ordinal 1 goes to the first list, ordinals 0 and 2 to the second,
     * and ordinal 2 also sets the flag. addFirst puts names in root-first order. For example,
     * entry 5 whose parent is 2, whose parent is -1, yields the name of 2 before the name of 5.
     * Any other ordinal throws sx.p_2(0).
     */
    fun decodeNames(index: Int): sx.y_2 {
        val linkedList = LinkedList<String?>()
        val linkedList2 = LinkedList<String?>()
        var invertedContext = false
        var cur = index
        while (cur != -1) {
            val root = (holder as m0_2).b.get(cur)
            val invertedDocument = root as l0_2
            val overrideLoggableTypes = payload as n0_2
            val resources = invertedDocument.d
            val packageName = overrideLoggableTypes.b.get(resources) as String?
            when (invertedDocument.e!!.ordinal) {
                0 -> linkedList2.addFirst(packageName)
                1 -> linkedList.addFirst(packageName)
                2 -> {
                    linkedList2.addFirst(packageName)
                    invertedContext = true
                }
                else -> throw sx.p_2(0)
            }
            cur = invertedDocument.c
        }
        return sx.y_2(linkedList, linkedList2, invertedContext)
    }

    override fun toString(): String {
        // Kind 4 prints holder's simple class name with the collected entries in braces. For
        // example, a holder of class Foo with entries "id=7" and "n=2" gives "Foo{id=7, n=2}".
        // Kind 19 prints the request url, and every other kind falls back to the default.
        when (kind) {
            4 -> {
                val builder = StringBuilder(100)
                builder.append(holder!!.javaClass.simpleName)
                builder.append('{')
                val entries = payload as ArrayList<*>
                val size = entries.size
                for (index in 0 until size) {
                    builder.append(entries[index] as String?)
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            19 -> return "Request{url=" + (payload as pw.a_2?) + "}"
            else -> return super.toString()
        }
    }

    /**
     * Returns the same options object unless the config is replaced. In that case every field,
     * including the disk cache key, is copied and only extras differ.
     */
    fun normalizeConfig(options: uf.p_2): uf.p_2 {
        var extras = options.j
        val configKey = uf.k_2.b
        val changed: Int
        // Hardware bitmaps are replaced when they are not allowed.
        if (c1_2.b(df.r_2.e(options, configKey) as Bitmap.Config?) && !(holder as ag.g_2).b()) {
            val map = w0_2.o(extras.a)
            val config: Bitmap.Config? = Bitmap.Config.ARGB_8888
            if (config != null) {
                map.put(configKey, config)
            } else {
                map.remove(configKey)
            }
            extras = df.n_2(d1_2.e(map))
            changed = 1
        } else {
            changed = 0
        }
        if (changed != 0) {
            val context = options.a
            val size = options.b
            val scale = options.c
            val precision = options.d
            val diskCacheKey = options.e
            val fileSystem = options.f
            val memoryCachePolicy = options.g
            val diskCachePolicy = options.h
            val networkCachePolicy = options.i
            return uf.p_2(context, size, scale, precision, diskCacheKey, fileSystem, memoryCachePolicy, diskCachePolicy, networkCachePolicy, extras)
        }
        return options
    }

    /**
     * Does nothing unless delta exceeds density.p0(q0_2.a). Otherwise it cancels the job in
     * payload and rebuilds the state in holder. When state.f is set, the new state is derived with
     * the current value minus delta as its target. When it is not, a new state starts at -delta. A
     * new coroutine for this instance is then launched and stored in payload.
     */
    fun startAnimation(delta: Float, density: Density, scope: CoroutineScope) {
        if (delta <= density.p0(q0_2.a)) {
            return
        }
        // Reads below are made without a snapshot read observer.
        val snapshot = j3.h_2.a()
        val readObserver = snapshot?.e()
        val previous = j3.h_2.b(snapshot)
        try {
            val current = (((holder as i1.k_2).b as e3_2).value as Number).toFloat()
            val job: o1_2? = payload as w1_2?
            job?.h(null)
            val state = holder as i1.k_2
            if (state.f) {
                holder = i1.d_2.e(state, current - delta, 0.0F, 30)
            } else {
                val converter: g2_2 = i1.d_2.j
                holder = i1.k_2(converter, -delta, null, 60)
            }
            payload = g10.d0_2.A(scope, null, m60.c_2(this, null, 17), 3)
        } finally {
            // Restores the previous snapshot and read observer even if the state update throws.
            j3.h_2.f(snapshot, previous, readObserver)
        }
    }

    /**
     * Looks index up in the kind-29 string table.
     */
    override fun getString(index: Int): String {
        return (payload as n0_2).b.get(index) as String
    }

    /**
     * Reads one value, for the key in holder, through a process-wide cache guarded by the a3_2
     * class lock. The first call creates the cache, a version token and a content observer. A
     * later call finds a3_2.d set, clears every cache and issues a new token. A cached key returns
     * at once, even when its cached value is null.
     */
    fun queryGservicesValue(): Any? {
        val source = payload as f3_2
        val key = holder as String
        val contentResolver: ContentResolver = (source.b as Context).contentResolver
        val contentUri: Uri = a3_2.a
        var fallback: String?
        val cacheVersion: Any?
        synchronized(a3_2::class.java) {
            val cache = a3_2.e
            fallback = null
            if (cache == null) {
                a3_2.d.set(false)
                a3_2.e = HashMap()
                a3_2.j = Any()
                contentResolver.registerContentObserver(a3_2.a, true, z2_2(null, 0))
            } else if (a3_2.d.getAndSet(false)) {
                a3_2.e.clear()
                a3_2.f.clear()
                a3_2.g.clear()
                a3_2.h.clear()
                a3_2.i.clear()
                a3_2.j = Any()
            }
            cacheVersion = a3_2.j
            if (a3_2.e.containsKey(key)) {
                val cached = a3_2.e.get(key) as String?
                if (cached != null) {
                    fallback = cached
                }
                return fallback
            }
            val prefixCount = a3_2.k.size
        }
        // Queries outside the lock with the key as the only selection argument. A null cursor
        // returns null without caching.
        val cursor: Cursor = contentResolver.query(a3_2.a, null, null, arrayOf(key), null) ?: return null
        try {
            if (cursor.moveToFirst()) {
                var value = cursor.getString(1)
                if (value != null && value.equals(null)) {
                    value = null
                }
                synchronized(a3_2::class.java) {
                    // Only cache when no reset happened during the query.
                    if (cacheVersion === a3_2.j) {
                        a3_2.e.put(key, value)
                    }
                    return value ?: fallback
                }
            }
            // No row is cached as null, so later calls for the key return null without querying.
            synchronized(a3_2::class.java) {
                if (cacheVersion === a3_2.j) {
                    a3_2.e.put(key, null)
                }
            }
        } finally {
            cursor.close()
        }
        return null
    }

    /**
     * Maps a non-null value with the request context and state.p, and passes null through. The
     * result, wrapped in ef.i_2, goes to the state in holder.
     */
    override fun setResult(value: df.o_2?) {
        val state = holder as ef.l
        val result = if (value != null) ef.n_2.d(value, (payload as uf.i_2).a, state.p) else null
        ef.l.k(state, ef.i_2(result))
    }

    /**
     * Forwards only when origin is non-empty, has a non-null listener in the registry, equals
     * "fiam", and set is non-null and non-empty. For example, origin "fiam" with an empty set does
     * nothing.
     */
    override fun forwardAnalytics(set: Set<*>?) {
        val registry = holder as ln.e_2
        val origin = payload as String
        val listeners = registry.b
        if (origin.isEmpty() || !listeners.containsKey(origin) || listeners.get(origin) == null) {
            return
        }
        if ("fiam" == origin && set != null && !set.isEmpty()) {
            (listeners.get(origin) as mn.a_2).a(set)
        }
    }

    /**
     * Sets only the kind; both slots stay null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * Kind 6 keeps options in holder.
     */
    constructor(options: t6_2) : this(6, null, options)

    /**
     * Kind 15 keeps origin in payload and the registry in holder, as forwardAnalytics reads them.
     */
    constructor(registry: ln.e_2, origin: String) : this(15, origin, registry)

    /**
     * Kind 4 starts with an empty entry list for appendParam, and the target in holder is passed
     * to c0_2.i.
     */
    constructor(target: Any?) : this(4, ArrayList<String>(), target) {
        c0_2.i(target)
    }

    /**
     * Kind 29 pairs the string table (payload) with the entry table (holder) that decodeNames
     * walks.
     */
    constructor(strings: n0_2, qualifiedNames: m0_2) : this(29, strings, qualifiedNames)

    /**
     * Kind 13 starts with an empty lifecycle-to-manager map.
     */
    constructor(factory: no.d_2) : this(13, HashMap<Any?, Any?>(), factory)

    /**
     * Kind 0 keeps the database in payload, with a b_2 built over it in holder, and then calls
     * h_2(database, 15).
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, b_2(database, false, 6)) {
        h_2(database, 15)
    }

    /**
     * Kind 24 keeps both slots null, and kind 25 starts an animation state at 0.0F. Any other kind
     * gets a 512-byte initial buffer in payload and a DataOutputStream writing into that same
     * buffer in holder.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            24 -> {
                payload = null
                holder = null
            }
            25 -> {
                val converter: g2_2 = i1.d_2.j
                val initial = 0.0F
                holder = i1.k_2(converter, initial, converter.a.invoke(initial) as i1.p_2, Long.MIN_VALUE, Long.MIN_VALUE, false)
            }
            else -> {
                val stream = ByteArrayOutputStream(512)
                payload = stream
                holder = DataOutputStream(stream)
            }
        }
    }

    /**
     * Kind 3 stores the filename passed with ".lck" to i8.d_2.j, and leaves holder null until
     * lockFile runs.
     */
    constructor(filename: String) : this(3, i8.d_2.j(filename, ".lck"), null)

    /**
     * Picks holder from ag.h_2.a and the SDK level. API 26 and 27 get ag.n_2 unless the flag is
     * set.
     */
    constructor(loader: df.v_2) : this(26, loader, null) {
        val sdkInt = Build.VERSION.SDK_INT
        holder = if (ag.h_2.a) ag.i_2(false, 0) else if (sdkInt != 26 && sdkInt != 27) ag.i_2(true, 0) else ag.n_2()
    }

    /**
     * Kind 17 pairs the source with a synchronized map.
     */
    constructor(source: ep.b_2) : this(17, source, Collections.synchronizedMap(HashMap<Any?, Any?>()))

    /**
     * Kind 2 keeps the delegate in payload and the config in holder, as openDatabase and
     * hasPending expect.
     */
    constructor(config: z_2, actual: lb.b_2) : this(2, actual, config)

    /**
     * Kind 14 keeps the states map and stores a memoized lookup built on this instance in holder.
     */
    constructor(states: Map<*, *>) : this(14, states, null) {
        val memoized: m40.e_2 = q00.l("Java nullability annotation states").d(az.a_2(this, 15))
        holder = memoized
    }

    /**
     * Kind 21 keeps the context and a selector built from it, as createRenderers expects.
     */
    constructor(context: Context) : this(21, context, bh.f_2(context, 10, false))

    /**
     * Kind 1 holds an AnimatorSet that plays the given animator.
     */
    constructor(animator: Animator) : this(1, null, null) {
        val set = AnimatorSet()
        holder = set
        set.play(animator)
    }

    constructor(type: Class<*>, parameters: ArrayList<*>) : this(22, parameters, type)

    constructor(owner: eg.q_2, className: String) : this(23, className, owner)

    /**
     * Kind 28 holds an AtomicBoolean that starts true.
     */
    constructor(handle: m0.h_2) : this(28, null, AtomicBoolean(true))

    /**
     * Kind 16 gives readSections its four-byte buffer, with the extractor in holder.
     */
    constructor(extractor: ma.u_2) : this(16, x2_2(ByteArray(4), 4), extractor)
}
