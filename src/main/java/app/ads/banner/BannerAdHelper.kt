/*
 * Gathers many unrelated callback implementations in one class, each a small, self-contained
 * method. The main working paths are these: building a JavaScript call to an omidBridge object and
 * running it on the web view's thread through evaluateScript; shortening long stack traces;
 * starting a daemon thread over a reference queue; packing text into codewords one step at a time
 * through an EncoderBuffer; and parsing a JSON resource into a ResourceContainer plus an optional
 * RuntimeConfig. Many interface methods are empty or return fixed values. The companion object
 * holds the shared instances and the script runner used by safeEnqueue.
 */
package app.ads.banner

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.webkit.WebView
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import script.builtin.ContainerParser
import script.builtin.MacroEntry
import script.builtin.MacroValue
import script.builtin.ParseException2
import script.builtin.ParseResult
import script.builtin.ResourceContainer
import app.advertising.core.RuntimeConfig
import app.datastore.ThrowableWrapper
import app.datastore.ViewCallback
import app.runner.DispatchRunnable
import app.shared.IntentFactory
import app.userprofile.CleanerRef
import app.userprofile.RefHolder
import app.util2.CharUtils
import app.util2.Logger
import barcode.CharEncoder
import barcode.EncoderBuffer
import be.pellatix.advertising.banner.model.Color
import be.pellatix.advertising.banner.model.Divider
import be.pellatix.advertising.banner.model.Padding
import be.pellatix.advertising.banner.model.UxConfig
import callbacks.ActionCallback
import camera.CameraQuirks
import cleanup.CleanupAction
import com.google.android.gms.common.api.Status
import components.ComponentContainer
import config.ConfigListener
import events.EventHandler
import layout.Dimensions
import lifecycle.Disposable
import loader.Loader
import media.AdEvent2
import media.AdRenderer
import media.AdSlot2
import media.AdSlotImpl
import net.jalvovia.CookieStorage
import net.jalvovia.HttpUrl
import nl.galrelor.reclamefolderandroid.R
import observe.Observer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import resolve.Resolver
import resources.ResourceMap
import response.ResponseSink
import tracing.TraceHandler
import uxconfig.AdUx
import uxconfig.OpenBehavior
import uxstyle.AdLabelStyle
import uxstyle.AdViewStyle
import uxstyle.BackgroundStyle
import uxstyle.ColorPair
import uxstyle.DefaultBehavior
import uxstyle.DividerStyle
import uxstyle.Insets2
import uxstyle.StatusStyle
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException

/**
 * The type value is stored as a public field: the no-argument constructor passes 25, the
 * CameraQuirks constructor passes 4 and SHARED uses 23. Only type 3 changes the output of
 * toString.
 */
open class BannerAdHelper(@JvmField val type: Int) : CookieStorage, Loader, ActionCallback, ViewCallback, CharEncoder,
    ConfigListener, ResponseSink, EventHandler, AdRenderer, Resolver, Disposable, Observer, TraceHandler {

    constructor() : this(25) {
        // the default intent factory is only created, not kept
        IntentFactory(25)
    }

    constructor(quirks: CameraQuirks) : this(4) {
        quirks.contains(UseTorchAsFlashQuirk::class.java)
    }

    /**
     * Every call returns a fresh AdSlotImpl; the container id and params are ignored.
     */
    override fun createAdSlot(adContainerId: Int, params: Int): AdSlot2 {
        return AdSlotImpl()
    }

    /**
     * Rethrows the given wrapper itself, so this method never returns normally.
     */
    override fun handleCorruption(error: ThrowableWrapper): Any? {
        throw error
    }

    /**
     * The cast fails with ClassCastException for any preference that is not an EditTextPreference.
     * A null or empty text shows the not_set string, so an unset field still has a readable
     * summary.
     */
    override fun getSummaryText(dataHolder: Preference): CharSequence? {
        val editText = dataHolder as EditTextPreference
        return if (TextUtils.isEmpty(editText.text)) editText.context
            .getString(
            R.string.not_set
        ) else editText.text
    }

    /**
     * The two-argument Cipher.getInstance is used only when a provider is given; otherwise the
     * platform picks one. Both lookups can throw the declared exceptions for an unknown algorithm
     * or padding.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(transformation: String, provider: Provider?): Any? {
        val cipher: Cipher
        if (provider == null) {
            cipher =  Cipher
                .getInstance(
                transformation
            )
        } else {
            cipher =  Cipher
                .getInstance(
                transformation, provider
            )
        }
        return cipher
    }

    override fun onEventReceived(data: Any?) {}

    /**
     * Calls [scope] on the OMID bridge of the given web view, on the web view's thread.
     */
    fun safeEnqueue(
        textView: WebView?,
        scope: String?,
        vararg fevent: Any?
    ) {
        // With a null view nothing is built or run.
        if (textView != null) {
            val sb: StringBuilder =  StringBuilder(128)
            // The guard turns the call into a no-op on pages where omidBridge is not defined.
            sb.append("if(window.omidBridge!==undefined){omidBridge.")
            sb.append(scope)
            sb.append("(")
            if (fevent.isNotEmpty()) {
                for (arg in fevent) {
                    // Null becomes the literal null, strings starting with { are inserted raw as
                    // object literals, other strings are wrapped in double quotes, and other
                    // values use their toString. For example, scope publish with ("a", 3, null)
                    // gives if(window.omidBridge!==undefined){omidBridge.publish("a",3,null)}.
                    if (arg == null) {
                        sb.append("null")
                    } else if (arg is String) {
                        val strFevent = arg.toString()
                        if (!strFevent.startsWith("{")) {
                             sb.append(
                                '"'
                            ).append(strFevent).append('"')
                        } else {
                            sb.append(strFevent)
                        }
                    } else {
                        sb.append(arg)
                    }
                    sb.append(",")
                }
                // Drops the comma left after the last argument; this only runs when there was at
                // least one argument, so an empty call stays ().
                sb.setLength(sb.length - 1)
            }
            val command = sb.append(")}").toString()
            val handler = textView.handler
            // Evaluates inline when the view has no handler or the current thread already runs the
            // view's looper; otherwise the view and command are posted to the view's handler
            // inside a DispatchRunnable.
            if (handler == null || Looper.myLooper() == handler.looper) {
                evaluateScript(textView, command)
                return
            }
            handler.post(DispatchRunnable(this, textView, command))
            return
        }
        "The WebView is null for $scope"
    }

    /**
     * Traces of at most 1024 frames are returned unchanged.
     */
    override fun trimStackTrace(nativeCrash: Array<StackTraceElement>): Array<StackTraceElement> {
        val kept = 512
        if (nativeCrash.size <= kept * 2) {
            return nativeCrash
        } else {
            // keep the first and the last frames
            val targetArr = arrayOfNulls<StackTraceElement>(kept * 2)
            java.lang.System.arraycopy(nativeCrash, 0, targetArr, 0, kept)
            java.lang.System.arraycopy(
                nativeCrash, nativeCrash.size - kept, targetArr, kept, kept
            )
            return targetArr as Array<StackTraceElement>
        }
    }

    override fun startCleanerThread(ccrData: ComponentContainer?): Any? {
        // A CleanerRef for the holder itself is added to the holder's own held set before the
        // thread starts. The thread is a daemon, so it does not keep the process alive.
        val refHolder =  RefHolder()
        val cleanupAction = CleanupAction(4)
        val queue = refHolder.queue
        val heldRefs = refHolder.heldRefs
        heldRefs.add(CleanerRef(refHolder, queue, heldRefs, cleanupAction))
        val refRunnable = DispatchRunnable(25, queue, heldRefs)
        val thread = 
            Thread(refRunnable,  "MlKitCleaner")
        thread.isDaemon = true
        thread.start()
        return refHolder
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        // The source must be an AssetFileDescriptor. Only its byte range, from startOffset for
        // length bytes, is handed to the extractor, because the asset can sit inside a larger
        // file.
        val fd = source as AssetFileDescriptor
        extractor.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
    }

    override fun storeCookies(url: HttpUrl, cookies: List<*>) {}

    /**
     * Each call either writes the codewords for the text at startPos and advances it, or records a
     * mode change without consuming input.
     */
    override fun encode(pixel: EncoderBuffer) {
        val encoderSB = pixel.encoderSB
        var pos = pixel.startPos
        val length = encoderSB.length
        // count the consecutive digits at the current position
        var n = 0
        if (pos < length) {
            var ch = encoderSB[pos]
            // Counting stops at the first non-digit or at the end of the text.
            while (CharUtils.isDigit(ch) && pos < length) {
                n++
                pos++
                if (pos < length) {
                    ch = encoderSB[pos]
                }
            }
        }
        // When at least two digits lead, they are packed together. For "47", 4*10+7 = 47, the
        // codeword is 130+47 = 177, and startPos moves by two.
        if (n >= 2) {
            val one = encoderSB[pixel.startPos].code
            val two = encoderSB[pixel.startPos +
                    1].code
             if (!CharUtils.isDigit(one.toChar()) ||
                    !CharUtils.isDigit(two.toChar()) 
            ) {
                throw IllegalArgumentException("not digits: " + one.toChar() + two.toChar())
            }
            // two digits are packed into a single codeword
            val `val` = (one - 48) * 10 + (two - 48)
            pixel.writeChar((130 + `val`).toChar())
            pixel.startPos += 2
            return
        }
        val lastChar = pixel.currentChar()
         // A non-zero mode from CharUtils writes that mode's fixed latch codeword and stores the
         // mode in newEncoding. startPos is left unchanged.
         val newMode: Int = CharUtils.getEncodingMode(encoderSB,  pixel.startPos,  0)
         if (newMode != 0 ) {
            val latch: Int = when (newMode) {
                1 -> 230
                2 -> 239
                3 -> 238
                4 -> 240
                5 -> 231
                else -> throw IllegalStateException("Illegal mode: $newMode")
            }
            pixel.writeChar(latch.toChar())
            pixel.newEncoding = newMode
            return
        }
         // Characters CharUtils treats as extended take two codewords, 235 and then the code minus
         // 127; code 200 gives 235 and 73. Other characters take one codeword, the code plus one,
         // so 'A' (65) becomes 66.
         if (CharUtils.isExpandedNative(lastChar) 
        ) {
            pixel.writeChar(235.toChar())
            pixel.writeChar((lastChar.code - 127).toChar())
            pixel.startPos++
        } else {
            pixel.writeChar((lastChar.code + 1).toChar())
            pixel.startPos++
        }
        return
    }

    /**
     * Nothing is ever stored, so every load returns an empty list.
     */
    override fun loadCookies(url: HttpUrl): List<*> {
        return emptyList<Any?>()
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        // Takes the same AssetFileDescriptor byte range as setExtractorSource.
        val fd = source as AssetFileDescriptor
        retriever.setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
    }

    override fun run() {}

    fun onSizeChanged(dimensions: Dimensions?, width: Int, height: Int) {}

    override fun onResize(event: AdEvent2?) {}

    /**
     * Only type 3 has a name of its own; every other type uses the default Object string.
     */
    override fun toString(): String {
        return when (type) {
            3 -> "EmptyAction"
            else -> super.toString()
        }
    }

    @Throws(ParseException2::class)
    fun parseResource(bytes: ByteArray?): ParseResult {
        // The bytes are decoded with the platform default charset and must form a JSON object
        // whose resource member is itself an object.
        if (bytes == null) {
            throw ParseException2("Cannot parse a null byte[]")
        }
        if (bytes.isEmpty()) {
            throw ParseException2("Cannot parse a 0 length byte[]")
        }
        val resourceMap: ResourceMap
        try {
            val resource = JSONObject(String(bytes)).get("resource")
            if (resource !is JSONObject) {
                throw ParseException2("Resource map not found")
            }
            val rules = ArrayList<Any?>()
            val macros = HashMap<String, Any?>()
            val version = resource.optString("version")
            val macroArray = resource.getJSONArray("macros")
            // Macro instance names are collected first because tags, predicates and macros are all
            // parsed against that name list. Each parsed macro is then keyed by its instance_name,
            // and a later duplicate name replaces an earlier one.
            val macroNames = ArrayList<String>()
            for (i in 0 until macroArray.length()) {
                macroNames.add(macroArray.getJSONObject(i).getString("instance_name"))
            }
            val tags = ContainerParser.parseEntries(resource.getJSONArray("tags"), macroNames)
            val predicates = ContainerParser.parseEntries(resource.getJSONArray("predicates"), macroNames)
            for (entry in ContainerParser.parseEntries(resource.getJSONArray("macros"), macroNames)) {
                val macro = entry as MacroEntry
                macros[(macro.properties["instance_name"] as MacroValue).toString()] = macro
            }
            // Each rule is a JSON array resolved against the tags and predicates already parsed,
            // so those must be built before this loop.
            val ruleArray = resource.getJSONArray("rules")
            for (i in 0 until ruleArray.length()) {
                rules.add(ContainerParser.parseRule(ruleArray.getJSONArray(i), tags, predicates))
            }
            resourceMap = ResourceMap(rules, macros, version)
            ContainerParser.logVerbose("The container was successfully parsed from the resource")
        } catch (e: JSONException) {
            throw ParseException2("The resource data is corrupted. The container cannot be extracted from the JSON data")
        } catch (e: ParseException2) {
            throw ParseException2("The resource data is invalid. The container cannot be extracted from the JSON data")
        }
        if (bytes == null) {
            throw ParseException2("Cannot parse a null byte[]")
        }
        if (bytes.isEmpty()) {
            throw ParseException2("Cannot parse a 0 length byte[]")
        }
        val runtimeConfig: RuntimeConfig?
        try {
            val json = JSONObject(String(bytes))
            // The runtime array is optional; when it is absent, runtimeConfig is null.
            val runtime = json.optJSONArray("runtime")
            if (runtime == null) {
                runtimeConfig = null
            } else {
                val values = ArrayList<Any?>()
                val resource = json.get("resource")
                if (resource !is JSONObject) {
                    throw ParseException2("Resource map not found")
                }
                resource.optString("version")
                for (i in 0 until runtime.length()) {
                    val value = runtime.get(i)
                    // Every element except an empty JSON array is converted, so [1, [], "x"]
                    // yields two values.
                    if (value !is JSONArray || value.length() != 0) {
                        values.add(ContainerParser.toTypedValue(value))
                    }
                }
                runtimeConfig = RuntimeConfig(values)
            }
            if (runtimeConfig != null) {
                ContainerParser.logVerbose("The runtime configuration was successfully parsed from the resource")
            }
        } catch (e: JSONException) {
            throw ParseException2("The resource data is corrupted. The runtime configuration cannot be extracted from the JSON data")
        } catch (e: ParseException2) {
            throw ParseException2("The resource data is invalid. The runtime  configuration cannot be extracted from the JSON data")
        }
        // The returned result pairs a ResourceContainer wrapping the parsed map with the runtime
        // configuration, which may be null.
        val emptyResult = ParseResult(Status.e, 0, null, runtimeConfig)
        val container = ResourceContainer(null, null, resourceMap, 0L)
        val config = emptyResult.runtimeConfig
        return ParseResult(Status.e, 0, container, config)
    }

    override fun onLoaded() {}

    companion object {
        /**
         * instance and defaultInstance start as null, while SHARED is created with type 23 when
         * the class is initialised.
         */
        @JvmField
        var instance: BannerAdHelper? = null

        @JvmField
        var defaultInstance: BannerAdHelper? = null

        @JvmField
        val SHARED = BannerAdHelper(23)

        @JvmStatic
        fun evaluateScript(view: WebView?, script: String?) {
            // A null view or a null or empty script is ignored. If evaluateJavascript throws
            // IllegalStateException, the script is loaded as a javascript: URL instead.
            if (view != null && !TextUtils.isEmpty(script)) {
                try {
                    view.evaluateJavascript(script!!, null)
                } catch (e: IllegalStateException) {
                    view.loadUrl("javascript: $script")
                }
            }
        }
    }
}
