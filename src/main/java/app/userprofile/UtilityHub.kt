/*
 * Bundles unrelated adapters behind one class: location lookups, preference summaries, key
 * agreement creation, stack trace trimming, in-memory media sources, user profile setup and a
 * message encoder. Its only state is value, fixed by the constructor, which decides what create
 * returns and how toString names the hub; every other method ignores it. Several methods cast
 * their Any? arguments to the one type they accept and throw ClassCastException otherwise.
 */
package app.userprofile

import android.content.Context
import android.location.Location
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.text.TextUtils

import androidx.fragment.app.x0_2
import androidx.preference.ListPreference
import androidx.preference.Preference

import app.analytics.AnalyticsHelper
import app.ui.config.ConfigLambda
import app.util2.CharUtils
import app.wrapper.ClientWrapper

import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

import com.google.android.gms.location.LastLocationRequest

import locator.ServiceLocator2

import datasource.ByteBufferDataSource
import datasource.ConfigListener

import java.nio.ByteBuffer
import java.security.Provider
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.crypto.KeyAgreement

import kotlinx.serialization.json.Json

import dmoi.DmoiClient
import dmoi.InHouseIdManager

import transport.Extension
import transport.ThreadFactories

import play.services.api.ApiCallConsumer

import nl.galrelor.reclamefolderandroid.R

import components.ComponentContainer

import net.jalvovia.Component
import encoding.CharEncoder
import encoding.EncoderBuffer
import registry.Registry
import loading.Loader
import lifecycle.Disposable
import resolution.Resolver
import observers.Observer
import handlers.Handler2
import responses.ResponseSink
import visitors.Visitor
import tasks.ResultCallback
import emojispan.EmojiSequence
import host.HostContext
import profileapi.ProfileAPIFactory

class UtilityHub(val value: Int) :
    Component,
    Loader,
    Visitor,
    CharEncoder,
    ApiCallConsumer,
    ConfigListener,
    ResponseSink,
    Registry,
    Resolver,
    UserProfileInitializer,
    Disposable,
    Extension,
    ServiceLocator2,
    Observer,
    Handler2 {

    constructor() : this(20) {
        // The factory is created but not kept
        ProfileAPIFactory(20)
    }

    constructor(host: HostContext?, fragmentHost: x0_2?) : this(21)

    /**
     * Only code 7 maps to 6; every other code, including 0 and negatives, maps to 3.
     */
    fun mapCode(code: Int): Int {
        return when (code) {
            7 -> 6
            else -> 3
        }
    }

    /**
     * t must be a ClientWrapper and u a ResultCallback<Location>. A new request is built per call,
     * and the location arrives through the callback rather than a return value.
     */
    override fun accept(t: Any?, u: Any?) {
        val client = t as ClientWrapper
        val resultCallback = u as ResultCallback<Location>
        val request = LastLocationRequest(Long.MAX_VALUE, 0, false, null)
        client.requestLastLocation(request, resultCallback)
    }

    /**
     * A null or empty entry gives the not_set string; otherwise the selected entry text is
     * returned as it is.
     */
    override fun summarizeSetting(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        // check if value exists
        return if (TextUtils.isEmpty(listPreference.entry)) {
            listPreference.a.getString(R.string.not_set)
        } else listPreference.entry
    }

    /**
     * A null provider lets KeyAgreement search the installed providers. Either form throws
     * NoSuchAlgorithmException when no provider supports the algorithm.
     */
    override fun createKeyAgreement(algorithm: String?, p: Provider?): Any? {
        return if (p == null) {
            KeyAgreement.getInstance(algorithm)
        } else {
            KeyAgreement.getInstance(algorithm, p)
        }
    }

    /**
     * Returns a new object on each call: a cached thread pool built from a factory with the
     * grpc-okhttp-%d pattern when value is 23, and an empty ArrayList otherwise.
     */
    override fun create(): Any {
        return when (value) {
            23 -> {
                val factory = ThreadFactories.threadFactory("grpc-okhttp-%d")
                Executors.newCachedThreadPool(factory)
            }

            else -> ArrayList<Any>()
        }
    }

    fun isEmojiSequence(sequence: CharSequence?): Boolean {
        return sequence is EmojiSequence
    }

    /**
     * shutdown stops new submissions but lets already queued tasks finish.
     */
    override fun shutdownExecutor(executor: Any?) {
        (executor as ExecutorService).shutdown()
    }

    // Copies a repeated run of frames at most 10 times in a row and drops further repeats
    override fun collapseRepeatedFrames(frames: Array<StackTraceElement>): Array<StackTraceElement> {
        // stackCache maps a frame to the index where a step last began with it, and the distance
        // back to that index gives a possible cycle length.
        val stackCache: MutableMap<StackTraceElement, Int> = HashMap()
        val array = arrayOfNulls<StackTraceElement>(frames.size)
        var frameOffset = 0
        // repetitions counts consecutive copies of the current cycle and drops back to 1 whenever
        // a frame is copied on its own.
        var repetitions = 1
        var curFrameIndex = 0
        while (curFrameIndex < frames.size) {
            val frame = frames[curFrameIndex]
            val lastPosition = stackCache[frame]
            var lastIndex = curFrameIndex
            var collapsed = false
            if (lastPosition != null) {
                val repeatCount = curFrameIndex - lastPosition
                // The cycle only counts if a full block of that length still fits before the end
                // of the array.
                if (curFrameIndex + repeatCount <= frames.size) {
                    var framesInRepeat = 0
                    while (framesInRepeat < repeatCount &&
                        frames[lastPosition + framesInRepeat] == frames[curFrameIndex + framesInRepeat]
                    ) {
                        framesInRepeat++
                    }
                    // The whole block matches the previous one, so it is copied until repetitions
                    // reaches 10 and skipped after that. For example, AB repeated 12 times keeps
                    // 10 ABs: the first pair as single frames, then 9 copied blocks.
                    if (framesInRepeat >= repeatCount) {
                        if (repetitions < 10) {
                            System.arraycopy(frames, curFrameIndex, array, frameOffset, repeatCount)
                            frameOffset += repeatCount
                            repetitions++
                        }
                        lastIndex = repeatCount - 1 + curFrameIndex
                        collapsed = true
                    }
                }
            }
            if (!collapsed) {
                array[frameOffset] = frames[curFrameIndex]
                ++frameOffset
                repetitions = 1
            }
            // Only the first frame of a block updates stackCache; the rest of a skipped block is
            // not recorded.
            stackCache[frame] = curFrameIndex
            curFrameIndex = lastIndex + 1
        }
        val compressedCopy = arrayOfNulls<StackTraceElement>(frameOffset)
        System.arraycopy(array, 0, compressedCopy, 0, frameOffset)
        // When nothing was dropped, the original array is returned instead of the copy.
        return if (frameOffset < frames.size) {
            compressedCopy as Array<StackTraceElement>
        } else {
            frames
        }
    }

    override fun createComponent(p: ComponentContainer): Any? {
        val md = p[ProfileDependency::class.java]
        return UtilityHub(0)
    }

    override fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        extractor.setDataSource(ByteBufferDataSource(source as ByteBuffer))
    }

    /**
     * config must be a UserProfileConfig. Each call builds a new DmoiClient from its URL, API key
     * and rotation frequency plus the given cache manager and device info provider, and wraps it
     * in an InHouseIdManager.
     */
    override fun init(
        applicationContext: Context,
        config: Any?,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult {
        config as UserProfileConfig
        val dmoiClient = DmoiClient(
            config.dmoiUrl,
            config.dmoiApiKey,
            config.rotatingFrequencyInDays,
            cacheManager,
            inHouseRotatingIdManager = AnalyticsHelper(20),
            httpClient = HttpClient(),
            jsonInstance = Json(builderAction = ConfigLambda(20)),
            deviceInfoProvider
        )
        return InitializationResult(InHouseIdManager(dmoiClient))
    }

    override fun encodeMessage(architectureBuffer: EncoderBuffer) {
        val msgBuf = StringBuilder()
        var k = 0
        // Placeholder for the length prefix, overwritten below only when a prefix is written.
        msgBuf.append(0.toChar())
        var c: CharSequence = architectureBuffer.codewords
        // Copies characters while input remains. After each one, a lookAhead result other than 5
        // from the new position sets newEncoding to 0 and stops the loop.
        while (true) {
            val hasMore = architectureBuffer.hasMoreChars()
            c = architectureBuffer.codewords
            if (!hasMore) {
                break
            }
            msgBuf.append(architectureBuffer.currentChar())
            val pos = ++architectureBuffer.pos
            if (CharUtils.lookAhead(architectureBuffer.msg, pos, 5) != 5) {
                architectureBuffer.newEncoding = 0
                break
            }
        }
        // dataCount excludes the placeholder, while currentSize adds the codewords already written
        // and one prefix slot; p is true when the updated dataCapacity exceeds currentSize.
        val dataCount = msgBuf.length - 1
        val currentSize = c.length + dataCount + 1
        architectureBuffer.updateSymbolInfo(currentSize)
        val p: Boolean =
            architectureBuffer.symbolInfo.dataCapacity - currentSize > 0

        // The length prefix takes one or two codewords
        if (architectureBuffer.hasMoreChars() || p) {
            // With no more input and no spare capacity, the placeholder stays 0. Counts up to 249
            // fit one codeword; 300 becomes 300 / 250 + 249 = 250 followed by 300 % 250 = 50, and
            // anything above 1555 throws.
            if (dataCount <= 249) {
                msgBuf[0] = dataCount.toChar()
            } else {
                if (dataCount <= 1555) {
                    msgBuf[0] = (dataCount / 250 + 249).toChar()
                    msgBuf.insert(1, (dataCount % 250).toChar())
                } else {
                    throw IllegalStateException("Message length not in valid ranges: $dataCount")
                }
            }
        }
        val len = msgBuf.length
        // Each codeword, prefix included, gets (c.length + 1) * 149 % 255 + 1 added, and values
        // above 255 wrap by subtracting 256. With c.length 4 the addition is 236, so 30 becomes
        // 266 and then 10.
        while (k < len) {
            var next = msgBuf[k].code
            next += (c.length + 1) * 149 % 255 + 1
            if (next <= 255) {
                architectureBuffer.writeCodeword(next.toChar())
                ++k
            } else {
                architectureBuffer.writeCodeword((next - 256).toChar())
                ++k
            }
        }
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource(ByteBufferDataSource(source as ByteBuffer))
    }

    /**
     * Only value 3 gets the fixed name; every other hub, DEFAULT_HUB included, uses the default
     * Object string.
     */
    override fun toString(): String {
        return when (value) {
            3 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    // Nothing to consume
    override fun accept(t: Any?) {}

    companion object {
        @JvmField
        var instance: UtilityHub? = null

        @JvmField
        val DEFAULT_HUB = UtilityHub(9)
    }
}
