/*
 * Holds two untyped slots, first and second, whose contents are fixed by whichever constructor
 * built the instance; every method casts them to the types it expects. One instance therefore
 * serves one role only, such as a cookie jar over SharedPreferences, a JSON file store for an
 * installation entry, a decoder bucket registry, an action-mode wrapper, a camera or network
 * callback, a view-to-window matrix builder, an ad keyword and value source, or a command handler
 * table. Calling a method on an instance built by a different constructor fails with
 * ClassCastException or NullPointerException, so the constructor and the methods used must match.
 */
package app.support

import actionmode.ActionModeListener
import actionmode.ActionModeSession
import ads.AdContent
import ads.AdValueKey
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import camerastate.StateError
import capture.CameraImpl
import capture.CaptureSession
import capture.Ordinals
import com.appnexus.opensdk.BannerAdView
import com.google.android.gms.internal.measurement.d5_2
import com.google.android.gms.internal.measurement.m0_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.u_2
import com.google.android.gms.internal.measurement.w_2
import com.google.android.gms.internal.pal.u4_2
import com.google.android.gms.internal.pal.v4_2
import com.google.android.gms.internal.pal.x4_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.r_2
import common.TaggedValue
import config.Settings
import cookies.PersistentCookie
import delegate.ActionModeHost
import delegate.FadeOutListener
import delegate.WindowDelegate
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialization.ClassDataLoader
import dispatch.TaskRunnable
import elements.SourceElement
import executors.MainExecutors
import factory.ContextService
import factory.Service
import factory.ServiceFactory
import flags.BitFlags
import futures.FutureListener
import graphics.Matrices
import graphics.MatrixSpec
import handlers.TimeoutHandler
import ids.ClassId
import installation.InstallationEntry
import instances.AppInstance
import keywords.KeywordProvider
import layout.MatrixMath
import layout.MatrixToWindowCalculator
import logging.Logger
import matrixops.MatrixConverter
import matrixops.MatrixOps
import measurement.EventInterceptor
import measurement.MeasurementHost
import net.jalvovia.AdEventListener
import net.jalvovia.NetCall
import net.jalvovia.RequestUrl
import okhttp3.Response
import net.jalvovia.ResponseCallback
import net.jalvovia.WebCookie
import org.json.JSONException
import org.json.JSONObject
import pending.PendingRequests
import providers.KeywordSource
import registry.DecoderEntry
import request.AdRequest
import rest.ApiCall
import rest.ApiCallback
import rest.ApiErrors
import session.SessionConfig
import session.SurfaceClosedError
import splitting.NoneMatcher
import splitting.SingleCharMatcher
import splitting.SplitIterator
import strings.Messages
import targeting.KeywordConfig
import tasks.CompletionSource
import tasks.FailureListener
import tokens.MessageTokens
import util.DebugLog
import util.KeywordMaps
import viewcompat.InsetsHelper
import viewcompat.ViewAnimations
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Implements many callback interfaces; each override reads the two slots in its own way, so an
 * instance only behaves correctly for the interfaces its constructor prepared.
 */
open class MultiStore : AdEventListener, FailureListener, OnCompleteListener<Any?>, ActionModeListener,
    MatrixToWindowCalculator, ServiceFactory, EventInterceptor, ClassDataFinder, ResponseCallback,
    FutureListener<Any?> {

    /**
     * Role-dependent slot; for example the cookie set, the handler map, the cached data file, the
     * scratch matrix or the wrapped listener, depending on the constructor.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second role-dependent slot; for example SharedPreferences, the fallback handler, the
     * location array, a WindowDelegate or a CameraImpl.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores the values as given; used where a method later casts first and second to a listener
     * and its companion object.
     */
    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /** Stores the two values in swapped order. */
    constructor(first: Any?, second: Any?, swapped: Boolean) {
        // The swapped flag is never read, so choosing this overload alone swaps the slots; onChar
        // passes false and still gets first = NoneMatcher.INSTANCE and second = the TaggedValue.
        this.second = first
        this.first = second
    }

    /**
     * The kind selects the slot pair: 17 gives a name order list plus a bucket map for
     * getOrCreateBucket and getResourceClasses, 24 gives two LinkedHashMaps, 27 gives two
     * AtomicIntegers, and any other value builds the command handler table read by evaluate.
     */
    constructor(kind: Int) {
        when (kind) {
            17 -> {
                first = ArrayList<String>()
                second = HashMap<String, MutableList<DecoderEntry<*, *>>>()
            }
            24 -> {
                first = LinkedHashMap<Any?, Any?>()
                second = LinkedHashMap<Any?, Any?>()
            }
            27 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            else -> {
                // first maps a command key to its handler group and second holds the group used by
                // evaluate when a key is absent; each group is filled with its commands and then
                // registered through addHandler.
                first = HashMap<String, u_2>()
                second = u_2(6)
                val bitwise = u_2(0)
                val bitwiseOps = bitwise.a
                bitwiseOps.add(w_2.BITWISE_AND)
                bitwiseOps.add(w_2.BITWISE_LEFT_SHIFT)
                bitwiseOps.add(w_2.BITWISE_NOT)
                bitwiseOps.add(w_2.BITWISE_OR)
                bitwiseOps.add(w_2.BITWISE_RIGHT_SHIFT)
                bitwiseOps.add(w_2.BITWISE_UNSIGNED_RIGHT_SHIFT)
                bitwiseOps.add(w_2.BITWISE_XOR)
                addHandler(bitwise)
                val comparison = u_2(1)
                val comparisonOps = comparison.a
                comparisonOps.add(w_2.EQUALS)
                comparisonOps.add(w_2.GREATER_THAN)
                comparisonOps.add(w_2.GREATER_THAN_EQUALS)
                comparisonOps.add(w_2.IDENTITY_EQUALS)
                comparisonOps.add(w_2.IDENTITY_NOT_EQUALS)
                comparisonOps.add(w_2.LESS_THAN)
                comparisonOps.add(w_2.LESS_THAN_EQUALS)
                comparisonOps.add(w_2.NOT_EQUALS)
                addHandler(comparison)
                val control = u_2(2)
                val controlOps = control.a
                controlOps.add(w_2.APPLY)
                controlOps.add(w_2.BLOCK)
                controlOps.add(w_2.BREAK)
                controlOps.add(w_2.CASE)
                controlOps.add(w_2.DEFAULT)
                controlOps.add(w_2.CONTINUE)
                controlOps.add(w_2.DEFINE_FUNCTION)
                controlOps.add(w_2.FN)
                controlOps.add(w_2.IF)
                controlOps.add(w_2.QUOTE)
                controlOps.add(w_2.RETURN)
                controlOps.add(w_2.SWITCH)
                controlOps.add(w_2.TERNARY)
                addHandler(control)
                val logical = u_2(3)
                val logicalOps = logical.a
                logicalOps.add(w_2.AND)
                logicalOps.add(w_2.NOT)
                logicalOps.add(w_2.OR)
                addHandler(logical)
                val loops = u_2(4)
                val loopOps = loops.a
                loopOps.add(w_2.FOR_IN)
                loopOps.add(w_2.FOR_IN_CONST)
                loopOps.add(w_2.FOR_IN_LET)
                loopOps.add(w_2.FOR_LET)
                loopOps.add(w_2.FOR_OF)
                loopOps.add(w_2.FOR_OF_CONST)
                loopOps.add(w_2.FOR_OF_LET)
                loopOps.add(w_2.WHILE)
                addHandler(loops)
                val math = u_2(5)
                val mathOps = math.a
                mathOps.add(w_2.ADD)
                mathOps.add(w_2.DIVIDE)
                mathOps.add(w_2.MODULUS)
                mathOps.add(w_2.MULTIPLY)
                mathOps.add(w_2.NEGATE)
                mathOps.add(w_2.POST_DECREMENT)
                mathOps.add(w_2.POST_INCREMENT)
                mathOps.add(w_2.PRE_DECREMENT)
                mathOps.add(w_2.PRE_INCREMENT)
                mathOps.add(w_2.SUBTRACT)
                addHandler(math)
                val misc = u_2(7)
                val miscOps = misc.a
                miscOps.add(w_2.ASSIGN)
                miscOps.add(w_2.CONST)
                miscOps.add(w_2.CREATE_ARRAY)
                miscOps.add(w_2.CREATE_OBJECT)
                miscOps.add(w_2.EXPRESSION_LIST)
                miscOps.add(w_2.GET)
                miscOps.add(w_2.GET_INDEX)
                miscOps.add(w_2.GET_PROPERTY)
                miscOps.add(w_2.NULL)
                miscOps.add(w_2.SET_PROPERTY)
                miscOps.add(w_2.TYPEOF)
                miscOps.add(w_2.UNDEFINED)
                miscOps.add(w_2.VAR)
                addHandler(misc)
            }
        }
    }

    /**
     * Kind 19 prepares create(); any other kind builds the persistent cookie jar used by
     * saveCookies and takeMatchingCookies.
     */
    constructor(context: Context, kind: Int) {
        when (kind) {
            19 -> {
                val settings = Settings(7)
                // The application context is kept so the stored context outlives the caller's
                // Activity or View context.
                first = context.applicationContext
                second = settings
            }
            else -> {
                // The set is backed by a ConcurrentHashMap so the jar can be read and changed from
                // several network threads.
                val cookieSet: MutableSet<PersistentCookie> = Collections.newSetFromMap(ConcurrentHashMap())
                first = cookieSet
                val sharedPreferences = context.getSharedPreferences("cookie_persistance", Context.MODE_PRIVATE)
                second = sharedPreferences
                // Entries that can no longer be parsed are removed from the preferences
                val invalidKeys = ArrayList<String>()
                // Each preference value is expected to be a cookie JSON string; non-string values
                // are skipped and left in place, while strings that fail to parse are collected
                // for deletion.
                for ((key, value) in sharedPreferences.all) {
                    val json = value as? String ?: continue
                    try {
                        val persistent = PersistentCookie(json)
                        (first as MutableSet<PersistentCookie>).add(persistent)
                    } catch (e: JSONException) {
                        invalidKeys.add(key)
                    }
                }
                // Invalid keys are removed after the loop in one editor batch so the map returned
                // by getAll is not changed while it is being read.
                if (invalidKeys.isNotEmpty()) {
                    val editor = sharedPreferences.edit()
                    for (key in invalidKeys) {
                        editor.remove(key)
                    }
                    editor.apply()
                }
            }
        }
    }

    /**
     * The InputMethodManager is looked up only when inputMethodManager() first runs, using the
     * stored view's context.
     */
    constructor(view: View) {
        first = view
        second = lazy(LazyThreadSafetyMode.NONE) {
            (first as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * first becomes a scratch matrix and second a two-element location buffer; both are reused by
     * transformToWindow on every call to avoid allocation.
     */
    constructor(spec: MatrixSpec, location: IntArray) {
        first = Matrices.create(spec)
        second = location
    }

    constructor()

    /**
     * Each command's key string points at this handler; if two groups list the same command, the
     * group registered later wins.
     */
    fun addHandler(handler: u_2) {
        for (command in handler.a as ArrayList<w_2>) {
            val key = command.a.toString()
            (first as HashMap<String, u_2>)[key] = handler
        }
    }

    /**
     * Removing any pending message with the same what and token before posting keeps only one
     * timeout queued; the delay is 1,800,000 ms, that is 30 minutes after the latest call.
     */
    fun rescheduleTimeout() {
        val handler: Handler = first as TimeoutHandler
        val token = MessageTokens.TIMEOUT
        handler.removeMessages(1, token)
        handler.sendMessageDelayed(handler.obtainMessage(1, token), 1800000L)
    }

    /**
     * Delegates to the loader in first, passing the list in second as the extra lookup context.
     */
    override fun findClassData(classId: ClassId, source: SourceElement): ClassData? {
        return (first as ClassDataLoader).loadClassData(classId, source, second as ArrayList<*>)
    }

    override fun onCreateActionMode(mode: ActionModeSession, menu: Menu): Boolean {
        return (first as ActionModeListener).onCreateActionMode(mode, menu)
    }

    /**
     * Forwards the event to the wrapped interceptor; a RemoteException is logged as a warning
     * instead of propagating to the caller.
     */
    override fun interceptEvent(timestamp: Long, params: Bundle?, origin: String?, name: String?) {
        try {
            (first as m0_2).d(timestamp, params, origin, name)
        } catch (e: RemoteException) {
            // If the service has no host yet, the exception is dropped without logging.
            val host = (second as AppMeasurementDynamiteService).a
            if (host != null) {
                val logger = host.logger
                MeasurementHost.checkInitialized(logger)
                logger.warning.log(e, "Event interceptor threw exception")
            }
        }
    }

    /**
     * Starts from the identity matrix because transformToWindow only multiplies onto the array it
     * is given.
     */
    override fun calculateMatrixToWindow(view: View, transform: FloatArray) {
        MatrixOps.reset(transform)
        transformToWindow(view, transform)
    }

    /**
     * Tears down the action mode in order: notify the wrapped listener, cancel a pending popup,
     * fade out the bar, tell the host, then clear state and refresh insets and back handling.
     */
    override fun onDestroyActionMode(mode: ActionModeSession) {
        (first as ActionModeListener).onDestroyActionMode(mode)
        val windowDelegate = second as WindowDelegate
        if (windowDelegate.actionModePopup != null) {
            // Stops a queued show of the popup so it cannot appear after the mode has ended.
            windowDelegate.window.decorView.removeCallbacks(windowDelegate.showActionModePopup)
        }
        if (windowDelegate.actionModeView != null) {
            // A running fade is cancelled first so two animators never drive the same view's
            // alpha.
            val runningAnimator = windowDelegate.fadeAnimator
            runningAnimator?.cancel()
            val fadeOut = ViewAnimations.animate(windowDelegate.actionModeView)
            fadeOut.alpha(0.0f)
            windowDelegate.fadeAnimator = fadeOut
            // The listener finishes the hide once alpha reaches zero; the animator is kept in the
            // delegate so a later call can cancel it.
            fadeOut.setListener(FadeOutListener(this, 2))
        }
        (windowDelegate.callbackHost as ActionModeHost).onSupportActionModeFinished(windowDelegate.actionMode)
        windowDelegate.actionMode = null
        InsetsHelper.requestApplyInsets(windowDelegate.subDecor)
        windowDelegate.updateBackCallback()
    }

    override fun onActionItemClicked(mode: ActionModeSession, item: MenuItem): Boolean {
        return (first as ActionModeListener).onActionItemClicked(mode, item)
    }

    override fun onPrepareActionMode(mode: ActionModeSession, menu: Menu): Boolean {
        // Insets are requested before the wrapped listener prepares the menu, so the bar's layout
        // is refreshed on each prepare.
        InsetsHelper.requestApplyInsets((second as WindowDelegate).subDecor)
        return (first as ActionModeListener).onPrepareActionMode(mode, menu)
    }

    override fun create(): Service {
        // Builds a fresh Settings result for each service created, all sharing the stored
        // application context.
        return ContextService(first as Context, (second as Settings).build())
    }

    fun isBitSet(bit: Int): Boolean {
        // Reads one bit of the BitSet-style flags held in first; the bit index is passed straight
        // through.
        return (first as BitFlags).bits.get(bit)
    }

    /**
     * Adds cookies to the in-memory set and writes each to SharedPreferences as JSON under its
     * persistence key, committing all writes with one apply.
     */
    override fun saveCookies(url: RequestUrl, cookies: List<WebCookie>) {
        val stored = first as MutableSet<PersistentCookie>
        val editor = (second as SharedPreferences).edit()
        val wrapped = ArrayList<PersistentCookie>(cookies.size)
        for (cookie in cookies) {
            wrapped.add(PersistentCookie(cookie))
        }
        for (persistent in wrapped) {
            // Replace any previously stored cookie with the same identity
            stored.remove(persistent)
            stored.add(persistent)
            // The same key for the same cookie identity means the stored JSON is overwritten
            // rather than duplicated.
            val key = persistent.persistenceKey()
            val values = HashMap<String, Any?>()
            val cookie = persistent.cookie
            values["name"] = cookie.name
            values["value"] = cookie.value
            values["expiresAt"] = cookie.expiresAt
            values["domain"] = cookie.domain
            values["path"] = cookie.path
            val json = JSONObject(values).toString()
            editor.putString(key, json)
        }
        // apply writes asynchronously; the in-memory set is already current, so reads right after
        // saving do not wait for disk.
        editor.apply()
    }

    /** Lazily resolves the file that backs the persisted installation entry. */
    fun getDataFile(): File {
        // Double-checked under the instance lock so the file path is built once even when several
        // threads call at the same time.
        if ((first as File?) == null) {
            synchronized(this) {
                if ((first as File?) == null) {
                    val app = second as AppInstance
                    app.checkNotDeleted()
                    val filesDir = app.context.filesDir
                    // The name embeds the app instance's persistence key, so each app instance
                    // gets its own JSON file in filesDir.
                    val fileName = "PersistedInstallation." + (second as AppInstance).persistenceKey() + ".json"
                    first = File(filesDir, fileName)
                }
            }
        }
        return first as File
    }

    /**
     * Returns cookies valid for the URL and deletes expired ones from both the set and preferences
     * during the same pass.
     */
    override fun takeMatchingCookies(url: RequestUrl): List<WebCookie> {
        val expired = ArrayList<PersistentCookie>()
        val matching = ArrayList<WebCookie>()
        val stored = first as MutableSet<PersistentCookie>
        for (persistent in stored) {
            val cookie = persistent.cookie
            // Expiry is compared with the current wall clock in milliseconds; an expired cookie is
            // never returned.
            if (cookie.expiresAt < System.currentTimeMillis()) {
                expired.add(persistent)
                continue
            }
            val domain = cookie.domain
            // A host-only cookie needs an exact host match; otherwise WebCookie.domainMatch
            // decides whether subdomains also qualify.
            val domainMatches = if (cookie.hostOnly) {
                url.host == domain
            } else {
                WebCookie.domainMatch(url.host, domain)
            }
            var matches = false
            if (domainMatches) {
                val path = cookie.path
                val urlPath = url.encodedPath()
                // With path "/api", URL path "/api" or "/api/v1" matches, but "/apix" does not
                // because the next character is 'x'; with path "/api/", "/api/v1" matches through
                // the trailing slash.
                val pathMatches = urlPath == path ||
                    urlPath.startsWith(path) && (path.endsWith("/") || urlPath[path.length] == '/')
                // A secure cookie is only sent when the URL is HTTPS.
                if (pathMatches && (!cookie.secure || url.isHttps())) {
                    matches = true
                }
            }
            if (matches) {
                matching.add(cookie)
            }
        }
        // Expired cookies are removed after the loop and all preference deletions go out in one
        // apply.
        if (expired.isNotEmpty()) {
            val editor = (second as SharedPreferences).edit()
            for (persistent in expired) {
                stored.remove(persistent)
                editor.remove(persistent.persistenceKey())
            }
            editor.apply()
        }
        return matching
    }

    fun inputMethodManager(): InputMethodManager {
        // The lazy uses LazyThreadSafetyMode.NONE, so it does no locking and its first access
        // should stay on one thread.
        return (second as Lazy<*>).value as InputMethodManager
    }

    @Synchronized
    fun getOrCreateBucket(name: String): MutableList<DecoderEntry<*, *>> {
        val order = first as ArrayList<String>
        if (!order.contains(name)) {
            order.add(name)
        }
        val buckets = second as HashMap<String, MutableList<DecoderEntry<*, *>>>
        var bucket = buckets[name]
        if (bucket == null) {
            bucket = ArrayList()
            buckets[name] = bucket
        }
        return bucket
    }

    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (name in first as ArrayList<String>) {
            val bucket = (second as HashMap<String, List<DecoderEntry<*, *>>>)[name] ?: continue
            for (entry in bucket) {
                // For example, an entry for Object data producing a Bitmap matches a String data
                // request asking for Object resources; the contains check keeps each class once in
                // first-seen order.
                if (entry.dataClass.isAssignableFrom(dataClass) &&
                    resourceClass.isAssignableFrom(entry.resourceClass) &&
                    !result.contains(entry.resourceClass)
                ) {
                    result.add(entry.resourceClass)
                }
            }
        }
        return result
    }

    override fun onComplete(task: Task<Any?>) {
        // Drops the completed source from the pending set under the set's own lock, so another
        // thread's add or iteration never sees a half-done removal.
        val requests = first as PendingRequests
        val source = second as CompletionSource
        synchronized(requests.lock) {
            requests.sources.remove(source)
        }
    }

    /**
     * Logs the failure and resumes the waiting coroutine with an empty string, so the caller
     * continues without an id instead of staying suspended.
     */
    override fun onFailure(exception: Exception) {
        (first as Logger).error(exception, "error while calling getAppSetId")
        (second as Continuation<String>).resume("")
    }

    override fun onSuccess(result: Any?) {
        // Moves the camera to state 11 only when both the operating mode and the current state
        // match; other combinations are ignored.
        if ((second as CameraImpl).coordinator.operatingMode() == 2 && (second as CameraImpl).state == 10) {
            (second as CameraImpl).setState(11)
        }
    }

    /**
     * Serializes the entry to JSON and writes it to a temp file in the same directory, then
     * renames it over the data file; JSON and IO failures leave the previous file untouched.
     */
    fun writeEntry(entry: InstallationEntry) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.fid)
            json.put("Status", Ordinals.ordinal(entry.status))
            json.put("AuthToken", entry.authToken)
            json.put("RefreshToken", entry.refreshToken)
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            json.put("ExpiresInSecs", entry.expiresInSecs)
            json.put("FisError", entry.fisError)
            val app = second as AppInstance
            app.checkNotDeleted()
            // The temp file sits in filesDir so the rename stays within one filesystem and readers
            // see either the old or the new complete file.
            val tempFile = File.createTempFile("PersistedInstallation", "tmp", app.context.filesDir)
            FileOutputStream(tempFile).use { stream ->
                stream.write(json.toString().toByteArray(Charsets.UTF_8))
            }
            // A failed rename is turned into an IOException, which the catch below then absorbs.
            if (!tempFile.renameTo(getDataFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
            // write failures are ignored
        } catch (e: IOException) {
            // write failures are ignored
        }
    }

    /**
     * Parses the response, sending a parse failure to onFailure and a success to onResponse; only
     * throwables that pass ApiErrors.throwIfFatal are printed instead of rethrown.
     */
    override fun onResponse(call: NetCall, response: Response) {
        val callback = first as ApiCallback
        val apiCall = second as ApiCall
        val parsed = try {
            apiCall.parseResponse(response)
        } catch (e: Throwable) {
            // Each caught throwable goes through throwIfFatal before any handling, and a failing
            // onFailure callback is printed rather than escaping into the network thread.
            ApiErrors.throwIfFatal(e)
            try {
                callback.onFailure(apiCall, e)
            } catch (inner: Throwable) {
                ApiErrors.throwIfFatal(inner)
                inner.printStackTrace()
            }
            return
        }
        try {
            // An exception thrown by the callback is printed here so it does not reach the call
            // dispatcher.
            callback.onResponse(apiCall, parsed)
        } catch (e: Throwable) {
            ApiErrors.throwIfFatal(e)
            e.printStackTrace()
        }
    }

    /**
     * Adds keywords to the ad view from three steps: provider keywords filtered by the allow-list,
     * multi-value keys split on commas, then every extra source without filtering.
     */
    suspend fun applyCustomKeywords(adView: BannerAdView, config: KeywordConfig, request: AdRequest) {
        val provider = first as KeywordProvider
        val context = adView.context
        val collected = provider.collect(context, request, config.targeting, config.extras)
        val normalized = KeywordMaps.normalize(collected as Map<*, *>)
        // Keep only the keys that are allowed, or all keys when no allow-list is set
        val filtered = LinkedHashMap<String, Any?>()
        for (entry in normalized.entries) {
            val key = entry.key as String
            val allowedKeys = config.allowedKeys
            // A null allow-list keeps every key; a non-null list, even an empty one, keeps only
            // the keys it contains.
            if (allowedKeys?.contains(key) ?: true) {
                filtered[key] = entry.value
            }
        }
        for (entry in filtered.entries) {
            if (config.multiValueKeys.contains(entry.key)) {
                // For a multi-value key, "a,b,c" leads to three addCustomKeywords calls with "a",
                // "b" and "c"; an empty segment between two commas is added as an empty value.
                for (part in (entry.value as CharSequence).split(',')) {
                    adView.addCustomKeywords(entry.key, part)
                }
                continue
            }
            adView.addCustomKeywords(entry.key, entry.value as String)
        }
        // Keywords from these sources skip both the allow-list and comma splitting.
        for (source in second as ArrayList<KeywordSource>) {
            val extra = source.keywords(config, request)
            for (entry in (extra as Map<*, *>).entries) {
                adView.addCustomKeywords(entry.key as String, entry.value as String)
            }
        }
    }

    override fun onFailure(call: NetCall, e: IOException) {
        // Forwards a transport failure to the API callback; throwables from the callback pass
        // throwIfFatal and are then printed.
        try {
            (first as ApiCallback).onFailure(second as ApiCall, e)
        } catch (t: Throwable) {
            ApiErrors.throwIfFatal(t)
            t.printStackTrace()
        }
    }

    /**
     * Reads the JSON file fully in 16 KiB chunks and maps its fields onto an InstallationEntry,
     * using defaults for anything absent.
     */
    fun readEntry(): InstallationEntry {
        val buffer = ByteArrayOutputStream()
        val chunk = ByteArray(16384)
        // A missing file or malformed JSON gives an empty object, so every field falls back to its
        // default below.
        val json: JSONObject = try {
            FileInputStream(getDataFile()).use { input ->
                while (true) {
                    val read = input.read(chunk, 0, 16384)
                    if (read < 0) {
                        break
                    }
                    buffer.write(chunk, 0, read)
                }
                JSONObject(buffer.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        // Absent string fields become null, absent numbers become 0.
        val fid = json.optString("Fid", null)
        val statusIndex = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        // Builder-style check of the required properties
        val setFlags = ((0 or 2) or 1).toByte()
        // The stored status is an index into the Ordinals table; an index outside that table
        // throws instead of returning a default.
        val status = Ordinals.values(5)[statusIndex]
        // A zero from the table is reported as a null registration status.
        if (status == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        // Both flag bits are set here, making the value 3, so any nonzero status returns the entry
        // directly.
        val checkedFlags = ((setFlags.toInt() or 2) or 1).toByte()
        if (checkedFlags.toInt() == 3 && status != 0) {
            return InstallationEntry(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError)
        }
        val missing = StringBuilder()
        if (status == 0) {
            missing.append(" registrationStatus")
        }
        if ((checkedFlags.toInt() and 1) == 0) {
            missing.append(" expiresInSecs")
        }
        if ((checkedFlags.toInt() and 2) == 0) {
            missing.append(" tokenCreationEpochInSecs")
        }
        throw IllegalStateException(Messages.withPrefix(missing, "Missing required properties:"))
    }

    /**
     * Splits with the single-character matcher that onChar placed in second, and returns a
     * read-only list of the parts in order.
     */
    fun splitToList(sequence: CharSequence): List<String> {
        val matcher = (second as TaggedValue).value as SingleCharMatcher
        val iterator = SplitIterator(this, sequence, matcher)
        val parts = ArrayList<String>()
        while (iterator.hasNext()) {
            parts.add(iterator.next() as String)
        }
        return Collections.unmodifiableList(parts)
    }

    /**
     * Multiplies onto transform the view's full chain from its window down to itself, reusing the
     * scratch matrix in first for each step.
     */
    fun transformToWindow(view: View, transform: FloatArray) {
        val scratch = first as FloatArray
        val parent = view.parent
        // The parent's transform is applied first, then this view's scroll offset and its position
        // in the parent; for left 10, top 20 and scrollY 5 the view adds a net translation of (10,
        // 15).
        if (parent is View) {
            transformToWindow(parent, transform)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, scrollX, scrollY)
            MatrixMath.multiply(transform, scratch)
            val left = view.left.toFloat()
            val top = view.top.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, left, top)
            MatrixMath.multiply(transform, scratch)
        } else {
            // For the root view, the real position comes from getLocationInWindow into the shared
            // location array instead of left and top.
            val location = second as IntArray
            view.getLocationInWindow(location)
            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, scrollX, scrollY)
            MatrixMath.multiply(transform, scratch)
            val left = location[0].toFloat()
            val top = location[1].toFloat()
            MatrixOps.reset(scratch)
            MatrixOps.translate(scratch, left, top)
            MatrixMath.multiply(transform, scratch)
        }
        // A rotation, scale or translation set on the view is appended last; the identity check
        // skips a needless multiply.
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            MatrixConverter.setFrom(viewMatrix, scratch)
            MatrixMath.multiply(transform, scratch)
        }
    }

    /**
     * Maps a value-type string onto an ad field and returns it, with an empty string whenever no
     * value exists.
     */
    fun lookupAdValue(valueType: String, index: Int?): String {
        val content = first as AdContent
        // An exact match on the key's value wins; otherwise the prefix checks below pick the
        // leadgen or political disclaimer family or give null.
        var key = AdValueKey.entries.firstOrNull { it.value == valueType }
        // Unknown keys may still carry one of the prefixed key families
        if (key == null) {
            key = AdValueKey.LEADGEN
            if (!valueType.startsWith("leadgen.")) {
                key = AdValueKey.POLITICAL_AD_DISCLAIMER
                if (!valueType.startsWith("politicalAdDisclaimer.")) {
                    key = null
                }
            }
        }
        val result: String? = when (key) {
            // Null keys and the two video keys always yield the empty string.
            null, AdValueKey.VIDEO_URL, AdValueKey.VIDEO_DURATION -> null
            AdValueKey.HEADLINE -> content.headline
            AdValueKey.BODY -> content.body
            AdValueKey.CALL_TO_ACTION -> content.callToAction
            AdValueKey.ADVERTISER -> content.advertiser
            AdValueKey.ICON_URL -> content.iconUrl
            AdValueKey.MAIN_IMAGE_URL -> content.mainImageUrl
            AdValueKey.PRICE -> content.price
            AdValueKey.CLICK_URL -> content.clickUrl
            AdValueKey.IMPRESSION_URL -> content.impressionUrl
            AdValueKey.RATING -> content.rating
            AdValueKey.STORE -> content.store
            AdValueKey.PRIVACY_URL -> content.privacyUrl
            // Numbered item keys use getOrNull, so an ad with two items returns "" for item three
            // instead of throwing.
            AdValueKey.ITEM_1_TITLE -> content.items().getOrNull(0)?.title
            AdValueKey.ITEM_2_TITLE -> content.items().getOrNull(1)?.title
            AdValueKey.ITEM_3_TITLE -> content.items().getOrNull(2)?.title
            AdValueKey.ITEM_4_TITLE -> content.items().getOrNull(3)?.title
            AdValueKey.ITEM_5_TITLE -> content.items().getOrNull(4)?.title
            // The indexed forms use direct indexing, so an index outside the item list throws
            // IndexOutOfBoundsException; a null index yields "".
            AdValueKey.ITEM_TITLE -> if (index != null) content.items()[index].title else null
            AdValueKey.ITEM_1_DESCRIPTION -> content.items().getOrNull(0)?.description
            AdValueKey.ITEM_2_DESCRIPTION -> content.items().getOrNull(1)?.description
            AdValueKey.ITEM_3_DESCRIPTION -> content.items().getOrNull(2)?.description
            AdValueKey.ITEM_4_DESCRIPTION -> content.items().getOrNull(3)?.description
            AdValueKey.ITEM_5_DESCRIPTION -> content.items().getOrNull(4)?.description
            AdValueKey.ITEM_DESCRIPTION -> if (index != null) content.items()[index].description else null
            AdValueKey.ITEM_1_IMAGE_URL -> content.items().getOrNull(0)?.imageUrl
            AdValueKey.ITEM_2_IMAGE_URL -> content.items().getOrNull(1)?.imageUrl
            AdValueKey.ITEM_3_IMAGE_URL -> content.items().getOrNull(2)?.imageUrl
            AdValueKey.ITEM_4_IMAGE_URL -> content.items().getOrNull(3)?.imageUrl
            AdValueKey.ITEM_5_IMAGE_URL -> content.items().getOrNull(4)?.imageUrl
            AdValueKey.ITEM_IMAGE_URL -> if (index != null) content.items()[index].imageUrl else null
            AdValueKey.ITEM_1_CLICK_URL -> content.items().getOrNull(0)?.clickUrl
            AdValueKey.ITEM_2_CLICK_URL -> content.items().getOrNull(1)?.clickUrl
            AdValueKey.ITEM_3_CLICK_URL -> content.items().getOrNull(2)?.clickUrl
            AdValueKey.ITEM_4_CLICK_URL -> content.items().getOrNull(3)?.clickUrl
            AdValueKey.ITEM_5_CLICK_URL -> content.items().getOrNull(4)?.clickUrl
            AdValueKey.ITEM_CLICK_URL -> if (index != null) content.items()[index].clickUrl else null
            AdValueKey.ITEM_1_CALL_TO_ACTION -> content.items().getOrNull(0)?.callToAction
            AdValueKey.ITEM_2_CALL_TO_ACTION -> content.items().getOrNull(1)?.callToAction
            AdValueKey.ITEM_3_CALL_TO_ACTION -> content.items().getOrNull(2)?.callToAction
            AdValueKey.ITEM_4_CALL_TO_ACTION -> content.items().getOrNull(3)?.callToAction
            AdValueKey.ITEM_5_CALL_TO_ACTION -> content.items().getOrNull(4)?.callToAction
            AdValueKey.ITEM_CALL_TO_ACTION -> if (index != null) content.items()[index].callToAction else null
            // Prefixed keys look up the remainder of the value type, with the family's value
            // removed from its front, in the map held in second.
            AdValueKey.LEADGEN, AdValueKey.POLITICAL_AD_DISCLAIMER ->
                (second as Map<*, *>)[valueType.removePrefix(key!!.value)] as String?
        }
        return result ?: ""
    }

    /**
     * When value is a q_2, its a field selects the handler from the table and its b field is
     * passed on; names not in the table go to the fallback in second, and any other value is
     * returned unchanged.
     */
    fun evaluate(state: r_2, value: p_2): p_2 {
        val handlers = first as HashMap<*, *>
        d5_2.q(state)
        if (value is q_2) {
            val args = value.b
            val name = value.a
            return (if (handlers.containsKey(name)) handlers[name] as u_2 else second as u_2).a(name, state, args)
        }
        return value
    }

    /**
     * Returns the stored boolean for the key in first, or the default in second when no instance
     * is available.
     */
    fun getBooleanValue(): Any? {
        val defaultValue = second as Boolean
        val instance = x4_2.a.get() as u4_2?
        if (instance == null) {
            // With no instance but with x4_2.b set, the method throws ClassCastException rather
            // than returning the default.
            if (x4_2.b.get() != null) {
                throw ClassCastException()
            }
            return defaultValue
        }
        val key = first as String
        val flags: v4_2 = instance.a
        // A value stored as a string makes getBoolean throw ClassCastException; the string is then
        // parsed, so "TRUE" gives true and any other text gives false.
        return try {
            flags.e.getBoolean(key, defaultValue)
        } catch (e: ClassCastException) {
            java.lang.Boolean.valueOf(flags.e.getString(key, defaultValue.toString()))
        }
    }

    /**
     * Handles a failed camera setup in three cases: a closed surface reports to its session's
     * error listener, a cancellation is only logged, and any other error marks the camera failed.
     */
    override fun onFailure(t: Throwable) {
        var closedConfig: SessionConfig? = null
        // Only the first attached session config that owns the closed surface is used; without
        // one, or without an error listener, nothing further happens.
        if (t is SurfaceClosedError) {
            val camera = second as CameraImpl
            val surface = t.surface
            for (config in camera.useCaseAttachState.attachedSessionConfigs()) {
                if (config.surfaces().contains(surface)) {
                    closedConfig = config
                    break
                }
            }
            if (closedConfig != null) {
                val executor = MainExecutors.mainThread()
                val errorListener = closedConfig.errorListener
                if (errorListener != null) {
                    (second as CameraImpl).debugLog("Posting surface closed", Throwable())
                    // The error listener runs on the main thread, posted through the executor
                    // rather than called on the failing thread.
                    executor.execute(TaskRunnable(17, errorListener, closedConfig))
                    return
                }
            }
            return
        }
        if (t is CancellationException) {
            (second as CameraImpl).debugLog("Unable to configure camera cancelled", null)
            return
        }
        // An error state is recorded only when the camera is still in state 10, so a camera that
        // has already moved on keeps its state.
        if ((second as CameraImpl).state == 10) {
            (second as CameraImpl).setState(10, StateError(4, t), true)
        }
        DebugLog.error("Camera2CameraImpl", "Unable to configure camera " + (second as CameraImpl), t)
        val camera = second as CameraImpl
        // The capture session is reset only if the failed one is still current, so a newer session
        // set up meanwhile is left alone.
        if (camera.captureSession === first as CaptureSession) {
            camera.resetCaptureSession()
        }
    }

    companion object {
        @JvmStatic
        fun onChar(separator: Char): MultiStore {
            // Wraps a single-character matcher in a TaggedValue and uses the swapped constructor,
            // so second ends up holding the matcher that splitToList reads.
            val matcher = SingleCharMatcher(separator)
            return MultiStore(TaggedValue(matcher, 29), NoneMatcher.INSTANCE, false)
        }
    }
}
