/*
 * Implements many single-method interfaces in one class and picks each method's behaviour by the
 * kind given at construction, so one instance acts as a flag configurer, data transform, object
 * factory, executor disposer or listener. apply covers the most kinds: it encodes payloads to JSON
 * bytes, converts Cue objects to and from Bundles (13 writes the keys and span type codes that 12
 * reads), replaces a duration sentinel, or reads transport contexts from SQLite. create's default
 * single-thread executor is what accept shuts down.
 */
package app.translation

import adapters.ValueAdapter
import norrelia.AdError
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import app.persistent.Cue
import app.persistent.FontFamilySpan
import app.persistent.ItalicSpan
import app.persistent.LinkSpan
import app.persistent.SpanSerializer
import app.persistent.StyleSpan
import app.support.Checks
import app.support.Decoder2
import bidding.BidComponent
import callbacks.ResultHandler
import codecs.CodecRegistry
import codecs.PrimitiveCodec
import codecs.StringCodec
import com.criteo.publisher.d0_2
import com.criteo.publisher.y_2
import com.google.android.gms.internal.ads.nc_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import components.ConfigComponent
import components.SessionComponent
import config.Configurable
import config.Options
import consent.ConsentComponent
import defaults.DefaultInitStep
import factories.InstanceFactory
import functions.Transform
import java.io.ByteArrayOutputStream
import java.net.URI
import java.net.URL
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import json.JsonCodec
import logging.Logger2
import monitoring.LogComponent
import nullsafe.NullSafeCodec
import payload.Payload
import priorities.PriorityUtils
import records.DataRecord
import results.CallResult
import scheduling.SchedulerOwner
import startup.InitStep
import startup.Initializer
import structs.ObjectCodec
import tasks.Disposer
import timing.TimeRange
import tracking.TrackingComponent
import transport.TransportContextFactory

// Each instance performs one of several callbacks, selected by [kind].
class TaskDispatcher(@JvmField val kind: Int) : Initializer, Transform<Any?, Any?>, OnCompleteListener<Any?>, Decoder2, AdError, ResultHandler, Disposer, InstanceFactory, Configurable, ValueAdapter, y_2 {

    /**
     * Builds a kind 9 instance and does not read owner; 9 matches no explicit case, so configure
     * sets primaryEnabled, apply runs the SQLite query and create returns a new scheduled
     * executor.
     */
    constructor(owner: SchedulerOwner) : this(9)

    override fun configure(options: Options) {
        // Each kind only sets flags to true and never clears any, so kind 15 leaves primaryEnabled
        // as options already held it.
        when (kind) {
            15 -> {
                options.secondaryEnabled = true
                options.tertiaryEnabled = true
            }

            16 -> options.tertiaryEnabled = true
            else -> options.primaryEnabled = true
        }
    }

    /**
     * Ignores kind: the argument must be an ExecutorService, such as the one create returns by
     * default, or the cast throws ClassCastException; shutdown lets queued tasks finish but
     * accepts no new ones.
     */
    override fun accept(o: Any?) {
        (o as ExecutorService).shutdown()
    }

    override fun apply(o: Any?): Any? {
        // Kind 4 maps everything to null, 10 passes a ByteArray through unchanged, and every kind
        // without a case, such as 9, is treated as a SQLiteDatabase.
        when (kind) {
            4 -> {
                return null
            }

            8 -> {
                val payload = o as Payload
                // Serialises the payload with the shared default JSON codec and returns the UTF-8
                // bytes of that text.
                return JsonCodec.DEFAULT.encode(payload).toByteArray(Charset.forName("UTF-8"))
            }

            10 -> return o as ByteArray

            // Rebuilds a Cue from a Bundle laid out the way kind 13 writes it, restoring spans
            // from their type codes.
            12 -> {
                val bundle = o as Bundle
                val charSequence = bundle.getCharSequence(Cue.KEY_TEXT)
                val text: CharSequence? = if (charSequence != null) {
                    // Without a span list the original CharSequence is kept; with one, a
                    // SpannableString copy receives the spans.
                    val parcelableSpansList = bundle.getParcelableArrayList<Bundle>(Cue.KEY_SPANS)
                    if (parcelableSpansList != null) {
                        val spannableString = SpannableString.valueOf(charSequence)
                        for (parcelableSpan in parcelableSpansList) {
                            val spanStart = parcelableSpan.getInt(SpanSerializer.KEY_START)
                            val spanEnd = parcelableSpan.getInt(SpanSerializer.KEY_END)
                            val spanFlags = parcelableSpan.getInt(SpanSerializer.KEY_FLAGS)
                            // A span bundle lacking a type reads as -1, which matches no branch
                            // below, so that span is skipped without error.
                            val spanType = parcelableSpan.getInt(SpanSerializer.KEY_TYPE, -1)
                            val spanArgs = parcelableSpan.getBundle(SpanSerializer.KEY_ARGS)
                            when (spanType) {
                                1 -> {
                                    // Types 1, 2 and 4 require an args bundle, and 1 and 4 a
                                    // non-null string in it; if one is missing the !! throws
                                    // NullPointerException and the whole Cue read fails.
                                    val fontFamilySpan = FontFamilySpan(
                                        spanArgs!!.getString(FontFamilySpan.KEY_FAMILY)!!,
                                        spanArgs.getInt(FontFamilySpan.KEY_STYLE)
                                    )
                                    spannableString.setSpan(
                                        fontFamilySpan,
                                        spanStart,
                                        spanEnd,
                                        spanFlags
                                    )
                                }

                                2 -> {
                                    val styleSpan = StyleSpan(
                                        spanArgs!!.getInt(StyleSpan.KEY_SHAPE),
                                        spanArgs.getInt(StyleSpan.KEY_FILL),
                                        spanArgs.getInt(StyleSpan.KEY_POSITION)
                                    )
                                    spannableString.setSpan(styleSpan, spanStart, spanEnd, spanFlags)
                                }

                                3 -> {
                                    // Type 3 needs no arguments, matching kind 13, which bundles
                                    // italic spans with null args.
                                    val italicSpan = ItalicSpan()
                                    spannableString.setSpan(italicSpan, spanStart, spanEnd, spanFlags)
                                }

                                4 -> {
                                    val linkSpan = LinkSpan(spanArgs!!.getString(LinkSpan.KEY_URL)!!)
                                    spannableString.setSpan(linkSpan, spanStart, spanEnd, spanFlags)
                                }
                            }
                        }
                        spannableString
                    } else {
                        charSequence
                    }
                } else {
                    null
                }
                // Absent values fall back to sentinels: floats to -3.4028235E38f (equal to
                // -Float.MAX_VALUE), ints to Int.MIN_VALUE, window colour to -16777216 and shear
                // to 0. Line and line type are read only when both keys exist, as are text size
                // and its type, so a bundle with KEY_LINE alone gets both defaults. A parcelable
                // Bitmap wins over KEY_BITMAP_DATA bytes, which are decoded otherwise; with
                // neither, the bitmap is null. windowColorSet is true only if its flag is true and
                // a colour is present.
                return Cue(
                    text,
                    bundle.getSerializable(Cue.KEY_ALIGNMENT) as Layout.Alignment?,
                    bundle.getSerializable(Cue.KEY_SECONDARY_ALIGNMENT) as Layout.Alignment?,
                    bundle.getParcelable<Bitmap>(Cue.KEY_BITMAP)
                        ?: bundle.getByteArray(Cue.KEY_BITMAP_DATA)?.let { BitmapFactory.decodeByteArray(it, 0, it.size) },
                    if (bundle.containsKey(Cue.KEY_LINE) && bundle.containsKey(Cue.KEY_LINE_TYPE)) bundle.getFloat(
                        Cue.KEY_LINE
                    ) else -3.4028235E38f,
                    if (bundle.containsKey(Cue.KEY_LINE) && bundle.containsKey(Cue.KEY_LINE_TYPE)) bundle.getInt(
                        Cue.KEY_LINE_TYPE
                    ) else Int.MIN_VALUE,
                    if (bundle.containsKey(Cue.KEY_LINE_ANCHOR)) bundle.getInt(Cue.KEY_LINE_ANCHOR) else Int.MIN_VALUE,
                    if (bundle.containsKey(Cue.KEY_POSITION)) bundle.getFloat(Cue.KEY_POSITION) else -3.4028235E38f,
                    if (bundle.containsKey(Cue.KEY_POSITION_ANCHOR)) bundle.getInt(Cue.KEY_POSITION_ANCHOR) else Int.MIN_VALUE,
                    if (bundle.containsKey(Cue.KEY_TEXT_SIZE) && bundle.containsKey(Cue.KEY_TEXT_SIZE_TYPE)) bundle.getInt(
                        Cue.KEY_TEXT_SIZE_TYPE
                    ) else Int.MIN_VALUE,
                    if (bundle.containsKey(Cue.KEY_TEXT_SIZE) && bundle.containsKey(Cue.KEY_TEXT_SIZE_TYPE)) bundle.getFloat(
                        Cue.KEY_TEXT_SIZE
                    ) else -3.4028235E38f,
                    if (bundle.containsKey(Cue.KEY_SIZE)) bundle.getFloat(Cue.KEY_SIZE) else -3.4028235E38f,
                    if (bundle.containsKey(Cue.KEY_BITMAP_HEIGHT)) bundle.getFloat(Cue.KEY_BITMAP_HEIGHT) else -3.4028235E38f,
                    bundle.getBoolean(Cue.KEY_WINDOW_COLOR_SET, false) && bundle.containsKey(Cue.KEY_WINDOW_COLOR),
                    if (bundle.containsKey(Cue.KEY_WINDOW_COLOR)) bundle.getInt(Cue.KEY_WINDOW_COLOR) else -16777216,
                    if (bundle.containsKey(Cue.KEY_VERTICAL_TYPE)) bundle.getInt(Cue.KEY_VERTICAL_TYPE) else Int.MIN_VALUE,
                    bundle.getFloat(Cue.KEY_SHEAR, 0.0f)
                )
            }

            13 -> {
                val cue = o as Cue
                val bitmap = cue.bitmap
                val bundle = Bundle()
                val charSequence = cue.text
                // A null text writes neither KEY_TEXT nor KEY_SPANS, so kind 12 restores a null
                // text.
                charSequence?.let {
                    bundle.putCharSequence(Cue.KEY_TEXT, charSequence)
                    if (charSequence is Spanned) {
                        val spanned = charSequence
                        val spansList = arrayListOf<Bundle?>()
                        // Spans are gathered by class in the order font family, style, italic,
                        // link and tagged with codes 1 to 4; spans of any other class are not
                        // written and are lost on the round trip.
                        for (span in spanned.getSpans(0, spanned.length, FontFamilySpan::class.java)) {
                            val spanArgs = Bundle()
                            spanArgs.putString(FontFamilySpan.KEY_FAMILY, span.family)
                            spanArgs.putInt(FontFamilySpan.KEY_STYLE, span.style)
                            spansList.add(SpanSerializer.bundleSpan(spanned, span, 1, spanArgs))
                        }
                        for (span in spanned.getSpans(0, spanned.length, StyleSpan::class.java)) {
                            val spanArgs = Bundle()
                            spanArgs.putInt(StyleSpan.KEY_SHAPE, span.shape)
                            spanArgs.putInt(StyleSpan.KEY_FILL, span.fill)
                            spanArgs.putInt(StyleSpan.KEY_POSITION, span.position)
                            spansList.add(SpanSerializer.bundleSpan(spanned, span, 2, spanArgs))
                        }
                        for (span in spanned.getSpans(0, spanned.length, ItalicSpan::class.java)) {
                            spansList.add(SpanSerializer.bundleSpan(spanned, span, 3, null))
                        }
                        for (span in spanned.getSpans(0, spanned.length, LinkSpan::class.java)) {
                            val spanArgs = Bundle()
                            spanArgs.putString(LinkSpan.KEY_URL, span.url)
                            spansList.add(SpanSerializer.bundleSpan(spanned, span, 4, spanArgs))
                        }
                        // An empty list is left out, so a Spanned text with none of these spans
                        // reads back through kind 12 as plain text.
                        if (!spansList.isEmpty()) {
                            bundle.putParcelableArrayList(Cue.KEY_SPANS, spansList)
                        }
                    }
                }
                // Every layout field is written, sentinel values included, so kind 12 finds each
                // paired key (line with line type, text size with its type) and copies the values
                // back unchanged.
                bundle.putSerializable(Cue.KEY_ALIGNMENT, cue.alignment)
                bundle.putSerializable(Cue.KEY_SECONDARY_ALIGNMENT, cue.secondaryAlignment)
                bundle.putFloat(Cue.KEY_LINE, cue.line)
                bundle.putInt(Cue.KEY_LINE_TYPE, cue.lineType)
                bundle.putInt(Cue.KEY_LINE_ANCHOR, cue.lineAnchor)
                bundle.putFloat(Cue.KEY_POSITION, cue.position)
                bundle.putInt(Cue.KEY_POSITION_ANCHOR, cue.positionAnchor)
                bundle.putInt(Cue.KEY_TEXT_SIZE_TYPE, cue.textSizeType)
                bundle.putFloat(Cue.KEY_TEXT_SIZE, cue.textSize)
                bundle.putFloat(Cue.KEY_SIZE, cue.size)
                bundle.putFloat(Cue.KEY_BITMAP_HEIGHT, cue.bitmapHeight)
                bundle.putBoolean(Cue.KEY_WINDOW_COLOR_SET, cue.windowColorSet)
                bundle.putInt(Cue.KEY_WINDOW_COLOR, cue.windowColor)
                bundle.putInt(Cue.KEY_VERTICAL_TYPE, cue.verticalType)
                bundle.putFloat(Cue.KEY_SHEAR, cue.shear)
                // The bitmap is stored as PNG bytes under KEY_BITMAP_DATA, never under KEY_BITMAP,
                // so kind 12 takes its decode path; PNG is lossless and ignores the quality
                // argument of 0.
                if (bitmap != null) {
                    val bitmapStream = ByteArrayOutputStream()
                    // compress returns false when encoding fails, and that result is what
                    // checkState receives.
                    Checks.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, bitmapStream))
                    bundle.putByteArray(
                        Cue.KEY_BITMAP_DATA,
                        bitmapStream.toByteArray()
                    )
                }
                return bundle
            }

            14 -> {
                val duration = (o as TimeRange).duration
                // Only the exact value -9223372036854775807L becomes 0L; any other duration, other
                // negatives included, is returned as is, e.g. 5000 stays 5000.
                return if (duration == -9223372036854775807L) 0L else duration
            }

            else -> {
                // Returns one transport context per distinct context row that has at least one
                // matching row in events; contexts with no events are left out.
                val sqLiteDatabase = o as SQLiteDatabase
                val cursor = sqLiteDatabase.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                // The finally block closes the cursor even when reading a row or building a
                // context throws.
                return try {
                    val arrayList = ArrayList<Any?>()
                    while (cursor.moveToNext()) {
                        val builder = TransportContextFactory.builder()
                        // Column indexes follow the SELECT list: 0 is _id and is not read, 1 the
                        // backend name, 2 the priority, 3 the extras.
                        builder.setBackendName(cursor.getString(1))
                        builder.tertiary = PriorityUtils.fromInt(cursor.getInt(2))
                        val string = cursor.getString(3)
                        // A null extras column leaves secondary null; otherwise the text is
                        // Base64-decoded with flags 0, the DEFAULT mode.
                        builder.secondary = if (string == null) null else Base64.decode(string, 0)
                        arrayList.add(builder.buildTransportContext())
                    }
                    arrayList
                } finally {
                    cursor.close()
                }
            }
        }
    }

    /**
     * Each call returns a new object; kinds outside 19 to 28, 9 included, get a new single-thread
     * scheduled executor, which accept can shut down.
     */
    override fun create(): Any =
        when (kind) {
            19 -> com.criteo.publisher.f_2()
            20 -> SessionComponent()
            21 -> TrackingComponent()
            22 -> ConsentComponent()
            23 -> BidComponent()
            24 -> d0_2()
            25 -> LogComponent()
            26 -> ConfigComponent()
            27 -> com.criteo.publisher.advancednative.d_2()
            28 -> {
                // Kind 28 registers codecs per Java class on the builder and wraps the builder in
                // a CodecRegistry.
                val registryBuilder = nc_2(2)
                ObjectCodec(false)
                registryBuilder.a(DataRecord::class.java, ObjectCodec(true).nullSafe())
                val uriCodec = PrimitiveCodec(10)
                registryBuilder.a(URI::class.java, StringCodec(uriCodec))
                val urlCodec = PrimitiveCodec(11)
                registryBuilder.a(URL::class.java, StringCodec(urlCodec))
                // Boolean is registered twice, for the boxed class and for the primitive class,
                // each with its own null-safe PrimitiveCodec(9).
                registryBuilder.a(Boolean::class.javaObjectType, PrimitiveCodec(9).nullSafe())
                val booleanCodec: NullSafeCodec = PrimitiveCodec(9).nullSafe()
                registryBuilder.a(Boolean::class.javaPrimitiveType, booleanCodec)
                CodecRegistry(registryBuilder)
            }

            else -> Executors.newSingleThreadScheduledExecutor()
        }

    /**
     * Returns a new one-element array on every call, whatever the kind.
     */
    override fun getInitializers(): Array<InitStep> =
        arrayOf(DefaultInitStep())

    override fun onResult(result: CallResult) {}

    override fun onComplete(task: Task<Any?>) {
        // Logs the same fixed message for every task without checking whether it succeeded, failed
        // or was cancelled.
        Logger2.tree.log("requestReviewFlow as finished")
    }

    companion object {
        /**
         * Build.SOC_MANUFACTURER exists only from API 31; TranslationUtils.isUnsupportedDevice
         * calls this only after its SDK_INT >= 31 check.
         */
        @JvmStatic
        fun getSocManufacturer(): String =
            Build.SOC_MANUFACTURER
    }
}
